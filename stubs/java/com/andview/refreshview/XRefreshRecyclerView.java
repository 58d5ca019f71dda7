// A small stand-in for the andview refresh library (com.andview.refreshview), written here: only
// what this project's code calls.
package com.andview.refreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.andview.refreshview.listener.RecyclerHeaderMoveListener;

/**
 * A RecyclerView with pull gestures. Pulled down at its top it follows the finger (the "header")
 * and, released far enough, asks for a refresh; pulled up at its end it follows the finger too
 * (the "footer", when loading more is on or {@link #setMoveFootWhenDisablePullLoadMore} allows
 * it) and, with loading more on, asks for more. Scrolling down onto the last item with loading
 * more on also asks for more. Released, the list slides back into place.
 */
public class XRefreshRecyclerView extends RecyclerView {

	/** Hears the requests the pull gestures make. */
	public interface OnPullListener {

		/** The header was pulled far enough and released. */
		void onPullRefresh();

		/** The footer was pulled far enough and released, or the list was scrolled to its end. */
		void onPullLoadMore();
	}

	/** The list moves half as far as the finger. */
	private static final float DRAG_RATE = 0.5f;

	/** Pulled distance in px that makes a release refresh (or load more). */
	private final int triggerDistance;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean moveFootWhenDisablePullLoadMore = true;
	private RecyclerHeaderMoveListener headerMoveListener;
	private OnPullListener pullListener;
	/** Raw y of the last touch event seen; -1 when no gesture is going on. */
	private float lastRawY = -1;
	/** Current pull: above 0 the header is pulled, below 0 the footer. */
	private int offsetY;
	/** True while the pull gesture, not the list's own scrolling, takes the touch events. */
	private boolean pulling;
	private ValueAnimator backAnimator;

	public XRefreshRecyclerView(Context context) {
		this(context, null);
	}

	public XRefreshRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		triggerDistance = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	/** Whether pulling the header down can refresh (on by default). */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	/** Whether the list asks for more at its end (off by default). */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
	}

	/** Whether the footer still follows the finger while loading more is off (on by default). */
	public void setMoveFootWhenDisablePullLoadMore(boolean move) {
		moveFootWhenDisablePullLoadMore = move;
	}

	public void setHeaderMoveListener(RecyclerHeaderMoveListener listener) {
		headerMoveListener = listener;
	}

	public void setOnPullListener(OnPullListener listener) {
		pullListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastRawY = e.getRawY();
		}
		return super.onInterceptTouchEvent(e);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastRawY = e.getRawY();
			if (backAnimator != null) {
				backAnimator.cancel();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw coordinates: the view itself moves while it is pulled.
			float rawY = e.getRawY();
			if (lastRawY < 0) {
				lastRawY = rawY;
			}
			float dy = rawY - lastRawY;
			lastRawY = rawY;
			if (pullBy(dy)) {
				if (!pulling) {
					pulling = true;
					// The list stops its own drag while the pull takes the events.
					superWithAction(e, MotionEvent.ACTION_CANCEL);
				}
				if (offsetY == 0) {
					// Back in place: the list's own drag starts again from here.
					pulling = false;
					superWithAction(e, MotionEvent.ACTION_DOWN);
				}
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastRawY = -1;
			if (pulling || offsetY != 0) {
				pulling = false;
				superWithAction(e, MotionEvent.ACTION_CANCEL);
				release();
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(e);
	}

	@Override
	public void onScrolled(int dx, int dy) {
		super.onScrolled(dx, dy);
		if (dy > 0 && pullLoadEnable && pullListener != null && isLastItemVisible()) {
			pullListener.onPullLoadMore();
		}
	}

	/** Moves the header or footer by the finger's move dy; false when the list should scroll. */
	private boolean pullBy(float dy) {
		int step = Math.round(dy * DRAG_RATE);
		if (offsetY > 0 || (offsetY == 0 && dy > 0 && pullRefreshEnable && !canScrollVertically(-1))) {
			moveTo(Math.max(0, offsetY + step));
			return true;
		}
		if (offsetY < 0 || (offsetY == 0 && dy < 0 && (pullLoadEnable || moveFootWhenDisablePullLoadMore)
				&& !canScrollVertically(1))) {
			moveTo(Math.min(0, offsetY + step));
			return true;
		}
		return false;
	}

	/** A release: refresh or load more when pulled far enough, then slide back. */
	private void release() {
		if (offsetY >= triggerDistance && pullRefreshEnable && pullListener != null) {
			pullListener.onPullRefresh();
		} else if (offsetY <= -triggerDistance && pullLoadEnable && pullListener != null) {
			pullListener.onPullLoadMore();
		}
		if (offsetY == 0) {
			return;
		}
		backAnimator = ValueAnimator.ofInt(offsetY, 0);
		backAnimator.setDuration(250);
		backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				moveTo((Integer) animation.getAnimatedValue());
			}
		});
		backAnimator.start();
	}

	private void moveTo(int y) {
		int old = offsetY;
		offsetY = y;
		setTranslationY(y);
		if (headerMoveListener != null && (y > 0 || old > 0)) {
			headerMoveListener.onHeaderMove(y / (double) triggerDistance, y);
		}
	}

	private boolean isLastItemVisible() {
		Adapter adapter = getAdapter();
		if (adapter == null || adapter.getItemCount() == 0) {
			return false;
		}
		LayoutManager layoutManager = getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager) {
			int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
			return last >= adapter.getItemCount() - 1;
		}
		return !canScrollVertically(1);
	}

	private void superWithAction(MotionEvent e, int action) {
		MotionEvent copy = MotionEvent.obtain(e);
		copy.setAction(action);
		super.onTouchEvent(copy);
		copy.recycle();
	}
}
