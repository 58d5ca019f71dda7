package com.zenbefen.android.factory.util;

import android.content.Context;

import com.zenbefen.android.factory.bean.StyleListBean;

/**
 * Statistics hook for opening a news item from a list.
 */
public class NewsJsonUtil {

	/**
	 * Reports the read of the item as a cloud "click" (see StyleListUtil.onStatiticsAction).
	 */
	public static void onNewsStatiticsAction(Context context, StyleListBean bean) {
		StyleListUtil.onStatiticsAction(context, bean);
	}
}
