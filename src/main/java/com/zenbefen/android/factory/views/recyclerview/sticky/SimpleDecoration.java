package com.zenbefen.android.factory.views.recyclerview.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenbefen.android.factory.views.recyclerview.sticky.listener.PowerGroupListener;

/**
 * RecyclerView decoration that puts a group header above each row whose group name (from
 * PowerGroupListener) is not null: the row is moved down by the group height and the listener's
 * group view is drawn in the space above it, as wide as the list.
 */
public class SimpleDecoration extends RecyclerView.ItemDecoration {

	private final PowerGroupListener groupListener;
	private final int groupHeight;

	private SimpleDecoration(PowerGroupListener groupListener, int groupHeight) {
		this.groupListener = groupListener;
		this.groupHeight = groupHeight;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		int position = parent.getChildAdapterPosition(view);
		if (position != RecyclerView.NO_POSITION && groupListener.getGroupName(position) != null) {
			outRect.top = groupHeight;
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		int left = parent.getPaddingLeft();
		int width = parent.getWidth() - parent.getPaddingRight() - left;
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(child);
			if (position == RecyclerView.NO_POSITION || groupListener.getGroupName(position) == null) {
				continue;
			}
			View groupView = groupListener.getGroupView(position);
			if (groupView == null) {
				continue;
			}
			groupView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
			groupView.layout(0, 0, width, groupHeight);
			int save = c.save();
			c.translate(left, child.getTop() + child.getTranslationY() - groupHeight);
			groupView.draw(c);
			c.restoreToCount(save);
		}
	}

	/**
	 * Builds a SimpleDecoration.
	 */
	public static class Builder {

		private final PowerGroupListener groupListener;
		private int groupHeight;

		private Builder(PowerGroupListener groupListener) {
			this.groupListener = groupListener;
		}

		/**
		 * Starts a builder whose group names and header views come from listener.
		 */
		public static Builder init(PowerGroupListener listener) {
			return new Builder(listener);
		}

		/**
		 * Height of each group header in px.
		 */
		public Builder setGroupHeight(int groupHeight) {
			this.groupHeight = groupHeight;
			return this;
		}

		public SimpleDecoration build() {
			return new SimpleDecoration(groupListener, groupHeight);
		}
	}
}
