package com.zenbefen.android.factory.views.recyclerview.listener;

/**
 * The list a RecyclerDataLoadListener reports to; RecyclerViewLayout implements it.
 */
public interface RecyclerListener {

	/** Turns loading more at the list end on or off. */
	void setPullLoadEnable(boolean enable);

	/** Shows the loaded search results (or the empty view when there are none). */
	void showDataSearch(boolean isRefresh);
}
