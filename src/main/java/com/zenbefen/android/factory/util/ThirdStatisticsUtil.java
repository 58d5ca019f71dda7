package com.zenbefen.android.factory.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Third-party statistics hooks. No third-party statistics service is linked, so events are only
 * logged.
 */
public class ThirdStatisticsUtil {

	private static final String TAG = "ThirdStatistics";

	/**
	 * A video started playing inline in a list; the bundle holds its "id".
	 */
	public static void onListVideoPlayAction(Context context, Bundle bundle) {
		Log.i(TAG, "list video play: id=" + (bundle == null ? null : bundle.getString("id")));
	}
}
