package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenbefen.android.factory.variable.Variable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Checks an api response before it is parsed. A response is valid when it is a JSON array or
 * object that is not empty and not an error object (one holding "ErrorCode" or "error"). When
 * asked to, an invalid response with an error text ("ErrorText", "error_message" or "error") is
 * toasted.
 */
public class ValidateHelper {

	/** Same as {@link #isHogeValidData(Context, String, boolean)} with the toast on. */
	public static boolean isHogeValidData(Context context, String data) {
		return isHogeValidData(context, data, true);
	}

	/** True when {@code data} is valid; {@code showToast} toasts the error text of an invalid one. */
	public static boolean isHogeValidData(Context context, String data, boolean showToast) {
		return check(context, data, showToast);
	}

	/** Same as {@link #isValidData(Activity, String, boolean)} with the toast on. */
	public static boolean isValidData(Context context, String data) {
		return check(context, data, true);
	}

	/** True when {@code data} is valid; {@code showToast} toasts the error text of an invalid one. */
	public static boolean isValidData(Activity activity, String data, boolean showToast) {
		return check(activity, data, showToast);
	}

	private static boolean check(Context context, String data, boolean showToast) {
		if (TextUtils.isEmpty(data) || TextUtils.isEmpty(data.trim())) {
			return false;
		}
		Object json;
		try {
			json = new JSONTokener(data.trim()).nextValue();
		} catch (JSONException e) {
			return false;
		}
		if (json instanceof JSONArray) {
			return ((JSONArray) json).length() > 0;
		}
		if (!(json instanceof JSONObject)) {
			return false;
		}
		JSONObject obj = (JSONObject) json;
		if (obj.length() == 0) {
			return false;
		}
		if (obj.has(Variable.ERRORCODE) || obj.has("error")) {
			String text = obj.optString(Variable.ERRORTEXT, obj.optString("error_message", obj.optString("error", "")));
			if (showToast && context != null && !TextUtils.isEmpty(text)) {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		return true;
	}
}
