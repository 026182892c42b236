/*
 * Toggle-view click handler that flips a row's content between shown and hidden. It updates the
 * owner's expandedItems bit and current-row fields, collapses the previously current row when a
 * different one expands, and then starts the slide animation. A click that arrives while an
 * animation is still running gets no new animation; the running one gets a PendingClickListener
 * instead.
 */
package berserker.android.uilib.slideexpandablelistview;

import android.view.View;
import android.view.animation.Animation;

class ItemClickHandler implements View.OnClickListener {
	final AbstractSlideExpandableListAdapter owner;
	private final View view;
	private final int position;

	ItemClickHandler(AbstractSlideExpandableListAdapter owner, View view, int position) {
		this.owner = owner;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Animation currentAnimation = view.getAnimation();
		if ((currentAnimation != null) && currentAnimation.hasStarted() && !currentAnimation.hasEnded()) {
			currentAnimation.setAnimationListener(new PendingClickListener(this, v));
		} else {
			// Clearing the finished animation means the next click's getAnimation check finds
			// none.
			view.setAnimation(null);
			// 1 collapses a visible item, 0 expands a hidden one
			int type = view.getVisibility() == View.VISIBLE ? 1 : 0;
			if (type == 0) {
				owner.expandedItems.set(position, true);
			} else {
				owner.expandedItems.set(position, false);
			}
			if (type == 0) {
				// Only one row is tracked as current: expanding row 4 while row 1 is current
				// collapses row 1 if its view is still held, and clears row 1's bit either way.
				if ((owner.expandedPosition != -1) && (owner.expandedPosition != position)) {
					if (owner.expandedView != null) {
						owner.slideAnimate(owner.expandedView, owner.expandedPosition, 1);
					}
					owner.expandedItems.set(owner.expandedPosition, false);
				}
				owner.expandedView = view;
				owner.expandedPosition = position;
			} else if (owner.expandedPosition == position) {
				owner.expandedPosition = -1;
			}
			owner.slideAnimate(view, position, type);
		}
	}

}
