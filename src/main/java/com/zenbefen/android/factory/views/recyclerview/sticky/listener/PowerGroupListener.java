package com.zenbefen.android.factory.views.recyclerview.sticky.listener;

import android.view.View;

/**
 * Gives the group headers of a list (see SimpleDecoration).
 */
public interface PowerGroupListener {

	/** Name of the group that starts at the item at position; null when no header goes above it. */
	String getGroupName(int position);

	/** View drawn as the header above the item at position. */
	View getGroupView(int position);
}
