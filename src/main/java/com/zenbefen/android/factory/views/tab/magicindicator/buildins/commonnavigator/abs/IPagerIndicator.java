package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Mark under the selected title of a
 * {@link com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.CommonNavigator}.
 * Implementations are Views; the navigator lays them out behind the titles, over the same area.
 */
public interface IPagerIndicator {

	/**
	 * The pager's scroll position, as in ViewPager.OnPageChangeListener.onPageScrolled.
	 */
	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	/**
	 * The bounds of each title, in this indicator's coordinates, after the titles were laid out.
	 */
	void onPositionDataProvide(List<Rect> positions);
}
