package com.zenbefen.android.util;

import android.content.res.Resources;

/**
 * Size conversions by the display density.
 */
public class SizeUtils {

	/** Converts dp to whole pixels, rounded to the nearest pixel (e.g. 10 dp at density 3 gives 30 px). */
	public static int dp2px(int dp) {
		float density = Resources.getSystem().getDisplayMetrics().density;
		return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
	}
}
