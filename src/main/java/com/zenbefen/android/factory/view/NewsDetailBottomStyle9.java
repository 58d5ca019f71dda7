/*
 * Builds the bottom bar of a news detail screen by inflating a 44dp-tall layout into this vertical
 * LinearLayout and wiring a back image and a comment-create area to the inherited listener. Every
 * constructor runs init, which inflates and attaches the layout before looking up views and
 * calling setListeners, because the click handlers need those views to exist. changeStyle switches
 * the background between near-black and white, and initPhotoView forces the dark color. Clicks
 * made before setCallBackListener supplies a listener do nothing.
 */
package com.zenbefen.android.factory.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenbefen.android.factory.compnewsdetailstyle9.R;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.util.MixBottomLayoutListener;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.NewsDetailBottomBaseView;

public class NewsDetailBottomStyle9 extends NewsDetailBottomBaseView {
    private View view;
    private ImageView mBackView;
    private LinearLayout mCommentCreateLayout;
    private Context context;
    public NewsDetailBottomStyle9(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void setStyle(boolean isNight) {
        changeStyle(isNight);
    }


    @Override
    public void setCommentNum(String text) {
    }
    public NewsDetailBottomStyle9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NewsDetailBottomStyle9(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        // The layout is inflated with a null root, so layout params from its XML root are dropped;
        // the next line supplies explicit full-width, 44dp params instead.
        view = LayoutInflater.from(context).inflate(R.layout.news_detail_bottom_style9,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.toDip(44)));
        initView(view);
        addView(view);
        mBackView = (ImageView) view.findViewById(R.id.news9_bottom_back);
        // This lookup runs on the container, not on view, so it only finds the layout because
        // addView has already attached the inflated view.
        mCommentCreateLayout = (LinearLayout) findViewById(R.id.comment_create_layout);
        setListeners();
    }
    @Override
    public void initPhotoView() {
        super.initPhotoView();
        view.setBackgroundColor(0xff030303);
    }
    @Override
    public void changeStyle(boolean isNight){
        if(isNight){
            view.setBackgroundColor(0xff030303);
        }else {
            view.setBackgroundColor(Color.WHITE);
        }
    }
    @Override
    public void setListeners() {
        super.setListeners();

        // Both handlers read listener when clicked, not when attached, so a listener set later
        // through setCallBackListener still receives the events.
        mBackView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                if (listener!=null){
                    listener.onBackAction();
                }
            }
        });

        mCommentCreateLayout.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                if (listener!=null){
                    listener.onCommentAction();
                }
            }
        });
    }

    @Override
    public void setCallBackListener(MixBottomLayoutListener listener) {
        this.listener = listener;
    }
}
