package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title that shows its text in the normal colour, or in the selected colour while selected.
 * The text is on one line, centred, with 10dp of padding on each side.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
	protected int normalColor = 0xff333333;
	protected int selectedColor = 0xff0071ff;
	/** Whether the navigator has this title as the selected one. */
	protected boolean titleSelected;

	public SimplePagerTitleView(Context context) {
		this(context, null);
	}

	public SimplePagerTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
		setPadding(padding, 0, padding, 0);
		setSingleLine();
		setEllipsize(TextUtils.TruncateAt.END);
		setTextColor(normalColor);
	}

	public void setNormalColor(int normalColor) {
		this.normalColor = normalColor;
		if (!titleSelected) {
			setTextColor(normalColor);
		}
	}

	public void setSelectedColor(int selectedColor) {
		this.selectedColor = selectedColor;
		if (titleSelected) {
			setTextColor(selectedColor);
		}
	}

	@Override
	public void onSelected(int index, int totalCount) {
		titleSelected = true;
		setTextColor(selectedColor);
	}

	@Override
	public void onDeselected(int index, int totalCount) {
		titleSelected = false;
		setTextColor(normalColor);
	}

	@Override
	public void onLeave(int index, int totalCount, float leavePercent) {
	}

	@Override
	public void onEnter(int index, int totalCount, float enterPercent) {
	}
}
