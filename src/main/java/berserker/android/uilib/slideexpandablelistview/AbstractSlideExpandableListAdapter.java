/*
 * Wraps another list adapter and gives each row a content area that slides open or shut. getView
 * takes the row from the wrapped adapter, then prepareItem measures the content view, shows or
 * hides it from the expandedItems bit set, and installs an ItemClickHandler on the toggle view. A
 * click animates the content through slideAnimate, whose ExpandAnimationListener forwards start
 * and end events to the optional ExpandCallbacks listener. expandedPosition and expandedView track
 * the one row the click handler treats as current, and saveState/restoreState carry that position
 * and the bit set through a Parcel via SavedState.
 */
package berserker.android.uilib.slideexpandablelistview;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import java.util.BitSet;

public abstract class AbstractSlideExpandableListAdapter extends ListAdapterWrapper {
	/**
	 * -1 means no row is current; ItemClickHandler sets it when a row expands and resets it to -1
	 * when that same row collapses.
	 */
	int expandedPosition = -1;
	/**
	 * Rows are recycled, so updateExpandedState drops this reference when the same view is rebound
	 * to a different position.
	 */
	View expandedView;
	/**
	 * One bit per list position; a set bit means the content is shown. applyVisibility reads it
	 * each time a row is bound.
	 */
	BitSet expandedItems = new BitSet();
	private int animationDuration;
	/**
	 * Holds the first measured content height per position; a lookup default of -1 marks a
	 * position not yet measured.
	 */
	private SparseIntArray measuredHeights = new SparseIntArray();

	/**
	 * Optional; ExpandAnimationListener checks for null before each call.
	 */
	ExpandCallbacks listener;

	protected AbstractSlideExpandableListAdapter() {
		super(null);
	}

	public abstract View getContentView(View view);

	public abstract View getToggleView(View view);

	/**
	 * The content is measured first so that updateExpandedState can read its measured height.
	 */
	public void prepareItem(View view, int position) {
		View toggleField = getToggleView(view);
		View content = getContentView(view);
		content.measure(view.getWidth(), view.getHeight());
		updateExpandedState(toggleField, content, position);
	}

	/**
	 * The restored bit set replaces the current one, and rows pick it up the next time they are
	 * bound through getView.
	 */
	public void restoreState(SavedState savedState) {
		expandedPosition = savedState.expandedPosition;
		expandedItems = savedState.expandedItems;
	}

	/**
	 * The bit set is stored by reference; it is serialized only when writeToParcel runs.
	 */
	public Parcelable saveState(Parcelable state) {
		SavedState savedState = new SavedState(state);
		savedState.expandedPosition = expandedPosition;
		savedState.expandedItems = expandedItems;
		return savedState;
	}

	// animationType 0 expands the content view, 1 collapses it
	void slideAnimate(final View expandableContentView, int position, final int animationType) {
		Animation animation = new ExpandCollapseAnimation(expandableContentView, animationType);
		// The listener gets the type and position so the callbacks can report which row started or
		// finished.
		animation.setAnimationListener(new ExpandAnimationListener(this, animationType, position));
		animation.setDuration(getAnimationDuration());
		expandableContentView.startAnimation(animation);
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		// A recycled convertView may still carry another position's layout, so prepareItem
		// reapplies this position's state on every bind.
		View view = wrapped.getView(position, convertView, parent);
		this.prepareItem(view, position);
		return view;
	}

	private void updateExpandedState(final View toggleField, final View content, final int position) {
		// Example: row 3 is current and its view is recycled to show row 12, so expandedView
		// becomes null and a later expand won't collapse row 12 by mistake.
		if ((content == expandedView) && (position != expandedPosition)) {
			expandedView = null;
		}
		if (position == expandedPosition) {
			expandedView = content;
		}
		// the first measured height of a position is kept to hide the content behind a negative margin
		if (measuredHeights.get(position, -1) == -1) {
			measuredHeights.put(position, content.getMeasuredHeight());
			applyVisibility(content, position);
		} else {
			applyVisibility(content, position);
		}
		// A new handler per bind captures this bind's content view and position.
		toggleField.setOnClickListener(new ItemClickHandler(this, content, position));
	}

	/**
	 * The format is a count followed by that many set indices; a count of 0 gives an empty set.
	 */
	static BitSet readBitSet(Parcel source) {
		int elementsCount = source.readInt();
		BitSet expandedItems = new BitSet();
		for (int i = 0; i < elementsCount; i++)
			expandedItems.set(source.readInt());
		return expandedItems;
	}

	/**
	 * Writes the cardinality, then the set indices in ascending order; for {2, 5} it writes 2, 2,
	 * 5.
	 */
	static void writeBitSet(Parcel dest, BitSet bs) {
		dest.writeInt(bs.cardinality());
		// Starting at -1 makes the first search begin at index 0; nextSetBit returns -1 once no
		// bits remain.
		for (int i = -1; (i = bs.nextSetBit(i + 1)) != -1;) {
			dest.writeInt(i);
		}
	}

	private void applyVisibility(View content, int position) {
		// The cast requires the content's parent to give it LinearLayout.LayoutParams; any other
		// type throws ClassCastException.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) content.getLayoutParams();
		if (expandedItems.get(position)) {
			content.setVisibility(View.VISIBLE);
			layoutParams.bottomMargin = 0;
		} else {
			content.setVisibility(View.GONE);
			layoutParams.bottomMargin = 0 - measuredHeights.get(position);

		}
	}

	public int getAnimationDuration() {
		return animationDuration;
	}

	/**
	 * After the super state the parcel holds expandedPosition, then the bit set in the readBitSet
	 * format.
	 */
	static class SavedState extends View.BaseSavedState {
		public BitSet expandedItems = null;
		public int expandedPosition = -1;

		public static final Parcelable.Creator CREATOR = new SavedStateCreator();

		private SavedState(Parcel source) {
			super(source);
			this.expandedPosition = source.readInt();
			this.expandedItems = AbstractSlideExpandableListAdapter.readBitSet(source);
		}

		SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(this.expandedPosition);
			// A null bit set is written as an empty one, so reading it back gives an empty set
			// rather than null.
			AbstractSlideExpandableListAdapter.writeBitSet(dest, this.expandedItems != null ? this.expandedItems : new BitSet());
		}
	}
}
