package com.zenbefen.android.factory.views.recyclerview.sticky;

import android.support.v7.widget.RecyclerView;

import com.zenbefen.android.factory.views.recyclerview.sticky.listener.PowerGroupListener;

/**
 * RecyclerView decoration that puts a group header (from PowerGroupListener) above the first row
 * of each group and keeps the current group's header stuck to the top.
 */
public class SimpleDecoration extends RecyclerView.ItemDecoration {

	private final PowerGroupListener groupListener;
	private final int groupHeight;

	private SimpleDecoration(PowerGroupListener groupListener, int groupHeight) {
		this.groupListener = groupListener;
		this.groupHeight = groupHeight;
		// TODO(#6) offsets and drawing of the group headers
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
