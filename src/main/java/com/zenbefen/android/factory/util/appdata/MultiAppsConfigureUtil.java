package com.zenbefen.android.factory.util.appdata;

/**
 * Settings for running the modules inside a host app.
 */
public class MultiAppsConfigureUtil {

	/** True when the modules run as the main app (they then draw under the status bar). */
	public static boolean IS_MAIN_MODULE = true;
}
