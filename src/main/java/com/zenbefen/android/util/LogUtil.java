package com.zenbefen.android.util;

import android.util.Log;

/**
 * Logging under one tag.
 */
public class LogUtil {

	private static final String TAG = "zenbefen";

	/** Logs the message as an error. */
	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
