package com.zenbefen.android.factory.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Helpers of the search screen.
 */
public class SearchUtil {

	/**
	 * Focuses the edit text and opens the soft keyboard for it.
	 */
	public static void showSoftInput(Context context, EditText editText) {
		if (context == null || editText == null) {
			return;
		}
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
