package berserker.android.uilib.showcaseview.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class FadeHelper {

    /**
     * Creates an animator that fades the target's alpha down to zero and
     * notifies the callback when it ends.
     */
    public static ObjectAnimator animateAlpha(Object obj, int duration, AnimationEndCallback callback) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(obj, "alpha", new float[]{0f});
        animator.setDuration(duration).addListener(new FadeEndListener(callback));
        return animator;
    }

    /**
     * Same as the three-argument form, with a duration of 300.
     */
    public static ObjectAnimator animateAlpha(Object obj, AnimationEndCallback callback) {
        return animateAlpha(obj, 300, callback);
    }

    public static void hideView(View view) {
        ViewHelper.setAlpha(view, 0f);
    }
}
