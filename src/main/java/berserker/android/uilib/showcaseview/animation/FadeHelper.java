package berserker.android.uilib.showcaseview.animation;

import android.view.View;

import berserker.android.uilib.a.a.i;

public class FadeHelper {

    /**
     * Creates an animator that fades the target's alpha down to zero and
     * notifies the callback when it ends.
     */
    public static i animateAlpha(Object obj, int duration, AnimationEndCallback callback) {
        i ranim = i.a(obj, "alpha", new float[]{0f});
        ranim.a(duration).a(new FadeEndListener(callback));
        return ranim;
    }

    /**
     * Same as the three-argument form, with a duration of 300.
     */
    public static i animateAlpha(Object obj, AnimationEndCallback callback) {
        return animateAlpha(obj, 300, callback);
    }

    public static void hideView(View view) {
        berserker.android.uilib.a.c.a_2.a(view, 0f);
    }
}
