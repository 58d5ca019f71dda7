package com.zenbefen.android.factory.util.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the strip behind the status bar of an activity whose window is drawn under the status
 * bar: a plain view of the status bar's height laid at the top of the window's decor view. Made
 * per activity; nothing is added until the tint is turned on.
 */
public class SystemBarTintManager {

	private final Activity activity;
	private final int statusBarHeight;
	private View statusBarTintView;
	/** Colour of the strip: black at 60%. */
	private static final int STATUS_BAR_TINT_COLOR = 0x99000000;

	public SystemBarTintManager(Activity activity) {
		this.activity = activity;
		Resources resources = activity.getResources();
		int id = resources.getIdentifier("status_bar_height", "dimen", "android");
		statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}

	/** Height of the status bar in px. */
	public int getStatusBarHeight() {
		return statusBarHeight;
	}

	/** True when the activity's window is drawn under a translucent status bar. */
	public boolean isStatusBarTranslucent() {
		int flags = activity.getWindow().getAttributes().flags;
		return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
	}

	/** Shows or hides the tint strip behind the status bar. */
	public void setStatusBarTintEnabled(boolean enabled) {
		if (enabled && statusBarTintView == null) {
			ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
			statusBarTintView = new View(activity);
			statusBarTintView.setBackgroundColor(STATUS_BAR_TINT_COLOR);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight, Gravity.TOP);
			decor.addView(statusBarTintView, params);
		}
		if (statusBarTintView != null) {
			statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}
}
