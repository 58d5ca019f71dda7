package com.zenbefen.android.factory.views.comp.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenbefen.android.factory.bean.SliderDataBean;
import com.zenbefen.android.factory.bean.StyleListBean;

import java.util.List;
import java.util.Map;

/**
 * Image slider shown in the news list's banner row: pages of pictures with their titles.
 */
public class SliderImageViewBase extends FrameLayout {

	public SliderImageViewBase(Context context) {
		super(context);
	}

	public SliderImageViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Module attrs and the size of each page in px.
	 */
	public void setAttr(Context context, Map<String, String> module_data, int width, int height) {
		// TODO(#3)
	}

	/**
	 * The list items behind the pages.
	 */
	public void setHeadItems(List<StyleListBean> items) {
		// TODO(#3)
	}

	/**
	 * Number of pages; callback loads each page's picture.
	 */
	public void setImages(int size, LoadImageCallback callback) {
		// TODO(#3)
	}

	/**
	 * Marks the page shown first.
	 */
	public void setPageIndicator(int position) {
		// TODO(#3)
	}

	/**
	 * Titles and briefs of the pages.
	 */
	public void setSliderData(List<SliderDataBean> sliderDatas, Object extra) {
		// TODO(#3)
	}

	/**
	 * Builds the pages and starts paging.
	 */
	public void show(Context context) {
		// TODO(#3)
	}
}
