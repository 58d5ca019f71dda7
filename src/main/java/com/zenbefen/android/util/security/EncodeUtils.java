package com.zenbefen.android.util.security;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encodings: MD5 digests and URL encoding, both over UTF-8.
 */
public class EncodeUtils {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/** The MD5 digest of the text's UTF-8 bytes as 32 lower-case hex digits; null counts as "". */
	public static String md5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest((text == null ? "" : text).getBytes(UTF_8));
			StringBuilder sb = new StringBuilder(bytes.length * 2);
			for (byte b : bytes) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform has MD5.
			throw new IllegalStateException(e);
		}
	}

	/** The text URL-encoded as UTF-8 (a space becomes "+"); null gives "". */
	public static String urlEncode(String text) {
		if (text == null) {
			return "";
		}
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform has UTF-8.
			throw new IllegalStateException(e);
		}
	}
}
