package com.zenbefen.android.factory.comp;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.actionbar.BaseActionBar;
import com.zenbefen.android.factory.bean.TabData;
import com.zenbefen.android.factory.compcolumnbarstyle8.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.comp.CompColumnBarBase;
import com.zenbefen.android.library.EventUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Column bar drawn from views: a horizontally scrolling row of tabs (one item view per TabData),
 * a cursor view under the selected tab and fade views at the ends. Subclasses give the item and
 * cursor views and may size the tabs in initTagWidth.
 * <p>
 * Use: setModuleData (the "attrs/CompColumnBar/..." settings), setActionBar, setCompBar with the
 * ViewPager and the tabs, then showColunmBar. The pager's page changes select the tab and move
 * the cursor; a tab tap selects the page.
 */
public class CompColumnBarBaseView extends CompColumnBarBase {

	protected Context mContext;
	protected BaseActionBar actionBar;
	protected List<TabData> tagsList;
	/** Tabs share the width evenly, at most maxCount of them. */
	protected boolean columnAverage;
	protected int maxCount;
	/** Width of a tab, or WRAP_CONTENT. */
	protected int itemWidth;
	/** Horizontal padding of a tab. */
	protected int tagPading;
	/** Width taken by things beside the tabs (logo, buttons). */
	protected int extraWidthPixels;
	protected int columnFontSize;
	protected int columnLineWidth;
	protected int columnBottomLineDistance;
	protected int cursorBackground;
	protected int cursorLineColor;
	protected int cursorLineHeight;
	protected boolean isHasFadeView;
	protected boolean openColumnSort;
	/** Whether the selected tab's text is enlarged. */
	protected boolean columnItemZoom;
	protected View mCursorView;
	protected View mCursorLine;
	protected View mFadeLeftView;
	protected View mScrollLayout;
	protected IColumnBarCursor iColumnBarCursor;

	private static final int SORT_ID = 31;

	private Map<String, String> module_data;
	private ViewPager mViewPager;
	/** Height of the bar in dp. */
	private int columnHeight;
	private int selectedColumnFontSize;
	private int columnTextColor;
	private int columnSelectedTextColor;
	private int columnBackground;
	private int selectedIndex;
	private FrameLayout tabContent;
	private LinearLayout tabLayout;
	private ImageView mFadeRightView;
	private ImageView mTabSortView;
	private final List<View> itemViews = new ArrayList<>();

	public CompColumnBarBaseView(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	public CompColumnBarBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	private void init() {
		readAttrs(null);
		setBackgroundColor(columnBackground);
		initFadeView();
	}

	/** The bar is columnHeight high, whatever layout params its host gives it. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Util.toDip(columnHeight), MeasureSpec.EXACTLY));
	}

	/** Reads the bar's settings, "attrs/CompColumnBar/...", from the module's data. */
	public void setModuleData(Map<String, String> module_data) {
		this.module_data = module_data;
		readAttrs(module_data);
		setBackgroundColor(columnBackground);
		if (mFadeRightView != null) {
			mFadeRightView.setImageDrawable(getFadeDrawable(GradientDrawable.Orientation.RIGHT_LEFT));
		}
		if (mFadeLeftView instanceof ImageView) {
			((ImageView) mFadeLeftView).setImageDrawable(getFadeDrawable(GradientDrawable.Orientation.LEFT_RIGHT));
		}
	}

	private void readAttrs(Map<String, String> map) {
		String key = "attrs/CompColumnBar/";
		columnHeight = ConfigureUtils.getMultiNum(map, key + "columnHeight", 40);
		columnFontSize = ConfigureUtils.getMultiNum(map, key + "columnFontSize", 15);
		selectedColumnFontSize = ConfigureUtils.getMultiNum(map, key + "selectedColumnFontSize", columnFontSize);
		columnTextColor = ConfigureUtils.getMultiColor(map, key + "columnTextColor", "#333333");
		columnSelectedTextColor = ConfigureUtils.getMultiColorByMain(map, ConfigureUtils.config_map,
				key + "columnSelectedTextColor", "attrs/colorScheme", "#0071FF");
		columnBackground = ConfigureUtils.getMultiColor(map, key + "columnBackground", "#ffffff");
		columnAverage = "1".equals(ConfigureUtils.getMultiValue(map, key + "columnAverage", "0"));
		maxCount = Math.max(1, ConfigureUtils.getMultiNum(map, key + "columnMaxCount", 5));
		tagPading = Util.toDip(ConfigureUtils.getMultiNum(map, key + "columnTagPadding", 10));
		extraWidthPixels = Util.toDip(ConfigureUtils.getMultiNum(map, key + "columnExtraWidth", 0));
		columnLineWidth = Util.toDip(ConfigureUtils.getMultiNum(map, key + "columnLineWidth", 0));
		columnBottomLineDistance = Util.toDip(ConfigureUtils.getMultiNum(map, key + "columnBottomLineDistance", 0));
		cursorLineHeight = Util.toDip(ConfigureUtils.getMultiNum(map, key + "cursorLineHeight", 2));
		cursorLineColor = ConfigureUtils.getMultiColorByMain(map, ConfigureUtils.config_map,
				key + "cursorLineColor", "attrs/colorScheme", "#0071FF");
		cursorBackground = ConfigureUtils.getMultiColor(map, key + "cursorBackground", "#00000000");
		openColumnSort = "1".equals(ConfigureUtils.getMultiValue(map, key + "openColumnSort", "0"));
	}

	public void setActionBar(BaseActionBar actionBar) {
		this.actionBar = actionBar;
	}

	/** The tabs to show and the pager they follow (null for none); showColunmBar builds them. */
	public void setCompBar(ViewPager viewPager, List<TabData> tagsList) {
		this.tagsList = tagsList;
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(pageChangeListener);
		}
		mViewPager = viewPager;
		if (viewPager != null) {
			viewPager.addOnPageChangeListener(pageChangeListener);
		}
	}

	public void setColumnItemZoom(boolean columnItemZoom) {
		this.columnItemZoom = columnItemZoom;
	}

	public CompColumnBarBase setIColumnBarCursor(IColumnBarCursor iColumnBarCursor) {
		this.iColumnBarCursor = iColumnBarCursor;
		return this;
	}

	public IColumnBarCursor getiColumnBarCursor() {
		return iColumnBarCursor;
	}

	/** Builds the view of each tab; the style gives it. */
	public IColumnBarItem getiColumnBarItem() {
		return null;
	}

	/** Text colour of a tab that is not selected. */
	public int getColumnTextColor() {
		return columnTextColor;
	}

	/**
	 * Builds the scroll layout of the tabs, the fade views at its ends and the sort button on the
	 * right.
	 */
	protected void initFadeView() {
		mTabSortView = new ImageView(mContext);
		mTabSortView.setId(SORT_ID);
		mTabSortView.setScaleType(ImageView.ScaleType.CENTER);
		mTabSortView.setImageResource(R.drawable.tab_sort_icon);
		mTabSortView.setVisibility(View.GONE);
		mTabSortView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The column sort screen belongs to the list container; it hears this event.
				EventUtil.getInstance().post(ConfigureUtils.getMultiValue(module_data, "sign", ""), "column_sort", null);
			}
		});
		RelativeLayout.LayoutParams sortpar = new RelativeLayout.LayoutParams(Util.toDip(40), ViewGroup.LayoutParams.MATCH_PARENT);
		sortpar.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		addView(mTabSortView, sortpar);

		HorizontalScrollView scrollView = new HorizontalScrollView(mContext);
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		tabContent = new FrameLayout(mContext);
		tabLayout = new LinearLayout(mContext);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		tabLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
					int oldRight, int oldBottom) {
				moveCursor(selectedIndex, 0);
			}
		});
		tabContent.addView(tabLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
		scrollView.addView(tabContent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
		mScrollLayout = scrollView;
		addView(mScrollLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Util.toDip(columnHeight)));

		mFadeLeftView = new ImageView(mContext);
		((ImageView) mFadeLeftView).setScaleType(ImageView.ScaleType.FIT_XY);
		((ImageView) mFadeLeftView).setImageDrawable(getFadeDrawable(GradientDrawable.Orientation.LEFT_RIGHT));
		RelativeLayout.LayoutParams leftpar = new RelativeLayout.LayoutParams(Util.toDip(10), RelativeLayout.LayoutParams.MATCH_PARENT);
		leftpar.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		addView(mFadeLeftView, leftpar);

		mFadeRightView = new ImageView(mContext);
		mFadeRightView.setScaleType(ImageView.ScaleType.FIT_XY);
		mFadeRightView.setImageDrawable(getFadeDrawable(GradientDrawable.Orientation.RIGHT_LEFT));
		RelativeLayout.LayoutParams rightpar = new RelativeLayout.LayoutParams(Util.toDip(10), RelativeLayout.LayoutParams.MATCH_PARENT);
		rightpar.addRule(RelativeLayout.LEFT_OF, SORT_ID);
		rightpar.alignWithParent = true;
		addView(mFadeRightView, rightpar);
	}

	/** From the bar's background at the given edge to transparent. */
	private GradientDrawable getFadeDrawable(GradientDrawable.Orientation orientation) {
		return new GradientDrawable(orientation, new int[]{columnBackground, columnBackground & 0x00ffffff});
	}

	/**
	 * Sets itemWidth from the number of tabs: with columnAverage at most maxCount tabs share the
	 * width left by extraWidthPixels; else the tabs wrap their text and the fade views show.
	 */
	protected void initTagWidth() {
		if (columnAverage && tagsList.size() > 0) {
			int count = Math.min(maxCount, tagsList.size());
			itemWidth = (getBarWidth() - extraWidthPixels) / count;
			isHasFadeView = false;
		} else {
			itemWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
			isHasFadeView = true;
		}
	}

	private int getBarWidth() {
		return Variable.WIDTH > 0 ? Variable.WIDTH : getResources().getDisplayMetrics().widthPixels;
	}

	/** Builds the tabs from tagsList and shows the bar. */
	public void showColunmBar() {
		if (tagsList == null) {
			tagsList = new ArrayList<>();
		}
		initTagWidth();

		RelativeLayout.LayoutParams scrollpar = (RelativeLayout.LayoutParams) mScrollLayout.getLayoutParams();
		scrollpar.height = Util.toDip(columnHeight);
		if (openColumnSort) {
			scrollpar.addRule(RelativeLayout.LEFT_OF, SORT_ID);
		} else {
			scrollpar.removeRule(RelativeLayout.LEFT_OF);
		}
		mScrollLayout.setLayoutParams(scrollpar);
		Util.setVisibility(mTabSortView, openColumnSort ? View.VISIBLE : View.GONE);
		Util.setVisibility(mFadeLeftView, isHasFadeView ? View.VISIBLE : View.GONE);
		Util.setVisibility(mFadeRightView, isHasFadeView ? View.VISIBLE : View.GONE);

		tabLayout.removeAllViews();
		itemViews.clear();
		IColumnBarItem item = getiColumnBarItem();
		for (int i = 0; i < tagsList.size(); i++) {
			View itemView = item.getItemView(i, tagsList.get(i));
			final int position = i;
			itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mViewPager != null) {
						mViewPager.setCurrentItem(position);
					} else {
						selectTab(position);
					}
				}
			});
			ViewGroup.LayoutParams par = itemView.getLayoutParams();
			tabLayout.addView(itemView, par instanceof LinearLayout.LayoutParams ? par
					: new LinearLayout.LayoutParams(itemWidth > 0 ? itemWidth : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
			itemViews.add(itemView);
		}

		if (mCursorView != null && mCursorView.getParent() == tabContent) {
			tabContent.removeView(mCursorView);
		}
		IColumnBarCursor cursor = getiColumnBarCursor();
		if (cursor != null) {
			View cursorView = cursor.getCursorView();
			mCursorView = cursorView;
			tabContent.addView(cursorView, 0, new FrameLayout.LayoutParams(itemWidth > 0 ? itemWidth : 0, FrameLayout.LayoutParams.MATCH_PARENT));
		}
		setVisibility(View.VISIBLE);
		selectTab(mViewPager != null ? mViewPager.getCurrentItem() : 0);
	}

	/** Colours (and with columnItemZoom enlarges) the selected tab, scrolls it into view and moves the cursor. */
	private void selectTab(int position) {
		if (position < 0 || position >= itemViews.size()) {
			return;
		}
		selectedIndex = position;
		float zoom = columnFontSize > 0 ? (float) selectedColumnFontSize / columnFontSize : 1f;
		for (int i = 0; i < itemViews.size(); i++) {
			View itemView = itemViews.get(i);
			if (itemView instanceof TextView) {
				((TextView) itemView).setTextColor(i == position ? columnSelectedTextColor : getColumnTextColor());
			}
			if (columnItemZoom) {
				itemView.setScaleX(i == position ? zoom : 1f);
				itemView.setScaleY(i == position ? zoom : 1f);
			}
		}
		View selected = itemViews.get(position);
		((HorizontalScrollView) mScrollLayout).smoothScrollTo(selected.getLeft() - (mScrollLayout.getWidth() - selected.getWidth()) / 2, 0);
		moveCursor(position, 0);
	}

	/** Puts the cursor under the tab at position, offset of the way to the next one. */
	private void moveCursor(int position, float offset) {
		if (mCursorView == null || position < 0 || position >= itemViews.size()) {
			return;
		}
		View current = itemViews.get(position);
		View next = position + 1 < itemViews.size() ? itemViews.get(position + 1) : current;
		int width = Math.round(current.getWidth() + (next.getWidth() - current.getWidth()) * offset);
		mCursorView.setTranslationX(current.getLeft() + (next.getLeft() - current.getLeft()) * offset);
		ViewGroup.LayoutParams par = mCursorView.getLayoutParams();
		if (par != null && par.width != width) {
			par.width = width;
			mCursorView.setLayoutParams(par);
		}
	}

	private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			moveCursor(position, positionOffset);
		}

		@Override
		public void onPageSelected(int position) {
			selectTab(position);
		}
	};
}
