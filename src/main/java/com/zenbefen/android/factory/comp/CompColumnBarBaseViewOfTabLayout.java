package com.zenbefen.android.factory.comp;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.actionbar.BaseActionBar;
import com.zenbefen.android.factory.views.tab.magicindicator.MagicIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.Map;

/**
 * Column bar built on the magic indicator: tabs from the ViewPager's titles in a CommonNavigator,
 * a line indicator under the selected tab, fade views at the ends and an optional sort button on
 * the right. Subclasses give the content layout, the indicator and the title views.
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
		int layout = getContentLayout();
		if (layout != 0) {
			view = LayoutInflater.from(context).inflate(layout, this, true);
		}
		// TODO(#9): add the tab layout, the right fade view and the sort view.
	}

	/** Reads the bar's own settings. */
	protected void initConfig() {
		// TODO(#9)
	}

	/** Layout inflated into the bar. */
	protected int getContentLayout() {
		return 0;
	}

	/** Reads the bar attrs from the module's configuration. */
	public void setModuleData(Map<String, String> module_data) {
		this.module_data = module_data;
		// TODO(#9): read the bar attrs.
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
		// TODO(#9)
	}

	/** Whether the tabs fit the width evenly. */
	public boolean checkAvrage() {
		// TODO(#9)
		return false;
	}

	/** Width taken by things beside the tabs. */
	protected int getOtherLen() {
		// TODO(#9)
		return 0;
	}

	/** Adapter giving the navigator a title view per page and the indicator. */
	public CommonNavigatorAdapter getCommonNavigatorAdapter() {
		// TODO(#9)
		return null;
	}

	protected IPagerIndicator getPagerIndicator() {
		// TODO(#9)
		return null;
	}

	protected SimplePagerTitleView getPagerTitleView() {
		// TODO(#9)
		return null;
	}

	/** Drawable with this name, or 0 if there is none. */
	public int getActionBackground(String name) {
		if (TextUtils.isEmpty(name)) {
			return 0;
		}
		return getResources().getIdentifier(name, "drawable", mContext.getPackageName());
	}

	protected void setColumnBarBg() {
		// TODO(#9)
	}

	protected void initFadeView() {
		// TODO(#9)
	}

	/** Adds the sort button to the container. */
	public void initColumnSortLayout(RelativeLayout tabSortContainerLayout) {
		// TODO(#9)
	}

	public void refreshSortLogo() {
		// TODO(#9)
	}

	/** Sets barHeight to the status bar height. */
	public void initStateBarHeight() {
		// TODO(#9)
	}

	protected void setListener() {
		// TODO(#9)
	}

	/** Asks for new contents and shows the notification point. */
	public void requestNotification() {
		// TODO(#9)
	}

	public void hideNotifications() {
		// TODO(#9)
	}
}
