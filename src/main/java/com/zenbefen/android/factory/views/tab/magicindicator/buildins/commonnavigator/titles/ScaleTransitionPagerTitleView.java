package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab title that grows to the max scale and turns to the selected colour while selected. Both
 * change gradually as the pager is dragged between pages.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
	private float maxScale = 1.2f;

	public ScaleTransitionPagerTitleView(Context context) {
		super(context);
	}

	public ScaleTransitionPagerTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Scale of the selected title; the others have scale 1. A value that is not a positive number
	 * is taken as 1.
	 */
	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale > 0 && !Float.isInfinite(maxScale) ? maxScale : 1f;
		applyScale(titleSelected ? this.maxScale : 1f);
	}

	@Override
	public void onSelected(int index, int totalCount) {
		super.onSelected(index, totalCount);
		applyScale(maxScale);
	}

	@Override
	public void onDeselected(int index, int totalCount) {
		super.onDeselected(index, totalCount);
		applyScale(1f);
	}

	@Override
	public void onLeave(int index, int totalCount, float leavePercent) {
		applyScale(maxScale + (1f - maxScale) * leavePercent);
		setTextColor(blend(selectedColor, normalColor, leavePercent));
	}

	@Override
	public void onEnter(int index, int totalCount, float enterPercent) {
		applyScale(1f + (maxScale - 1f) * enterPercent);
		setTextColor(blend(normalColor, selectedColor, enterPercent));
	}

	private void applyScale(float scale) {
		setScaleX(scale);
		setScaleY(scale);
	}

	/**
	 * The colour the given fraction of the way from one colour to the other, per ARGB channel.
	 */
	private static int blend(int from, int to, float fraction) {
		int a = blendChannel(from >>> 24, to >>> 24, fraction);
		int r = blendChannel((from >> 16) & 0xff, (to >> 16) & 0xff, fraction);
		int g = blendChannel((from >> 8) & 0xff, (to >> 8) & 0xff, fraction);
		int b = blendChannel(from & 0xff, to & 0xff, fraction);
		return (a << 24) | (r << 16) | (g << 8) | b;
	}

	private static int blendChannel(int from, int to, float fraction) {
		return Math.round(from + (to - from) * fraction);
	}
}
