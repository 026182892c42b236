package berserker.android.uilib.slideexpandablelistview;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.BitSet;

/**
 * After the superclass state, the parcel holds expandedPosition and then the set as a count
 * followed by its indices. The constructor must read them in that same order.
 */
class AbstractSlideExpandableListAdapter$SavedState extends View.BaseSavedState {
	public BitSet expandedItems = null;
	/**
	 * -1 means no position is expanded.
	 */
	public int expandedPosition = -1;

	public static final Parcelable.Creator CREATOR = new SavedStateCreator();

	private AbstractSlideExpandableListAdapter$SavedState(Parcel source) {
		super(source);
		this.expandedPosition = source.readInt();
		this.expandedItems = AbstractSlideExpandableListAdapter.readBitSet(source);
	}

	AbstractSlideExpandableListAdapter$SavedState(Parcelable superState) {
		super(superState);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.expandedPosition);
		// A null set is written as an empty one, so reading it back always gives a non-null set.
		AbstractSlideExpandableListAdapter.writeBitSet(dest, this.expandedItems != null ? this.expandedItems : new BitSet());
	}
}
