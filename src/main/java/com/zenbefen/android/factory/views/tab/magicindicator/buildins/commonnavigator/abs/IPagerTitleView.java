package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title of a {@link com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.CommonNavigator}.
 * Implementations are Views. The navigator tells each title whether it is selected and, while the
 * pager is dragged, how far it is entering or leaving the selection.
 */
public interface IPagerTitleView {

	/** The title became the selected one. */
	void onSelected(int index, int totalCount);

	/** The title is not the selected one. */
	void onDeselected(int index, int totalCount);

	/**
	 * The pager moves away from this title's page.
	 *
	 * @param leavePercent 0 while its page is fully shown, up to 1 when the next page is
	 */
	void onLeave(int index, int totalCount, float leavePercent);

	/**
	 * The pager moves onto this title's page from the page before it.
	 *
	 * @param enterPercent 0 while the page before is fully shown, up to 1 when this page is
	 */
	void onEnter(int index, int totalCount, float enterPercent);
}
