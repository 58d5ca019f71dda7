package com.zenbefen.android.factory.views.floatwindow.util;

/**
 * Keys of the floating player window.
 */
public class FloatViewUtil {

	/** Extra (boolean) telling a player screen that it was opened from the floating window. */
	public static final String ISFromFloatView = "ISFromFloatView";
}
