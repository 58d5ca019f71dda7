package com.zenbefen.android.factory;

import android.os.Bundle;
import android.widget.AbsoluteLayout;

import com.zenbefen.android.factory.base.BaseSimpleActivity;
import com.zenbefen.android.factory.view.NewsDetailBottomStyle9;
import com.zenbefen.android.factory.views.jswebview.SimpleBridgeWebView;

/**
 * Base of the news (web) detail screens: shows the subclass layout, lets the subclass bind the web
 * view, bottom bar and audio container in initView, and renders the article into the web view
 * from the subclass's HTML template.
 */
public class NewsDetailSimpleBaseActivity extends BaseSimpleActivity {

	protected SimpleBridgeWebView mWebView;
	protected NewsDetailBottomStyle9 detailBottomView;
	protected AbsoluteLayout audioContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		// TODO(#8): set up the web view and bottom bar, load the article and render it.
	}
}
