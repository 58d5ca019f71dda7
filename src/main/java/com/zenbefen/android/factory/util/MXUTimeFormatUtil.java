package com.zenbefen.android.factory.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats publish times for display.
 */
public class MXUTimeFormatUtil {

	/**
	 * "yyyy-MM-dd HH:mm" in the device's time zone. The time may be given in seconds or in
	 * milliseconds since 1970: values below 10^12 are taken as seconds.
	 */
	public static String getStandardTime(long time) {
		long millis = time < 1000000000000L ? time * 1000L : time;
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
	}
}
