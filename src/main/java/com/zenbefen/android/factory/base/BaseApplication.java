package com.zenbefen.android.factory.base;

import android.app.Application;

import com.zenbefen.android.factory.util.ConfigureUtils;

/**
 * The app's Application: keeps itself for {@link #getInstance()} and loads the configuration at
 * start.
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
		ConfigureUtils.init(this);
	}
}
