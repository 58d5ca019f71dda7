package com.zenbefen.android.factory.views.tab.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Tab bar that shows a {@link CommonNavigator} and passes it the pager's page events; the owner
 * forwards them from its ViewPager.OnPageChangeListener.
 */
public class MagicIndicator extends FrameLayout {
	private CommonNavigator navigator;

	public MagicIndicator(Context context) {
		super(context);
	}

	public MagicIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the navigator in place of any earlier one.
	 */
	public void setNavigator(CommonNavigator navigator) {
		if (this.navigator == navigator) {
			return;
		}
		removeAllViews();
		this.navigator = navigator;
		if (navigator != null) {
			if (navigator.getParent() instanceof ViewGroup) {
				((ViewGroup) navigator.getParent()).removeView(navigator);
			}
			addView(navigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (navigator != null) {
			navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	public void onPageSelected(int position) {
		if (navigator != null) {
			navigator.onPageSelected(position);
		}
	}

	public void onPageScrollStateChanged(int state) {
		if (navigator != null) {
			navigator.onPageScrollStateChanged(state);
		}
	}
}
