package com.zenbefen.android.factory.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenbefen.android.util.ThreadPoolUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches API urls: an HTTP GET on the shared background pool, the body read as UTF-8, and one
 * callback on the main thread: the success listener with the body for a 2xx answer, else the
 * error listener with a short message (e.g. "HTTP 404", "connect timed out"). A null listener is
 * skipped.
 */
public class DataRequestUtil {

	private static final int TIMEOUT_MILLIS = 10000;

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
		URLConnection opened = new URL(url).openConnection();
		if (!(opened instanceof HttpURLConnection)) {
			throw new IOException("not an http url: " + url);
		}
		HttpURLConnection connection = (HttpURLConnection) opened;
		try {
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			connection.setRequestMethod("GET");
			int code = connection.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code);
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				return new String(out.toByteArray(), "UTF-8");
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
