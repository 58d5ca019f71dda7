package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tab titles from a {@link CommonNavigatorAdapter}, with the adapter's indicator drawn
 * behind them. The titles scroll sideways, keeping the selected one centred where they can, or in
 * adjust mode share the width equally. It follows the pager through the page events that
 * {@link com.zenbefen.android.factory.views.tab.magicindicator.MagicIndicator} passes on; the
 * first title is selected until a page is selected.
 */
public class CommonNavigator extends FrameLayout {
	private CommonNavigatorAdapter adapter;
	private boolean adjustMode;
	/** Sideways and top padding of each title; negative keeps the title's own padding. */
	private int itemPaddingHorizontal = -1;
	private int itemPaddingTop = -1;
	private int itemMarginLeft;
	private int itemMarginTop;

	private HorizontalScrollView scrollView;
	private LinearLayout titleContainer;
	private IPagerIndicator indicator;
	private final List<IPagerTitleView> titles = new ArrayList<>();
	private final List<Rect> positions = new ArrayList<>();
	private int selectedIndex;
	private int scrollState = ViewPager.SCROLL_STATE_IDLE;
	private int lastPosition;
	private float lastOffset;

	public CommonNavigator(Context context) {
		super(context);
	}

	public CommonNavigator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Builds the titles and the indicator from the adapter.
	 */
	public void setAdapter(CommonNavigatorAdapter adapter) {
		this.adapter = adapter;
		build();
	}

	/**
	 * In adjust mode the titles share the width equally and do not scroll.
	 */
	public void setAdjustMode(boolean adjustMode) {
		this.adjustMode = adjustMode;
		build();
	}

	/**
	 * Padding of each title: horizontal on the left and right, top on the top (bottom none).
	 */
	public void setTabItemPadding(int horizontal, int top) {
		this.itemPaddingHorizontal = horizontal;
		this.itemPaddingTop = top;
		build();
	}

	/**
	 * Left and top margin of each title.
	 */
	public void setTabItemMargin(int left, int top) {
		this.itemMarginLeft = left;
		this.itemMarginTop = top;
		build();
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		lastPosition = position;
		lastOffset = positionOffset;
		int count = titles.size();
		for (int i = 0; i < count; i++) {
			IPagerTitleView title = titles.get(i);
			if (i == position) {
				title.onLeave(i, count, positionOffset);
			} else if (i == position + 1) {
				title.onEnter(i, count, positionOffset);
			} else if (i == selectedIndex) {
				title.onSelected(i, count);
			} else {
				title.onDeselected(i, count);
			}
		}
		if (indicator != null) {
			indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
		scrollToCenter(position, positionOffset);
	}

	public void onPageSelected(int position) {
		selectedIndex = position;
		applySelection();
		// Without a scroll (the page set at once) no scroll events follow to move the marks.
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			onPageScrolled(position, 0, 0);
		}
	}

	public void onPageScrollStateChanged(int state) {
		scrollState = state;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (titleContainer == null) {
			return;
		}
		List<Rect> current = new ArrayList<>();
		for (int i = 0; i < titleContainer.getChildCount(); i++) {
			View title = titleContainer.getChildAt(i);
			current.add(new Rect(titleContainer.getLeft() + title.getLeft(), titleContainer.getTop() + title.getTop(),
					titleContainer.getLeft() + title.getRight(), titleContainer.getTop() + title.getBottom()));
		}
		if (!current.equals(positions)) {
			positions.clear();
			positions.addAll(current);
			if (indicator != null) {
				indicator.onPositionDataProvide(new ArrayList<>(positions));
				indicator.onPageScrolled(lastPosition, lastOffset, 0);
			}
			scrollToCenter(lastPosition, lastOffset);
		}
	}

	private void build() {
		removeAllViews();
		titles.clear();
		positions.clear();
		indicator = null;
		scrollView = null;
		titleContainer = null;
		if (adapter == null) {
			return;
		}
		Context context = getContext();
		FrameLayout content = new FrameLayout(context);
		titleContainer = new LinearLayout(context);
		titleContainer.setOrientation(LinearLayout.HORIZONTAL);
		if (adjustMode) {
			addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			scrollView = new HorizontalScrollView(context);
			scrollView.setHorizontalScrollBarEnabled(false);
			scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
			scrollView.setFillViewport(true);
			addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			IPagerTitleView title = adapter.getTitleView(context, i);
			View view = (View) title;
			if (itemPaddingHorizontal >= 0) {
				view.setPadding(itemPaddingHorizontal, Math.max(0, itemPaddingTop), itemPaddingHorizontal, 0);
			}
			LinearLayout.LayoutParams lp = adjustMode
					? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
					: new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			lp.leftMargin = itemMarginLeft;
			lp.topMargin = itemMarginTop;
			titleContainer.addView(view, lp);
			titles.add(title);
		}
		indicator = adapter.getIndicator(context);
		if (indicator instanceof View) {
			// Behind the titles, so a background set on the indicator does not hide them.
			content.addView((View) indicator, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (selectedIndex >= count) {
			selectedIndex = Math.max(0, count - 1);
		}
		applySelection();
	}

	private void applySelection() {
		int count = titles.size();
		for (int i = 0; i < count; i++) {
			if (i == selectedIndex) {
				titles.get(i).onSelected(i, count);
			} else {
				titles.get(i).onDeselected(i, count);
			}
		}
	}

	/**
	 * Scrolls the titles so that the point between the current and the next title, at the given
	 * offset, sits in the middle.
	 */
	private void scrollToCenter(int position, float offset) {
		if (scrollView == null || positions.isEmpty()) {
			return;
		}
		int last = positions.size() - 1;
		float current = positions.get(Math.max(0, Math.min(last, position))).exactCenterX();
		float next = positions.get(Math.max(0, Math.min(last, position + 1))).exactCenterX();
		float center = current + (next - current) * offset;
		scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
	}
}
