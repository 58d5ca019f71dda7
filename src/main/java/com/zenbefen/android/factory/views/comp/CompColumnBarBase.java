package com.zenbefen.android.factory.views.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.bean.TabData;

/**
 * Root of the column (tab) bars: a RelativeLayout that the bar styles fill. It names the two
 * pieces a style supplies, the cursor under the selected tab and the view of each tab.
 */
public class CompColumnBarBase extends RelativeLayout {

	/**
	 * Builds the cursor view shown under the selected tab.
	 */
	public interface IColumnBarCursor {
		View getCursorView();
	}

	/**
	 * Builds the view of the tab at position for its column data.
	 */
	public interface IColumnBarItem {
		View getItemView(int position, TabData bean);
	}

	public CompColumnBarBase(Context context) {
		super(context);
	}

	public CompColumnBarBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
