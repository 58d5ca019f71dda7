package com.zenbefen.android.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.zenbefen.android.factory.base.BaseApplication;

/**
 * Reads strings and colours from the app's resources; the forms without a Context use the
 * application (BaseApplication.getInstance()).
 */
public class ResourceUtils {

	/** The string resource's text, read through the application. */
	public static String getString(int resId) {
		return BaseApplication.getInstance().getString(resId);
	}

	/** The string resource's text, read through the given context (the application if it is null). */
	public static String getString(Context context, int resId) {
		if (context == null) {
			return getString(resId);
		}
		return context.getString(resId);
	}

	/** The colour resource's ARGB value, read through the application. */
	public static int getColor(int resId) {
		return ContextCompat.getColor(BaseApplication.getInstance(), resId);
	}
}
