package com.zenbefen.android.factory.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenbefen.android.factory.actionbar.BaseActionBar;
import com.zenbefen.android.factory.bean.TabData;
import com.zenbefen.android.factory.views.comp.CompColumnBarBase;

import java.util.List;

/**
 * Column bar drawn from views: a horizontally scrolling row of tabs (one item view per TabData),
 * a cursor view under the selected tab and fade views at the ends. Subclasses give the item and
 * cursor views and may size the tabs in initTagWidth.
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

	public CompColumnBarBaseView(Context context) {
		super(context);
		this.mContext = context;
	}

	public CompColumnBarBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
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

	/** Builds the view of each tab. */
	public IColumnBarItem getiColumnBarItem() {
		// TODO(#9): plain text tabs.
		return null;
	}

	/** Text colour of a tab that is not selected. */
	public int getColumnTextColor() {
		// TODO(#9): from the attrs.
		return 0;
	}

	/** Builds the fade views and the scroll layout. */
	protected void initFadeView() {
		// TODO(#9)
	}

	/** Sets itemWidth from the number of tabs. */
	protected void initTagWidth() {
		// TODO(#9)
	}

	/** Builds the tabs from tagsList and shows the bar. */
	public void showColunmBar() {
		// TODO(#9)
	}
}
