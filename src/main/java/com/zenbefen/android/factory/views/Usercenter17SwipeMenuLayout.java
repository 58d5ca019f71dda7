package com.zenbefen.android.factory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

/**
 * Row that swipes left to show a menu (the record list's delete button). The first child is the
 * row's content and fills the width; the other children are the menu, laid out to its right. A
 * swipe past half the menu width opens it, a shorter one closes it, and a tap on the content of an
 * open row closes it.
 */
public class Usercenter17SwipeMenuLayout extends ViewGroup {
	private final Scroller scroller;
	private final int touchSlop;
	private boolean swipeEnable = true;
	private int menuWidth;
	private float downX;
	private float downY;
	private float lastX;
	private boolean dragging;
	/** A down on the content of an open row: its up closes the row instead of reaching the content. */
	private boolean closeOnUp;

	public Usercenter17SwipeMenuLayout(Context context) {
		this(context, null);
	}

	public Usercenter17SwipeMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Allows or forbids swiping. Forbidding it also closes an open menu at once.
	 */
	public void setSwipeEnable(boolean swipeEnable) {
		this.swipeEnable = swipeEnable;
		if (!swipeEnable) {
			scroller.forceFinished(true);
			scrollTo(0, 0);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();
		if (count == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		View content = getChildAt(0);
		measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
		MarginLayoutParams clp = (MarginLayoutParams) content.getLayoutParams();
		int width = resolveSize(content.getMeasuredWidth() + clp.leftMargin + clp.rightMargin, widthMeasureSpec);
		int height = resolveSize(content.getMeasuredHeight() + clp.topMargin + clp.bottomMargin, heightMeasureSpec);
		int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		menuWidth = 0;
		for (int i = 1; i < count; i++) {
			View menu = getChildAt(i);
			if (menu.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = menu.getLayoutParams();
			int menuWidthSpec = lp.width > 0
					? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			menu.measure(menuWidthSpec, menuHeightSpec);
			menuWidth += menu.getMeasuredWidth();
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		View content = getChildAt(0);
		MarginLayoutParams clp = (MarginLayoutParams) content.getLayoutParams();
		content.layout(clp.leftMargin, clp.topMargin,
				clp.leftMargin + content.getMeasuredWidth(), clp.topMargin + content.getMeasuredHeight());
		int left = r - l;
		for (int i = 1; i < count; i++) {
			View menu = getChildAt(i);
			if (menu.getVisibility() == GONE) {
				continue;
			}
			menu.layout(left, 0, left + menu.getMeasuredWidth(), menu.getMeasuredHeight());
			left += menu.getMeasuredWidth();
		}
		if (getScrollX() > menuWidth) {
			scrollTo(menuWidth, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!swipeEnable) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				lastX = downX;
				dragging = false;
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				// The content shows left of the menu; a down there on an open row only closes it.
				closeOnUp = getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
				return closeOnUp;
			case MotionEvent.ACTION_MOVE:
				return startDragIfSwiping(ev);
			default:
				return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swipeEnable) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				lastX = downX;
				dragging = false;
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!dragging) {
					startDragIfSwiping(ev);
				}
				if (dragging) {
					int scrollX = getScrollX() + (int) (lastX - ev.getX());
					scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
					lastX = ev.getX();
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
				} else if (closeOnUp) {
					smoothScrollTo(0);
				}
				dragging = false;
				closeOnUp = false;
				return true;
			default:
				return true;
		}
	}

	/**
	 * Starts a drag once the finger moved further sideways than the touch slop and more sideways
	 * than up or down.
	 */
	private boolean startDragIfSwiping(MotionEvent ev) {
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
			dragging = true;
			lastX = ev.getX();
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
		}
		return dragging;
	}

	private void smoothScrollTo(int x) {
		scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
		postInvalidateOnAnimation();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidateOnAnimation();
		}
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}
}
