package com.zenbefen.android.factory.comp.util;

import android.content.Context;

import com.zenbefen.android.factory.interfaces.DoNextListener;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the column bars.
 */
public class ColumnBarUtil {

	/**
	 * Asks how many contents are newer than lastContentId and passes the count, as a string, to
	 * listener.doNext. The url is the global api "column_new_count" with "since_id"; a failed
	 * request passes nothing.
	 */
	public static void requestNotification(Context context, String lastContentId, final DoNextListener listener) {
		Map<String, String> params = new HashMap<>();
		params.put("since_id", lastContentId == null ? "" : lastContentId);
		String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "column_new_count", params);
		DataRequestUtil.getInstance(context).request(url, new DataRequestUtil.SuccessResponseListener() {
			@Override
			public void successResponse(String response) {
				try {
					String count = String.valueOf(new JSONObject(response).getInt("count"));
					if (listener != null) {
						listener.doNext(count);
					}
				} catch (JSONException e) {
					// Not a count: nothing to show.
				}
			}
		}, null);
	}
}
