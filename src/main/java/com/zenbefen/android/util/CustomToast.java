package com.zenbefen.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a short text as an Android Toast; callable from any thread (the Toast is shown on the main
 * thread). An empty text shows nothing.
 */
public class CustomToast {

	/** Shows the text briefly. */
	public static void showToast(Context context, String msg) {
		showToast(context, msg, Toast.LENGTH_SHORT);
	}

	/**
	 * Shows the text; duration is a Toast duration: Toast.LENGTH_LONG shows it long, any other
	 * value (one caller passes 100) shows it briefly.
	 */
	public static void showToast(Context context, final String msg, int duration) {
		if (context == null || TextUtils.isEmpty(msg)) {
			return;
		}
		final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		final int toastDuration = duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(appContext, msg, toastDuration).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(appContext, msg, toastDuration).show();
				}
			});
		}
	}
}
