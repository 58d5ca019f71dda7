/*
 * Binds one program item: a cover image, title, duration tag and a "currently playing" overlay,
 * sized so about two and a half items fit across the screen. initView computes the size and finds
 * the views, so it must run before setData, which uses both.
 */
package com.zenbefen.android.factory.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.adapter.NewsDetail9SeriesAdapter;
import com.zenbefen.android.factory.bean.VideoDetailBean;
import com.zenbefen.android.factory.compnewsdetailstyle9.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

public class NewsDetail9ProgrameViewHolder extends NewsDetail9BaseViewHolder {

    private TextView mTitleTv;
    private TextView mRightBottomMark;
    private TextView mLeftTopMark;
    private LinearLayout mCurrentPlayLayout;
    private ImageView mIndexPic;
    private TextView mTimeTv;

    public NewsDetail9ProgrameViewHolder(Context mContext, View itemView) {
        super(mContext,itemView);

    }

    @Override
    public void initView() {
        // For example, WIDTH 1080 and 16dp = 48px gives (1080 - 48) / 2.5 = 412.8, truncated to
        // 412, and height 412 * 59 / 105 = 231.
        width =  (int)((Variable.WIDTH - SizeUtils.dp2px(16))/2.5);
        height = width * 59 / 105;
        itemView.getLayoutParams().width = width;
        mTitleTv = retrieveView(R.id.news9_title_tv);
        mIndexPic = retrieveView(R.id.news9_indexpic);
        mTimeTv = retrieveView(R.id.news9_duration);
        mCurrentPlayLayout = retrieveView(R.id.news9_currentplay_layout);
        mIndexPic.getLayoutParams().width = width;
        mIndexPic.getLayoutParams().height = height;
    }

    @Override
    public void setData(VideoDetailBean bean, int position) {
        super.setData(bean, position);
        mTitleTv.setText(bean.getTitle());
        if(!TextUtils.isEmpty(bean.getIndexpic())){
            ImageLoaderUtil.loadingImg(mContext,bean.getIndexpic(),mIndexPic,width, height);
        }else {
            // Without a cover URL, the loading_50 placeholder is shown instead.
            ImageLoaderUtil.loadingImg(mContext, ImageLoaderUtil.loading_50, mIndexPic, ImageLoaderUtil.loading_50);
        }

        // This sets the duration visibility first; the playing branch below then hides it again,
        // so the two steps must stay in this order.
        setTextView(mTimeTv,bean.get_extend_tag_rb());
        if(bean.isCurrentPlay()){
            // Writes a static field on the adapter, so the last bound playing item decides the
            // value for every holder.
            NewsDetail9SeriesAdapter.currentPlayPos = position;
            Util.setVisibility(mCurrentPlayLayout, View.VISIBLE);
            Util.setVisibility(mTimeTv,View.GONE);
        }else {
            // Only the overlay is reset here; the duration view keeps the visibility set above,
            // which clears leftovers on a recycled holder.
            Util.setVisibility(mCurrentPlayLayout,View.GONE);
        }
    }
}
