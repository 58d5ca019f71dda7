package com.zenbefen.android.factory.comp;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.zenbefen.android.factory.bean.SliderDataBean;
import com.zenbefen.android.factory.ui.views.viewpager.SlideViewPager;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.views.comp.slider.LoadImageCallback;
import com.zenbefen.android.factory.views.comp.slider.SliderImageViewItem;
import com.zenbefen.android.util.ConvertUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the image sliders: a pager of pictures that pages by itself and stops while touched,
 * with the title of the current page. Subclasses read their attrs in initModuleData, build
 * slideView and viewPager in initBaseView and show the page texts in changPinctureText.
 * <p>
 * With more than one picture the pager wraps around: it holds mCount = pictures + 2 pages, the
 * last picture before the first and the first after the last, and jumps from those to the real
 * page. Use: setModuleData, setSliderData, then show, and add the view.
 */
public class CompSliderBaseView extends RelativeLayout implements ViewPager.OnPageChangeListener,
		SlideViewPager.OnDispatchTouchEventListener {

	/** Time a page stays before the slider pages by itself, in ms. */
	private static final int PAGE_INTERVAL = 4000;
	/** Time of one paging scroll, in ms. */
	private static final int SCROLL_DURATION = 800;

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
	/** Title and brief of each page of the pager (the wrap-around pages included). */
	protected List<SliderDataBean> sliderDatas;
	protected List<String> titles;
	protected View slideView;
	protected SlideViewPager viewPager;

	private Handler handler;
	private boolean shown;
	/** The picture whose texts are shown; -1 before any. */
	private int shownPosition = -1;
	private final Runnable nextPage = new Runnable() {
		@Override
		public void run() {
			wrapAround();
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
			handler.postDelayed(this, PAGE_INTERVAL);
		}
	};

	public CompSliderBaseView(Context context) {
		super(context);
	}

	public CompSliderBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The module's attrs ("attrs/CompSlider/..."). */
	public void setModuleData(Map<String, String> module_data) {
		this.module_data = module_data;
	}

	/** Title and brief of each picture, in the order of the pictures. */
	public void setSliderData(List<SliderDataBean> datas) {
		sliderDatas = new ArrayList<>();
		if (datas != null && !datas.isEmpty()) {
			sliderDatas.add(datas.get(datas.size() - 1));
			sliderDatas.addAll(datas);
			sliderDatas.add(datas.get(0));
		}
	}

	/**
	 * Builds the slider with size pictures, callback loading the picture of each (given its index
	 * among the pictures), shows picture position and starts paging by itself.
	 */
	public void show(int size, LoadImageCallback callback, int position) {
		initModuleData();
		initBaseView();
		setImages(size, callback);
		shownPosition = -1;
		viewPager.setCurrentItem(mCount > 1 ? position + 1 : 0, false);
		if (shownPosition < 0) {
			// the page did not change, so its texts are not shown yet
			onPageSelected(viewPager.getCurrentItem());
		}
		shown = true;
		setPageStart(getContext());
	}

	/** Reads the slider attrs from module_data. */
	public void initModuleData() {
		slider_aspect_ratio = ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/slider_aspect_ratio", "0.563");
		showTitle = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/slider_show_content", "1"));
	}

	/** Builds slideView and viewPager and adds them. */
	public void initBaseView() {
	}

	/** Sets how fast the pager pages by itself: one page in SCROLL_DURATION ms. */
	public void initViewPagerScroll() {
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
				@Override
				public void startScroll(int startX, int startY, int dx, int dy, int duration) {
					super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Fills the pager with size pictures; callback loads each page's picture. */
	public void setImages(int size, final LoadImageCallback callback) {
		mCount = size > 1 ? size + 2 : Math.max(size, 0);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mCount;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int page) {
				SliderImageViewItem item = new SliderImageViewItem(container.getContext());
				if (callback != null) {
					callback.loadImage(getRealPosition(page), item);
				}
				container.addView(item);
				return item;
			}

			@Override
			public void destroyItem(ViewGroup container, int page, Object object) {
				container.removeView((View) object);
			}
		});
	}

	/** Index of the shown picture, not counting the pager's wrap-around pages. */
	public int getRealPosition() {
		return getRealPosition(viewPager == null ? 0 : viewPager.getCurrentItem());
	}

	private int getRealPosition(int page) {
		if (mCount <= 1) {
			return 0;
		}
		if (page == 0) {
			return mCount - 3;
		}
		if (page == mCount - 1) {
			return 0;
		}
		return page - 1;
	}

	/** Moves from a wrap-around page to the real page of the same picture. */
	private void wrapAround() {
		if (mCount <= 1) {
			return;
		}
		int page = viewPager.getCurrentItem();
		if (page == 0 || page == mCount - 1) {
			viewPager.setCurrentItem(getRealPosition(page) + 1, false);
		}
	}

	/** Shows the texts of the current page. */
	public void changPinctureText() {
	}

	/** Starts paging by itself (again from a full interval); one picture does not page. */
	public void setPageStart(Context context) {
		if (handler == null) {
			handler = new Handler(context.getMainLooper());
		}
		handler.removeCallbacks(nextPage);
		if (mCount > 1) {
			handler.postDelayed(nextPage, PAGE_INTERVAL);
		}
	}

	/** Stops paging by itself. */
	public void setPageStop() {
		if (handler != null) {
			handler.removeCallbacks(nextPage);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (shown) {
			setPageStart(getContext());
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		setPageStop();
		super.onDetachedFromWindow();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// a wrap-around page and its real page show the same picture: its texts stay
		if (getRealPosition() != shownPosition) {
			shownPosition = getRealPosition();
			changPinctureText();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			wrapAround();
		}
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
