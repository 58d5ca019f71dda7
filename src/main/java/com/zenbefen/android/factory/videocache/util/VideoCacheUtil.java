package com.zenbefen.android.factory.videocache.util;

import android.content.Context;

import java.io.File;

/**
 * Where cached videos are stored.
 */
public class VideoCacheUtil {

	private VideoCacheUtil() {
	}

	/**
	 * The folder that holds the cached videos of the given package, as an absolute path that ends
	 * with '/'. It lies in the app's external files folder, or its internal one when there is no
	 * external storage. The folder is not created here.
	 */
	public static String getPath(Context context, String packageName) {
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		return base.getAbsolutePath() + "/" + packageName + "/videocache/";
	}
}
