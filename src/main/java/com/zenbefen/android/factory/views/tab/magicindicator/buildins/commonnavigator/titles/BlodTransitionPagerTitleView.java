/*
 * Each callback first lets the scaling parent set size and colour, then sets the bold state;
 * setBold swaps between the default typeface and its bold form, so any other font family set on
 * the view is replaced.
 */
package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * Scaling tab title whose text is also bold while the title is selected, or more than half
 * selected while the pager is dragged.
 */
public class BlodTransitionPagerTitleView extends ScaleTransitionPagerTitleView {

	public BlodTransitionPagerTitleView(Context context) {
		super(context);
	}

	public BlodTransitionPagerTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onSelected(int index, int totalCount) {
		super.onSelected(index, totalCount);
		setBold(true);
	}

	@Override
	public void onDeselected(int index, int totalCount) {
		super.onDeselected(index, totalCount);
		setBold(false);
	}

	@Override
	public void onLeave(int index, int totalCount, float leavePercent) {
		super.onLeave(index, totalCount, leavePercent);
		// A title stays bold below the halfway mark, e.g. 0.4 is bold and 0.5 is not.
		setBold(leavePercent < 0.5f);
	}

	@Override
	public void onEnter(int index, int totalCount, float enterPercent) {
		super.onEnter(index, totalCount, enterPercent);
		// Uses >= so that at exactly 0.5 an entering title is bold while a leaving one is normal.
		setBold(enterPercent >= 0.5f);
	}

	private void setBold(boolean bold) {
		Typeface typeface = getTypeface();
		// Swaps only when the bold state differs or there is no typeface, so the many scroll
		// updates don't reset the typeface each time.
		if (typeface == null || ((typeface.getStyle() & Typeface.BOLD) != 0) != bold) {
			setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		}
	}
}
