package com.zenbefen.android.factory.views.comp.slider;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenbefen.android.factory.bean.SliderDataBean;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.comp.CompSliderBaseView;

import java.util.List;
import java.util.Map;

/**
 * Image slider shown in the news list's banner row: a frame holding the configured slider
 * (CompSliderStyle13View or CompSliderStyle19View). The row hands it lists whose pages wrap
 * around: setHeadItems adds the last item before the first and the first after the last, so the
 * row's count (the list size less 2) is the number of items, and the row's LoadImageCallback is
 * given the index in that wrapped list.
 */
public class SliderImageViewBase extends FrameLayout {

	private final CompSliderBaseView slider;
	private int size;
	private LoadImageCallback callback;
	private int firstPage;

	public SliderImageViewBase(Context context, CompSliderBaseView slider) {
		super(context);
		this.slider = slider;
	}

	/**
	 * Module attrs and the size of the slider in px (the height is its least height).
	 */
	public void setAttr(Context context, Map<String, String> module_data, int width, int height) {
		slider.setModuleData(module_data);
		setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		setMinimumHeight(height);
	}

	/**
	 * The list items behind the pages; the list itself is wrapped around (see the class).
	 */
	public void setHeadItems(List<StyleListBean> items) {
		if (items.isEmpty()) {
			return;
		}
		StyleListBean first = items.get(0);
		items.add(0, items.get(items.size() - 1));
		items.add(first);
	}

	/**
	 * Number of pages; callback loads each page's picture, given its index in the wrapped list.
	 */
	public void setImages(int size, LoadImageCallback callback) {
		this.size = size;
		this.callback = callback;
	}

	/**
	 * Marks the page shown first.
	 */
	public void setPageIndicator(int position) {
		firstPage = position;
	}

	/**
	 * Titles and briefs of the pages, one a page.
	 */
	public void setSliderData(List<SliderDataBean> sliderDatas, Object extra) {
		slider.setSliderData(sliderDatas);
	}

	/**
	 * Builds the pages and starts paging.
	 */
	public void show(Context context) {
		slider.show(size, new LoadImageCallback() {
			@Override
			public void loadImage(int position, SliderImageViewItem item) {
				if (callback != null) {
					callback.loadImage(position + 1, item);
				}
			}
		}, firstPage);
		removeAllViews();
		addView(slider);
	}
}
