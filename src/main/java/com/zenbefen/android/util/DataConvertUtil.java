package com.zenbefen.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time conversions for values from the content API: timestamps to milliseconds and milliseconds
 * to display text.
 */
public class DataConvertUtil {

	/** Date-time texts accepted by timestampToLong, tried in this order. */
	private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

	/**
	 * Milliseconds since 1970 from an API time: digits of up to 10 places are seconds
	 * ("1500000000" gives 1500000000000), longer digits are milliseconds, and a date text in
	 * one of the forms "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" is read in the
	 * default time zone. Anything else, null included, gives 0.
	 */
	public static long timestampToLong(String time) {
		if (time == null) {
			return 0L;
		}
		String s = time.trim();
		if (s.isEmpty()) {
			return 0L;
		}
		if (s.matches("\\d+")) {
			try {
				long value = Long.parseLong(s);
				return s.length() <= 10 ? value * 1000L : value;
			} catch (NumberFormatException e) {
				return 0L;
			}
		}
		for (String pattern : DATE_PATTERNS) {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
			format.setLenient(false);
			try {
				return format.parse(s).getTime();
			} catch (ParseException e) {
				// try the next form
			}
		}
		return 0L;
	}

	/**
	 * The time (milliseconds since 1970) formatted with the SimpleDateFormat pattern in the default
	 * time zone, e.g. "yyyy-MM-dd HH:mm" gives "2017-07-14 10:40"; a time of 0 or less (no time)
	 * gives "".
	 */
	public static String getRefrshTime(long timeMillis, String pattern) {
		if (timeMillis <= 0 || pattern == null) {
			return "";
		}
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
	}
}
