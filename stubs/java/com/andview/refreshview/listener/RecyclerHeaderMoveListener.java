// A small stand-in for the andview refresh library (com.andview.refreshview), written here: only
// what this project's code calls.
package com.andview.refreshview.listener;

/**
 * Hears how far the pull-to-refresh header of an {@link com.andview.refreshview.XRefreshRecyclerView}
 * is pulled down, so views laid over the list (such as a floating player) can move with it.
 */
public interface RecyclerHeaderMoveListener {

	/**
	 * The header moved.
	 *
	 * @param headerMovePercent the pulled distance as a share of the distance that starts a
	 *            refresh (1.0 and more means a release refreshes)
	 * @param offsetY the pulled distance in pixels; 0 when the header is back in place
	 */
	void onHeaderMove(double headerMovePercent, int offsetY);
}
