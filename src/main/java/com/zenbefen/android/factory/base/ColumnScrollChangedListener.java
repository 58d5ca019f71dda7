package com.zenbefen.android.factory.base;

/**
 * Hears the vertical scrolling of a list page shown under a column bar, e.g. so the bar can
 * hide or show itself.
 */
public interface ColumnScrollChangedListener {

	/** The list scrolled by dy px (positive: towards its end). */
	void setDy(int dy);
}
