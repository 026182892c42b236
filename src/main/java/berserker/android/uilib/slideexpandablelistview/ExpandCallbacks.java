/*
 * Hooks called with a row's list position when its expand or collapse animation starts and when it
 * ends.
 */
package berserker.android.uilib.slideexpandablelistview;

public interface ExpandCallbacks {
	public void onExpandStart(int position);
	public void onExpandEnd(int position);
	public void onCollapseStart(int position);
	public void onCollapseEnd(int position);
}
