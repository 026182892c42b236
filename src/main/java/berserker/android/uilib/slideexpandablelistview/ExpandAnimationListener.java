/*
 * Forwards an animation's start and end to the owning adapter's ExpandCallbacks, with the row
 * position given at construction. An animationType of 0 selects the expand callbacks and any other
 * value the collapse ones; repeats are ignored.
 */
package berserker.android.uilib.slideexpandablelistview;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
    final AbstractSlideExpandableListAdapter owner;
    private final int animationType;
    private final int position;

    ExpandAnimationListener(final AbstractSlideExpandableListAdapter owner, final int animationType, final int position) {
        this.owner = owner;
        this.animationType = animationType;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The listener is read from the owner when the event fires, so one set or cleared
        // mid-animation takes effect; when it is null the event is dropped.
        if (owner.listener != null) {
            if (animationType == 0) {
                owner.listener.onExpandEnd(position);
            } else {
                owner.listener.onCollapseEnd(position);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (owner.listener != null) {
            if (animationType == 0) {
                owner.listener.onExpandStart(position);
            } else {
                owner.listener.onCollapseStart(position);
            }
        }
    }


}
