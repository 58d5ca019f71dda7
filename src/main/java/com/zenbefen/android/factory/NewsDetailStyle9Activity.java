/*
 * News detail screen variant that supplies its own layout and page template. initView binds the
 * web view, bottom bar and audio container from that layout after the base views, then hands setup
 * to setView.
 */
package com.zenbefen.android.factory;

import android.widget.AbsoluteLayout;

import com.zenbefen.android.factory.compnewsdetailstyle9.R;
import com.zenbefen.android.factory.view.NewsDetailBottomStyle9;
import com.zenbefen.android.factory.views.jswebview.SimpleBridgeWebView;

public class NewsDetailStyle9Activity extends NewsDetailSimpleBaseActivity {

    @Override
    protected int getResId() {
        return R.layout.news_detail_layout_style9;
    }

    @Override
    protected void initView() {
        initBaseViews();
        mWebView = (SimpleBridgeWebView) findViewById(R.id.webView);
        detailBottomView = (NewsDetailBottomStyle9) findViewById(R.id.detail_bottom_layout9);
        audioContainer = (AbsoluteLayout) findViewById(R.id.audio_container);
        setView();
    }

    @Override
    protected String getTemplate() {
        return "newstemplate/newspage_new.html";
    }

}
