package com.zenbefen.android.factory.views.listener;

/**
 * Told when the search results ask to go back to the search history.
 */
public interface OnSearchContentListener {

	void setOnSearchContentListener();
}
