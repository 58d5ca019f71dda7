package com.zenbefen.android.factory.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenbefen.android.library.CoreImageLoaderUtil;
import com.zenbefen.android.util.ThreadPoolUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Fetches API urls: an HTTP GET on the shared background pool (spaces and non-ASCII characters
 * of the url percent-encoded as UTF-8, as Android's client does), the body read as UTF-8, and one
 * callback on the main thread: the success listener with the body for a 2xx answer, else the
 * error listener with a short message (e.g. "HTTP 404", "connect timed out"). A null listener is
 * skipped.
 */
public class DataRequestUtil {


	private static final DataRequestUtil INSTANCE = new DataRequestUtil();

	/** Called on the main thread with the body of a 2xx answer. */
	public interface SuccessResponseListener {
		void successResponse(String response);
	}

	/** Called on the main thread when the request fails or the answer is not 2xx. */
	public interface ErrorResponseListener {
		void errorResponse(String error);
	}

	private DataRequestUtil() {
	}

	/** The shared instance; it holds no state, so the context is not kept. */
	public static DataRequestUtil getInstance(Context context) {
		return INSTANCE;
	}

	/** Starts a GET of url; exactly one of the two listeners is called later on the main thread. */
	public void request(final String url, final SuccessResponseListener successListener,
			final ErrorResponseListener errorListener) {
		ThreadPoolUtil.executeCachedThread(new Runnable() {
			@Override
			public void run() {
				String body = null;
				String error = null;
				try {
					body = get(url);
				} catch (IOException | RuntimeException e) {
					error = TextUtils.isEmpty(e.getMessage()) ? e.getClass().getSimpleName() : e.getMessage();
				}
				deliver(body, error, successListener, errorListener);
			}
		});
	}

	private static void deliver(final String body, final String error,
			final SuccessResponseListener successListener, final ErrorResponseListener errorListener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (error == null) {
					if (successListener != null) {
						successListener.successResponse(body);
					}
				} else if (errorListener != null) {
					errorListener.errorResponse(error);
				}
			}
		});
	}

	/** The body of a 2xx answer as UTF-8 text; an IOException for anything else. */
	private static String get(String url) throws IOException {
		if (TextUtils.isEmpty(url)) {
			throw new IOException("empty url");
		}
		URLConnection opened = new URL(encode(url)).openConnection();
		if (!(opened instanceof HttpURLConnection)) {
			throw new IOException("not an http url: " + url);
		}
		return new String(CoreImageLoaderUtil.readBody((HttpURLConnection) opened), "UTF-8");
	}

	/** The url with each space and each UTF-8 byte of a non-ASCII character percent-encoded. */
	private static String encode(String url) {
		StringBuilder encoded = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			if (b == ' ' || b < 0) {
				encoded.append('%').append(String.format("%02X", b & 0xff));
			} else {
				encoded.append((char) b);
			}
		}
		return encoded.toString();
	}
}
