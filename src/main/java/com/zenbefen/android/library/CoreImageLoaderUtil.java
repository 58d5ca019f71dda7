package com.zenbefen.android.library;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.widget.ImageView;

import com.zenbefen.android.util.ThreadPoolUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's image loader (factory's ImageLoaderUtil hands all its work here). An http(s) image is
 * downloaded and decoded on the shared background pool and handed over on the main thread as a
 * Bitmap. For an ImageView the placeholder is shown first, and the picture is set only if the
 * view still waits for that url: a later call for the same view (another url, a resource) wins,
 * so a recycled list row never shows an older row's picture. The wait is kept beside the view,
 * not in its tag, because list rows use the tag for their own data.
 */
public class CoreImageLoaderUtil {

	private static final String TAG = "CoreImageLoaderUtil";

	private static final int TIMEOUT_MILLIS = 10000;

	/** The url each ImageView waits for; a view missing here waits for none. */
	private static final Map<ImageView, String> WAITING = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	/** Receives the result of {@link #loadingImg(Context, String, LoadingImageListener)} on the main thread. */
	public interface LoadingImageListener {

		/** The image has loaded; the resource is a Bitmap. */
		<T> void onResourceReady(T resource);

		/** The url is not http(s), the download failed or the data is no image. */
		void onLoadFailed();
	}

	/** Receives a decoded bitmap, or null on failure, on the main thread. */
	private interface BitmapCallback {
		void onBitmap(Bitmap bitmap);
	}

	/** Loads the image at url and hands the Bitmap (or the failure) to the listener on the main thread. */
	public static void loadingImg(Context context, String url, final LoadingImageListener listener) {
		load(url, 0, 0, new BitmapCallback() {
			@Override
			public void onBitmap(Bitmap bitmap) {
				if (listener == null) {
					return;
				}
				if (bitmap != null) {
					listener.onResourceReady(bitmap);
				} else {
					listener.onLoadFailed();
				}
			}
		});
	}

	/**
	 * Shows the placeholder (if not null or 0), then the GIF resource: animated where the platform
	 * decodes animated images (API 28+), else its first frame. If the resource cannot be decoded
	 * the placeholder stays. Cancels any url the view waits for.
	 */
	public static void loadingGifImg(Context context, int resId, ImageView imageView, Integer placeholder) {
		if (imageView == null) {
			return;
		}
		WAITING.remove(imageView);
		if (placeholder != null && placeholder != 0) {
			imageView.setImageResource(placeholder);
		}
		Drawable gif = decodeGif(imageView.getResources(), resId);
		if (gif != null) {
			imageView.setImageDrawable(gif);
			if (gif instanceof Animatable) {
				((Animatable) gif).start();
			}
		}
	}

	/**
	 * Loads url into the view, the loader behind every ImageLoaderUtil overload. The placeholder
	 * resource (if not 0) is set at once; for an http(s) url the picture is then downloaded,
	 * decoded no larger than needed for width x height (when both are above 0), drawn with
	 * rounded corners of cornerRadius px (when above 0) and set if the view still waits for this
	 * url. Any other url, null included, only sets the placeholder and cancels the view's wait,
	 * so a resource can be shown by passing it as the placeholder with a null url. On failure the
	 * placeholder stays.
	 */
	public static void loadingImg(Context context, final String url, final ImageView imageView, int placeholder,
			int width, int height, final float cornerRadius) {
		if (imageView == null) {
			return;
		}
		if (placeholder != 0) {
			imageView.setImageResource(placeholder);
		}
		if (!isHttp(url)) {
			WAITING.remove(imageView);
			return;
		}
		WAITING.put(imageView, url);
		load(url, width, height, new BitmapCallback() {
			@Override
			public void onBitmap(Bitmap bitmap) {
				if (bitmap == null || !url.equals(WAITING.get(imageView))) {
					return;
				}
				if (cornerRadius > 0) {
					RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
					drawable.setCornerRadius(cornerRadius);
					imageView.setImageDrawable(drawable);
				} else {
					imageView.setImageBitmap(bitmap);
				}
			}
		});
	}

	private static boolean isHttp(String url) {
		if (url == null) {
			return false;
		}
		String lower = url.trim().toLowerCase(java.util.Locale.ROOT);
		return lower.startsWith("http://") || lower.startsWith("https://");
	}

	/** Downloads and decodes on the pool; the callback runs on the main thread (with null for a non-http url). */
	private static void load(final String url, final int width, final int height, final BitmapCallback callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		if (!isHttp(url)) {
			main.post(new Runnable() {
				@Override
				public void run() {
					callback.onBitmap(null);
				}
			});
			return;
		}
		ThreadPoolUtil.executeCachedThread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = decode(download(url.trim()), width, height);
				} catch (IOException | RuntimeException e) {
					Log.w(TAG, "image not loaded: " + url + " (" + e + ")");
				}
				final Bitmap result = bitmap;
				main.post(new Runnable() {
					@Override
					public void run() {
						callback.onBitmap(result);
					}
				});
			}
		});
	}

	/** The body of a 2xx answer; an IOException for anything else. */
	private static byte[] download(String url) throws IOException {
		return readBody((HttpURLConnection) new URL(url).openConnection());
	}

	/**
	 * Sends the connection's request and returns the body of a 2xx answer; an IOException for
	 * anything else. The connection is disconnected afterwards.
	 */
	public static byte[] readBody(HttpURLConnection connection) throws IOException {
		try {
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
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
				return out.toByteArray();
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Decodes the data, halving the size while it stays at least width x height (when both are
	 * above 0); null when the data is no image.
	 */
	private static Bitmap decode(byte[] data, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (width > 0 && height > 0) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			int sample = 1;
			while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
			options.inSampleSize = sample;
			options.inJustDecodeBounds = false;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/** The GIF resource as an animated drawable (API 28+) or as its first frame; null if it cannot be read. */
	private static Drawable decodeGif(Resources resources, int resId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			try {
				return ImageDecoder.decodeDrawable(ImageDecoder.createSource(resources, resId));
			} catch (IOException | RuntimeException e) {
				// fall back to the first frame
			}
		}
		Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
		return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
	}
}
