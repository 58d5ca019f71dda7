package com.zenbefen.android.factory.views.recyclerview.listener;

/**
 * Loads the pages of a RecyclerViewLayout.
 */
public interface RecyclerDataLoadListener {

	/**
	 * Loads a page: the first one again when isRefresh is true, else the next one. The list
	 * is told the outcome through recyclerLayout.
	 */
	void onLoadMore(RecyclerListener recyclerLayout, boolean isRefresh);
}
