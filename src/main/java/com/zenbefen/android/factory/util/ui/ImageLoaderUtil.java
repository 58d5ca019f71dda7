package com.zenbefen.android.factory.util.ui;

import android.content.Context;
import android.widget.ImageView;

import com.zenbefen.android.library.CoreImageLoaderUtil;

/**
 * Shows pictures in ImageViews: the placeholder first, then an http(s) url loaded off the main
 * thread by CoreImageLoaderUtil (see there for how a recycled view keeps the right picture).
 * Width and height, where given, only bound the decoded size.
 */
public class ImageLoaderUtil {

	/** Placeholder for user avatars: a plain grey. */
	public static int default_avatar = android.R.color.darker_gray;

	/** Placeholder for large pictures: a plain grey. */
	public static int loading_400 = android.R.color.darker_gray;

	/** Placeholder for small pictures: a plain grey. */
	public static int loading_50 = android.R.color.darker_gray;

	/** Shows the placeholder, then the picture at url. */
	public static void loadingImg(Context context, String url, ImageView imageView, int placeholder) {
		CoreImageLoaderUtil.loadingImg(context, url, imageView, placeholder, 0, 0, 0);
	}

	/** Shows loading_400, then the picture at url decoded for about width x height px. */
	public static void loadingImg(Context context, String url, ImageView imageView, int width, int height) {
		CoreImageLoaderUtil.loadingImg(context, url, imageView, loading_400, width, height, 0);
	}

	/** Shows the placeholder, then the picture at url decoded for about width x height px. */
	public static void loadingImg(Context context, String url, ImageView imageView, int placeholder, int width, int height) {
		CoreImageLoaderUtil.loadingImg(context, url, imageView, placeholder, width, height, 0);
	}

	/** Shows the drawable resource (the placeholder if resId is 0). */
	public static void loadingImg(Context context, int resId, ImageView imageView, int placeholder) {
		CoreImageLoaderUtil.loadingImg(context, null, imageView, resId != 0 ? resId : placeholder, 0, 0, 0);
	}

	/**
	 * Shows the placeholder (none if 0), then the picture at url decoded for about width x height
	 * px, with corners rounded by radius px.
	 */
	public static void loadingCircleImage(Context context, String url, ImageView imageView, int width, int height,
			int radius, int placeholder) {
		CoreImageLoaderUtil.loadingImg(context, url, imageView, placeholder, width, height, radius);
	}

	/** Shows the drawable resource (an animated PNG shows as a still picture). */
	public static void loadingApngImage(Context context, ImageView imageView, int resId) {
		CoreImageLoaderUtil.loadingImg(context, null, imageView, resId, 0, 0, 0);
	}
}
