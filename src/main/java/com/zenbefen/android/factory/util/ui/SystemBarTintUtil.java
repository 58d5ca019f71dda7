package com.zenbefen.android.factory.util.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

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
	 * On, the window leaves full screen, the tint shows and, when the window is drawn under a
	 * translucent status bar, layout is padded down by the bar's height; off, the window goes full
	 * screen, the tint hides and the padding goes.
	 */
	public static void enabledSystemBarTintManager(SystemBarTintManager tintManager, Activity activity,
			ViewGroup layout, boolean enabled) {
		if (tintManager == null || activity == null) {
			return;
		}
		if (enabled) {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		tintManager.setStatusBarTintEnabled(enabled);
		if (layout != null) {
			int top = enabled && tintManager.isStatusBarTranslucent() ? tintManager.getStatusBarHeight() : 0;
			layout.setPadding(layout.getPaddingLeft(), top, layout.getPaddingRight(), layout.getPaddingBottom());
		}
	}
}
