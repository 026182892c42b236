/*
 * Finds each row's toggle and content views by view id; a row lacking either id yields null from
 * findViewById, which prepareItem then dereferences.
 */
package berserker.android.uilib.slideexpandablelistview;

import android.view.View;

public class ViewIdSlideAdapter extends AbstractSlideExpandableListAdapter {
	private int contentViewId;
	private int toggleViewId;

	public ViewIdSlideAdapter() {
	}

	@Override
	public View getToggleView(final View view) {
		return view.findViewById(toggleViewId);
	}

	@Override
	public View getContentView(final View view) {
		return view.findViewById(contentViewId);
	}

}
