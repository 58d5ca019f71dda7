package com.zenbefen.android.factory.util;

import android.graphics.Color;

/**
 * Parses colour strings of the configuration and the code ("#rgb", "#rrggbb", "#aarrggbb") into
 * ARGB ints.
 */
public class ColorUtil {

	/**
	 * Returns the colour of {@code color}, or black when it is null or not a colour string.
	 */
	public static int getColor(String color) {
		Integer value = parse(color);
		return value != null ? value : Color.BLACK;
	}

	/**
	 * Returns the colour of {@code color}, or null when it is null or not a colour string.
	 */
	static Integer parse(String color) {
		if (color == null) {
			return null;
		}
		String s = color.trim();
		if (!s.startsWith("#")) {
			return null;
		}
		s = s.substring(1);
		if (!s.matches("[0-9a-fA-F]+")) {
			return null;
		}
		if (s.length() == 3) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 3; i++) {
				sb.append(s.charAt(i)).append(s.charAt(i));
			}
			s = sb.toString();
		}
		if (s.length() != 6 && s.length() != 8) {
			return null;
		}
		try {
			long value = Long.parseLong(s, 16);
			if (s.length() == 6) {
				value |= 0xFF000000L;
			}
			return (int) value;
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
