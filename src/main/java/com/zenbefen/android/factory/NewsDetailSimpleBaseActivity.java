package com.zenbefen.android.factory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.zenbefen.android.factory.base.BaseSimpleActivity;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.MixBottomLayoutListener;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.view.NewsDetailBottomStyle9;
import com.zenbefen.android.factory.views.jswebview.SimpleBridgeWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the news (web) detail screens: shows the subclass layout, lets the subclass bind the web
 * view, bottom bar and audio container in initView, and renders the article into the web view
 * from the subclass's HTML template. The article (extra "id") comes from the global detail api,
 * from the cache first and then from the network. The template's {{title}}, {{source}},
 * {{time}} and {{content}} are replaced by the article's title, source, publish time and body.
 * The bottom bar's back closes the screen and its comment opens the comment module.
 */
public class NewsDetailSimpleBaseActivity extends BaseSimpleActivity {

	/** Class name (for Go2Util) of the comment module's screen, a module not in this code. */
	static final String COMMENT_CLASS_NAME = "CommentList";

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
				Go2Util.goTo(mContext, Go2Util.join(sign, COMMENT_CLASS_NAME, Collections.singletonMap("id", id)),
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
			html = readTemplate()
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

	private String readTemplate() throws IOException {
		try (InputStream in = getAssets().open(getTemplate())) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		}
	}

	/** A publish time in seconds as "yyyy-MM-dd HH:mm"; any other text as it is. */
	private static String formatTime(String time) {
		if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
			return TextUtils.htmlEncode(time);
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(time) * 1000));
	}
}
