package com.zenbefen.android.factory.pop;

import android.content.Context;
import android.widget.PopupWindow;

import com.zenbefen.android.factory.comp.CompColumnBarStyle8OfTabLayout;

/**
 * Pop-up under the column bar for subscribing to the columns of a module.
 */
public class ColumnSubscribePop extends PopupWindow {

	private final Context mContext;

	public ColumnSubscribePop(Context context) {
		super(context);
		this.mContext = context;
	}

	public static ColumnSubscribePop getColumnSubscribePop(Context context) {
		return new ColumnSubscribePop(context);
	}

	/** Builds the content for the module with this sign. */
	public void init(String sign) {
		// TODO(#9): build the column list of the module.
	}

	/** Shows the pop below the bar. */
	public void showPop(CompColumnBarStyle8OfTabLayout anchor, boolean animate) {
		// TODO(#9): show the pop below the anchor.
	}
}
