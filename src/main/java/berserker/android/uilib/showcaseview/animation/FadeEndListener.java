package berserker.android.uilib.showcaseview.animation;

import com.nineoldandroids.animation.Animator;

/**
 * Only the end is passed on to the callback; the other events do nothing. The callback must not be
 * null, or onAnimationEnd throws.
 */
class FadeEndListener implements Animator.AnimatorListener {

    private final AnimationEndCallback callback;

    FadeEndListener(AnimationEndCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        callback.onAnimationEnd();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
