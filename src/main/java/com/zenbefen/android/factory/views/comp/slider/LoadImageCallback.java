package com.zenbefen.android.factory.views.comp.slider;

/**
 * Loads the picture of a slider page.
 */
public interface LoadImageCallback {

	/** Loads the picture of page position into item. */
	void loadImage(int position, SliderImageViewItem item);
}
