package com.zenbefen.android.factory.views.comp.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One page of an image slider: a frame holding the page's picture, which fills it.
 */
public class SliderImageViewItem extends FrameLayout {

	private ImageView imageView;

	public SliderImageViewItem(Context context) {
		super(context);
		init(context);
	}

	public SliderImageViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * The page's picture, into which the slider's LoadImageCallback loads the image.
	 */
	public ImageView getImageView() {
		return imageView;
	}
}
