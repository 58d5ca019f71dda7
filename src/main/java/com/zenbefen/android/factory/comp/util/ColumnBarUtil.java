package com.zenbefen.android.factory.comp.util;

import android.content.Context;

import com.zenbefen.android.factory.interfaces.DoNextListener;

/**
 * Helpers of the column bars.
 */
public class ColumnBarUtil {

	/**
	 * Asks how many contents are newer than lastContentId and passes the count, as a string, to
	 * listener.doNext.
	 */
	public static void requestNotification(Context context, String lastContentId, DoNextListener listener) {
		// TODO(#9): request the count of new contents and pass it on.
	}
}
