package com.zenbefen.android.factory.base;

import android.app.Application;
import android.util.DisplayMetrics;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.variable.Variable;

/**
 * The app's Application: keeps itself for {@link #getInstance()}, records the screen size in
 * Variable.WIDTH/HEIGHT and its package name and loads the configuration at start.
 */
public class BaseApplication extends Application {

	private static BaseApplication instance;

	/** The running application; null before its onCreate. */
	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Variable.WIDTH = metrics.widthPixels;
		Variable.HEIGHT = metrics.heightPixels;
		Variable.PACKAGE_NAME = getPackageName();
		ConfigureUtils.init(this);
	}
}
