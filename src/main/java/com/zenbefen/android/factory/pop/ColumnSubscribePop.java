package com.zenbefen.android.factory.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbefen.android.factory.comp.CompColumnBarStyle8OfTabLayout;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pop-up under the column bar for subscribing to the columns of a module: it lists the columns
 * that the module's api "column_list" answers (a JSON array of {"id", "title"}).
 */
public class ColumnSubscribePop extends PopupWindow {

	private final Context mContext;
	/** One row per column. */
	private final LinearLayout columnLayout;

	public ColumnSubscribePop(Context context) {
		super(context);
		this.mContext = context;
		columnLayout = new LinearLayout(context);
		columnLayout.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(context);
		scrollView.addView(columnLayout);
		setContentView(scrollView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
		setFocusable(true);
		setOutsideTouchable(true);
	}

	public static ColumnSubscribePop getColumnSubscribePop(Context context) {
		return new ColumnSubscribePop(context);
	}

	/** Builds the content for the module with this sign: its columns, as they arrive. */
	public void init(String sign) {
		String url = ConfigureUtils.getUrl(ConfigureUtils.getApiData(sign), "column_list");
		DataRequestUtil.getInstance(mContext).request(url, new DataRequestUtil.SuccessResponseListener() {
			@Override
			public void successResponse(String response) {
				try {
					JSONArray columns = new JSONArray(response);
					columnLayout.removeAllViews();
					for (int i = 0; i < columns.length(); i++) {
						JSONObject column = columns.getJSONObject(i);
						TextView textView = Util.getNewTextView(mContext);
						textView.setText(column.optString("title"));
						textView.setTag(column.optString("id"));
						textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
						textView.setPadding(Util.toDip(15), Util.toDip(10), Util.toDip(15), Util.toDip(10));
						columnLayout.addView(textView);
					}
				} catch (JSONException e) {
					// Not a column list: the pop stays empty.
				}
			}
		}, null);
	}

	/** Shows the pop below the bar, sliding in when animate. */
	public void showPop(CompColumnBarStyle8OfTabLayout anchor, boolean animate) {
		setAnimationStyle(animate ? android.R.style.Animation_Dialog : 0);
		showAsDropDown(anchor);
	}
}
