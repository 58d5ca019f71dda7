package com.zenbefen.android.factory.comp;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.actionbar.BaseActionBar;
import com.zenbefen.android.factory.compcolumnbarstyle8.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.tab.magicindicator.MagicIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.zenbefen.android.library.EventUtil;

import java.util.Map;

/**
 * Column bar built on the magic indicator: tabs from the ViewPager's titles in a CommonNavigator,
 * a line indicator under the selected tab, fade views at the ends and an optional sort button on
 * the right. Subclasses give the content layout, the indicator and the title views.
 * <p>
 * Use: setModuleData (the "attrs/CompColumnBar/..." settings), setActionBar, then setCompBar with
 * the ViewPager. The tabs follow the pager's page changes and a tab tap selects the page.
 */
public class CompColumnBarBaseViewOfTabLayout extends RelativeLayout {

	protected Context mContext;
	protected Map<String, String> module_data;
	protected BaseActionBar actionBar;
	/** The inflated content layout. */
	protected View view;
	protected MagicIndicator mTabLayout;
	protected CommonNavigator commonNavigator;
	protected ViewPager mViewPager;
	protected ImageView mFadeLeftView;
	protected ImageView mFadeRightView;
	protected ImageView mTabSortView;
	/** Height of the status bar, added above the bar in the main module. */
	protected int barHeight;
	/** Height of the bar in dp. */
	protected int columnHeight;
	protected boolean columnAverage;
	protected float columnFontSize;
	protected float selectedColumnFontSize;
	protected int columnLineWidth;
	protected int columnLineCorner;
	protected int columnBottomLineDistance;
	protected int cursorBackground;
	protected int cursorLineColor;
	protected int cursorLineHeight;
	protected int tagPading;
	protected int paddingLeft;
	protected int paddingTop;
	protected int marginLeft;
	protected int marginTop;
	/** 1 shows the sort button. */
	protected int openColumnSort;
	/** 0 turns the notification point off. */
	protected int showLeftNotification;

	private int columnTextColor;
	private int columnSelectedTextColor;
	/** The pager the tab layout follows. */
	private ViewPager boundPager;
	private RelativeLayout tabSortContainerLayout;

	public CompColumnBarBaseViewOfTabLayout(Context context) {
		super(context);
		init(context);
	}

	public CompColumnBarBaseViewOfTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		initConfig();
		readAttrs(null);
		int layout = getContentLayout();
		RelativeLayout content;
		if (layout != 0) {
			view = LayoutInflater.from(context).inflate(layout, this, false);
			addView(view);
		} else {
			view = new RelativeLayout(context);
			addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		content = view instanceof RelativeLayout ? (RelativeLayout) view : this;

		mTabLayout = new MagicIndicator(context);
		LayoutParams tabpar = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.toDip(columnHeight));
		// The tabs start right of the logo when the content layout has one.
		if (content.findViewById(R.id.columnbar8_logo_layout) != null) {
			tabpar.addRule(RIGHT_OF, R.id.columnbar8_logo_layout);
		}
		content.addView(mTabLayout, tabpar);

		mFadeRightView = new ImageView(context);
		mFadeRightView.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams fadepar = new LayoutParams(Util.toDip(20), Util.toDip(columnHeight));
		fadepar.addRule(ALIGN_PARENT_RIGHT);
		content.addView(mFadeRightView, fadepar);
		mFadeRightView.setVisibility(View.GONE);
	}

	/** Reads the bar's own settings. */
	protected void initConfig() {
		paddingLeft = Util.toDip(10);
	}

	/** Layout inflated into the bar. */
	protected int getContentLayout() {
		return 0;
	}

	/** Reads the bar attrs from the module's configuration. */
	public void setModuleData(Map<String, String> module_data) {
		this.module_data = module_data;
		readAttrs(module_data);
		mTabLayout.getLayoutParams().height = Util.toDip(columnHeight);
		mTabLayout.requestLayout();
		setColumnBarBg();
		initFadeView();
		if (openColumnSort == 1) {
			initColumnSortLayout(new RelativeLayout(mContext));
		} else {
			setListener();
		}
	}

	private void readAttrs(Map<String, String> map) {
		String key = "attrs/CompColumnBar/";
		columnHeight = ConfigureUtils.getMultiNum(map, key + "columnHeight", 40);
		columnFontSize = ConfigureUtils.getMultiNum(map, key + "columnFontSize", 15);
		selectedColumnFontSize = ConfigureUtils.getMultiNum(map, key + "selectedColumnFontSize", (int) columnFontSize);
		columnTextColor = ConfigureUtils.getMultiColor(map, key + "columnTextColor", "#333333");
		columnSelectedTextColor = ConfigureUtils.getMultiColorByMain(map, ConfigureUtils.config_map,
				key + "columnSelectedTextColor", "attrs/colorScheme", "#0071FF");
		columnAverage = "1".equals(ConfigureUtils.getMultiValue(map, key + "columnAverage", "0"));
		tagPading = Util.toDip(ConfigureUtils.getMultiNum(map, key + "columnTagPadding", 10));
		columnLineWidth = Util.toDip(ConfigureUtils.getMultiNum(map, key + "columnLineWidth", 0));
		columnLineCorner = Util.toDip(ConfigureUtils.getMultiNum(map, key + "columnLineCorner", 0));
		columnBottomLineDistance = Util.toDip(ConfigureUtils.getMultiNum(map, key + "columnBottomLineDistance", 0));
		cursorLineHeight = Util.toDip(ConfigureUtils.getMultiNum(map, key + "cursorLineHeight", 2));
		cursorLineColor = ConfigureUtils.getMultiColorByMain(map, ConfigureUtils.config_map,
				key + "cursorLineColor", "attrs/colorScheme", "#0071FF");
		cursorBackground = ConfigureUtils.getMultiColor(map, key + "cursorBackground", "#00000000");
		openColumnSort = ConfigureUtils.getMultiNum(map, key + "openColumnSort", 0);
		showLeftNotification = ConfigureUtils.getMultiNum(map, key + "showLeftNotification", 0);
	}

	public void setActionBar(BaseActionBar actionBar) {
		this.actionBar = actionBar;
	}

	public boolean getActionBarVisibility() {
		return actionBar != null && actionBar.getVisibility() == View.VISIBLE;
	}

	/** Ties the tabs to the pager. */
	public void setCompBar(ViewPager viewPager, ViewPager.OnPageChangeListener listener) {
		this.mViewPager = viewPager;
		commonNavigator = new CommonNavigator(mContext);
		if (checkAvrage() || columnAverage) {
			commonNavigator.setAdjustMode(true);
		}
		commonNavigator.setTabItemPadding(paddingLeft, paddingTop);
		commonNavigator.setTabItemMargin(marginLeft, marginTop);
		commonNavigator.setAdapter(getCommonNavigatorAdapter());
		mTabLayout.setNavigator(commonNavigator);
		if (viewPager != null && listener != null) {
			viewPager.addOnPageChangeListener(listener);
		}
	}

	/**
	 * Whether all the pager's titles fit the width at the selected font size with their padding
	 * and margin, beside getOtherLen; then they can share the width evenly.
	 */
	public boolean checkAvrage() {
		PagerAdapter adapter = mViewPager != null ? mViewPager.getAdapter() : null;
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		Paint paint = new Paint();
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, selectedColumnFontSize,
				getResources().getDisplayMetrics()));
		float len = getOtherLen();
		for (int i = 0; i < adapter.getCount(); i++) {
			CharSequence title = adapter.getPageTitle(i);
			len += paint.measureText(title == null ? "" : title.toString()) + tagPading * 0.8f + marginLeft;
		}
		int width = Variable.WIDTH > 0 ? Variable.WIDTH : getResources().getDisplayMetrics().widthPixels;
		return len <= width;
	}

	/** Width taken by things beside the tabs: the sort button when it shows. */
	protected int getOtherLen() {
		return openColumnSort == 1 ? Util.toDip(45) : 0;
	}

	/**
	 * Adapter giving the navigator a title view per page of the pager and the indicator. A title
	 * tap selects its page. As the navigator is built with it, it also makes the tab layout follow
	 * the pager and shows the right fade when the tabs may scroll.
	 */
	public CommonNavigatorAdapter getCommonNavigatorAdapter() {
		followPager();
		Util.setVisibility(mFadeRightView, checkAvrage() || columnAverage ? View.GONE : View.VISIBLE);
		return new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				PagerAdapter adapter = mViewPager != null ? mViewPager.getAdapter() : null;
				return adapter != null ? adapter.getCount() : 0;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				SimplePagerTitleView titleView = getPagerTitleView();
				CharSequence title = mViewPager.getAdapter().getPageTitle(index);
				titleView.setText(title == null ? "" : title);
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, columnFontSize);
				titleView.setNormalColor(columnTextColor);
				titleView.setSelectedColor(columnSelectedTextColor);
				titleView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mViewPager.setCurrentItem(index);
					}
				});
				return titleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				return getPagerIndicator();
			}
		};
	}

	/** Passes mViewPager's page changes to the tab layout (once per pager). */
	private void followPager() {
		if (boundPager == mViewPager) {
			return;
		}
		if (boundPager != null) {
			boundPager.removeOnPageChangeListener(pageChangeListener);
		}
		boundPager = mViewPager;
		if (boundPager != null) {
			boundPager.addOnPageChangeListener(pageChangeListener);
		}
	}

	private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			mTabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

		@Override
		public void onPageSelected(int position) {
			mTabLayout.onPageSelected(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			mTabLayout.onPageScrollStateChanged(state);
		}
	};

	/** A line as wide as the title under the selected one. */
	protected IPagerIndicator getPagerIndicator() {
		LinePagerIndicator indicator = new LinePagerIndicator(mContext);
		indicator.setColors(cursorLineColor);
		indicator.setLineHeight(cursorLineHeight);
		indicator.setYOffset(columnBottomLineDistance);
		indicator.setRoundRadius(columnLineCorner);
		indicator.setBackgroundColor(cursorBackground);
		return indicator;
	}

	/** A title that grows to the selected font size while selected. */
	protected SimplePagerTitleView getPagerTitleView() {
		ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(mContext);
		titleView.setMaxScale(selectedColumnFontSize / columnFontSize);
		return titleView;
	}

	/** Drawable with this name, or 0 if there is none. */
	public int getActionBackground(String name) {
		if (TextUtils.isEmpty(name)) {
			return 0;
		}
		return getResources().getIdentifier(name, "drawable", mContext.getPackageName());
	}

	/** The bar's background colour: columnBackground, else the module's navBarBackground, else white. */
	protected void setColumnBarBg() {
		setBackgroundColor(ConfigureUtils.getMultiColor(module_data, "attrs/CompColumnBar/columnBackground",
				ConfigureUtils.getMultiValue(module_data, "attrs/navBarBackground", "#ffffff")));
	}

	/** Sizes the fade views to the bar and fills them from the background to transparent. */
	protected void initFadeView() {
		if (mFadeLeftView != null) {
			mFadeLeftView.setLayoutParams(new LayoutParams(Util.toDip(20), Util.toDip(columnHeight)));
		}
		if (mFadeRightView != null) {
			mFadeRightView.getLayoutParams().height = Util.toDip(columnHeight);
			int color = ConfigureUtils.getMultiColor(module_data, "attrs/CompColumnBar/columnBackground", "#ffffff");
			mFadeRightView.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
					new int[]{color, color & 0x00ffffff}));
		}
	}

	/**
	 * Adds the sort button to the container and the container, 40dp wide, at the right of the
	 * bar (in place of an earlier one), then sets the button's click.
	 */
	public void initColumnSortLayout(RelativeLayout tabSortContainerLayout) {
		RelativeLayout content = view instanceof RelativeLayout ? (RelativeLayout) view : this;
		if (this.tabSortContainerLayout != null && this.tabSortContainerLayout.getParent() instanceof ViewGroup) {
			((ViewGroup) this.tabSortContainerLayout.getParent()).removeView(this.tabSortContainerLayout);
		}
		this.tabSortContainerLayout = tabSortContainerLayout;
		if (tabSortContainerLayout.getParent() == null) {
			LayoutParams containerpar = new LayoutParams(Util.toDip(40), Util.toDip(columnHeight));
			containerpar.addRule(ALIGN_PARENT_RIGHT);
			content.addView(tabSortContainerLayout, containerpar);
		}
		mTabSortView = new ImageView(mContext);
		mTabSortView.setImageResource(R.drawable.tab_sort_icon);
		LayoutParams sortpar = new LayoutParams(Util.toDip(17), Util.toDip(16));
		sortpar.addRule(ALIGN_PARENT_RIGHT);
		sortpar.addRule(CENTER_VERTICAL);
		sortpar.rightMargin = Util.toDip(7);
		tabSortContainerLayout.addView(mTabSortView, sortpar);
		setListener();
		refreshSortLogo();
	}

	/** Shows the sort icon on the sort button. */
	public void refreshSortLogo() {
		if (mTabSortView != null) {
			mTabSortView.setImageResource(R.drawable.tab_sort_icon);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		refreshSortLogo();
	}

	/** Sets barHeight to the status bar height. */
	public void initStateBarHeight() {
		int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
		barHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
	}

	/** A tap on the sort button posts "column_sort" to the module; its column sort screen hears it. */
	protected void setListener() {
		if (mTabSortView != null) {
			mTabSortView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					EventUtil.getInstance().post(ConfigureUtils.getMultiValue(module_data, "sign", ""), "column_sort", null);
				}
			});
		}
	}

	/** Asks for new contents and shows the notification point; the base bar has no point. */
	public void requestNotification() {
		// Styles with a notification point override this.
	}

	/** Hides the notification point; the base bar has no point. */
	public void hideNotifications() {
		// Styles with a notification point override this.
	}
}
