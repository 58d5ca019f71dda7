package com.zenbefen.android.factory.util.statistics;

import android.content.Context;
import android.util.Log;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;

/**
 * Cloud statistics hooks (content clicks and viewing durations). No statistics service is
 * configured, so events are only logged.
 */
public class CloudStatisticsUtil {

	private static final String TAG = "CloudStatistics";

	/**
	 * One event (e.g. CloudEvent.click) on the content described by the bean.
	 */
	public static void sendContent(Context context, CloudStatisticsShareBean bean, String event) {
		Log.i(TAG, "content event=" + event + " bean=" + bean);
	}

	/**
	 * A viewing duration (in seconds) of one content item.
	 */
	public static void sendDuraContent(Context context, String site_id, String id, String content_fromid,
			String title, String column_id, String column_name, String bundle_id, String event,
			String duration, String content_type) {
		Log.i(TAG, "duration event=" + event + " id=" + id + " site_id=" + site_id
				+ " content_fromid=" + content_fromid + " title=" + title + " column_id=" + column_id
				+ " column_name=" + column_name + " bundle_id=" + bundle_id + " duration=" + duration
				+ " content_type=" + content_type);
	}
}
