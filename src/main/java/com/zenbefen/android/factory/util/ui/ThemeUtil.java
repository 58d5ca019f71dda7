package com.zenbefen.android.factory.util.ui;

import android.content.Context;
import android.widget.ImageView;

/**
 * Sets themed images on views.
 */
public class ThemeUtil {

	/**
	 * Shows the drawable resource in the view; a null view is skipped.
	 */
	public static void setImageResource(Context context, ImageView imageView, int resId) {
		if (imageView != null) {
			imageView.setImageResource(resId);
		}
	}
}
