package com.zenbefen.android.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Lenient conversions of configuration and JSON strings: a value that cannot be read gives the
 * default instead of an exception.
 */
public class ConvertUtils {

	/** Rounds half up to the given number of decimals, e.g. round(1.2345f, 1) = 1.2. */
	public static float round(float value, int scale) {
		if (Float.isNaN(value) || Float.isInfinite(value)) {
			return value;
		}
		return new BigDecimal(Float.toString(value)).setScale(Math.max(0, scale), RoundingMode.HALF_UP).floatValue();
	}

	/** True for "1" and "true" (any case, surrounding blanks ignored); false otherwise. */
	public static boolean toBoolean(String value) {
		return toBoolean(value, false);
	}

	/**
	 * True for "1" and "true", false for "0" and "false" (any case, surrounding blanks ignored);
	 * anything else, null included, gives defValue.
	 */
	public static boolean toBoolean(String value, boolean defValue) {
		if (value == null) {
			return defValue;
		}
		String s = value.trim();
		if ("1".equals(s) || "true".equalsIgnoreCase(s)) {
			return true;
		}
		if ("0".equals(s) || "false".equalsIgnoreCase(s)) {
			return false;
		}
		return defValue;
	}

	/** The value's text as a float, e.g. "0.5"; unreadable or null gives 0. */
	public static float toFloat(Object value) {
		if (value == null) {
			return 0f;
		}
		try {
			return Float.parseFloat(value.toString().trim());
		} catch (NumberFormatException e) {
			return 0f;
		}
	}

	/** The text as an int; a decimal such as "2.0" is cut to 2; unreadable or null gives 0. */
	public static int toInt(String value) {
		return toInt(value, 0);
	}

	/** The text as an int; a decimal such as "2.0" is cut to 2; unreadable or null gives defValue. */
	public static int toInt(String value, int defValue) {
		if (value == null) {
			return defValue;
		}
		String s = value.trim();
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			try {
				return (int) Double.parseDouble(s);
			} catch (NumberFormatException e2) {
				return defValue;
			}
		}
	}

	/** The text as a long; unreadable or null gives 0. */
	public static long toLong(String value) {
		if (value == null) {
			return 0L;
		}
		String s = value.trim();
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			try {
				return (long) Double.parseDouble(s);
			} catch (NumberFormatException e2) {
				return 0L;
			}
		}
	}

	/** The number as decimal text. */
	public static String toString(int value) {
		return String.valueOf(value);
	}
}
