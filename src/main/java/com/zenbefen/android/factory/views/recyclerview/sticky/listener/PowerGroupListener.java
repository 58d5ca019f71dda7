package com.zenbefen.android.factory.views.recyclerview.sticky.listener;

import android.view.View;

/**
 * Gives the groups of a list with sticky group headers.
 */
public interface PowerGroupListener {

	/** Name of the group the item at position belongs to. */
	String getGroupName(int position);

	/** View shown as the sticky header of the group of the item at position. */
	View getGroupView(int position);
}
