package com.zenbefen.android.factory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.zenbefen.android.factory.base.BaseSimpleActivity;
import com.zenbefen.android.factory.simpleutil.NewsDetailSimpleUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.MXUTimeFormatUtil;
import com.zenbefen.android.factory.util.MixBottomLayoutListener;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.view.NewsDetailBottomStyle9;
import com.zenbefen.android.factory.views.jswebview.SimpleBridgeWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Collections;

/**
 * Base of the news (web) detail screens: shows the subclass layout, lets the subclass bind the web
 * view, bottom bar and audio container in initView, and renders the article into the web view
 * from the subclass's HTML template. The article (extra "id") comes from the global detail api,
 * from the cache first and then from the network. The template's {{title}}, {{source}},
 * {{time}} and {{content}} are replaced by the article's title, source, publish time and body.
 * The bottom bar's back closes the screen and its comment opens the comment module.
 */
public class NewsDetailSimpleBaseActivity extends BaseSimpleActivity {

	protected SimpleBridgeWebView mWebView;
	protected NewsDetailBottomStyle9 detailBottomView;
	protected AbsoluteLayout audioContainer;
	/** Id of the article shown. */
	protected String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.setVisibility(View.GONE);
		id = bundle.getString("id");
		setContentView(getResId());
		initView();
	}

	/** Layout of the screen. */
	protected int getResId() {
		return 0;
	}

	/** Binds the views of the layout, then calls setView. */
	protected void initView() {
	}

	/** Path of the HTML template (under assets) the article is rendered with. */
	protected String getTemplate() {
		return "";
	}

	/** Sets up the web view and bottom bar and loads the article. */
	void setView() {
		detailBottomView.setCallBackListener(new MixBottomLayoutListener() {
			@Override
			public void onBackAction() {
				goBack();
			}

			@Override
			public void onCommentAction() {
				Go2Util.goTo(mContext, Go2Util.join(sign, NewsDetailSimpleUtil.COMMENT_CLASS_NAME, Collections.singletonMap("id", id)),
						"", "", null);
			}
		});
		final String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "publish/detail_url") + "&id=" + id;
		loadCacheFirst(url, this::render);
	}

	/** Renders the article answer json into the web view; false when it cannot be read. */
	private boolean render(String json) {
		String html;
		try {
			JSONObject article = new JSONObject(json);
			html = ConfigureUtils.readAsset(this, getTemplate())
					.replace("{{title}}", TextUtils.htmlEncode(JsonUtil.parseJsonBykey(article, "title")))
					.replace("{{source}}", TextUtils.htmlEncode(JsonUtil.parseJsonBykey(article, "source")))
					.replace("{{time}}", formatTime(JsonUtil.parseJsonBykey(article, "publish_time")))
					.replace("{{content}}", JsonUtil.parseJsonBykey(article, "content"));
		} catch (JSONException | IOException e) {
			return false;
		}
		mWebView.loadDataWithBaseURL(ConfigureUtils.getBaseUrl(), html, "text/html", "utf-8", null);
		showContentView(false, null);
		return true;
	}

	/** A publish time in seconds as "yyyy-MM-dd HH:mm"; any other text as it is. */
	private static String formatTime(String time) {
		if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
			return TextUtils.htmlEncode(time);
		}
		return MXUTimeFormatUtil.getStandardTime(Long.parseLong(time));
	}
}
