package com.zenbefen.android.factory.views.jswebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView in which the news detail page renders its article.
 */
public class SimpleBridgeWebView extends WebView {

	public SimpleBridgeWebView(Context context) {
		super(context);
	}

	public SimpleBridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
