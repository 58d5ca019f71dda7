package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies the titles and the indicator of a
 * {@link com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.CommonNavigator}.
 */
public abstract class CommonNavigatorAdapter {

	/** Number of titles. */
	public abstract int getCount();

	/** A new title view for the page at index; it must be a View. */
	public abstract IPagerTitleView getTitleView(Context context, int index);

	/** A new indicator, a View, or null for none. */
	public abstract IPagerIndicator getIndicator(Context context);
}
