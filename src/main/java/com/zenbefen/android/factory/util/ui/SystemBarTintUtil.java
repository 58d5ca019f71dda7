package com.zenbefen.android.factory.util.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Status bar helpers of the detail screens.
 */
public class SystemBarTintUtil {

	/**
	 * Dark status bar icons and text (API 23 and later; earlier versions keep theirs).
	 */
	public static void StatusBarDarkMode(Activity activity) {
		if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return;
		}
		View decor = activity.getWindow().getDecorView();
		decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}

	/**
	 * Turns the tinted status bar above layout on (portrait) or off (landscape, full screen).
	 */
	public static void enabledSystemBarTintManager(SystemBarTintManager tintManager, Activity activity,
			ViewGroup layout, boolean enabled) {
		// TODO(#7)
	}
}
