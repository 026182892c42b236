package berserker.android.uilib.showcaseview.animation;

import berserker.android.uilib.a.a.a_2;
import berserker.android.uilib.a.a.b;

/**
 * Only b is passed on to the callback; a and c do nothing. The callback must not be null, or b
 * throws.
 */
class FadeEndListener implements b {

    private final AnimationEndCallback callback;

    FadeEndListener(AnimationEndCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void a(a_2 animator) {

    }

    @Override
    public void b(a_2 animator) {
        callback.onAnimationEnd();
    }

    @Override
    public void c(a_2 animator) {

    }
}
