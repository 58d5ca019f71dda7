package com.zenbefen.android.factory.comp;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.bean.SliderDataBean;
import com.zenbefen.android.factory.ui.views.viewpager.SlideViewPager;
import com.zenbefen.android.factory.views.comp.slider.LoadImageCallback;

import java.util.List;
import java.util.Map;

/**
 * Base of the image sliders: a pager of pictures that pages by itself and stops while touched,
 * with the title of the current page. Subclasses read their attrs in initModuleData, build
 * slideView and viewPager in initBaseView and show the page texts in changPinctureText.
 */
public class CompSliderBaseView extends RelativeLayout implements ViewPager.OnPageChangeListener,
		SlideViewPager.OnDispatchTouchEventListener {

	protected Map<String, String> module_data;
	/** Height over width of a page, from the attrs. */
	protected String slider_aspect_ratio;
	/** Size of a page. */
	protected int width;
	protected int height;
	protected int title_textColor;
	protected boolean showTitle;
	/** Number of pages in the pager. */
	protected int mCount;
	protected List<SliderDataBean> sliderDatas;
	protected List<String> titles;
	protected View slideView;
	protected SlideViewPager viewPager;

	public CompSliderBaseView(Context context) {
		super(context);
	}

	public CompSliderBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Reads the slider attrs from module_data. */
	public void initModuleData() {
		// TODO(#3): read slider_aspect_ratio and showTitle.
	}

	/** Builds slideView and viewPager and adds them. */
	public void initBaseView() {
	}

	/** Sets how fast the pager pages by itself. */
	public void initViewPagerScroll() {
		// TODO(#3)
	}

	/** Fills the pager with size pages; callback loads each page's picture. */
	public void setImages(int size, LoadImageCallback callback) {
		// TODO(#3)
	}

	/** Index of the shown picture, not counting the pager's wrap-around pages. */
	public int getRealPosition() {
		// TODO(#3)
		return 0;
	}

	/** Shows the texts of the current page. */
	public void changPinctureText() {
	}

	/** Starts paging by itself. */
	public void setPageStart(Context context) {
		// TODO(#3)
	}

	/** Stops paging by itself. */
	public void setPageStop() {
		// TODO(#3)
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// TODO(#3): wrap around at the ends.
		changPinctureText();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onTouchDown() {
		setPageStop();
	}

	@Override
	public void onTouchUp() {
		setPageStart(getContext());
	}
}
