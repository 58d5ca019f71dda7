/*
 * Binds one square episode-number cell, sized so six fit across the screen after 70dp of spacing.
 * It shows the 1-based position, an optional left-top tag tinted with the theme color, and
 * highlights the playing episode.
 */
package com.zenbefen.android.factory.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenbefen.android.factory.adapter.NewsDetail9SeriesAdapter;
import com.zenbefen.android.factory.bean.VideoDetailBean;
import com.zenbefen.android.factory.compnewsdetailstyle9.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

public class NewsDetail9SeriesViewHolder extends NewsDetail9BaseViewHolder{
    private TextView mLeftTopMark;
    private TextView mSeriesNum;
    public NewsDetail9SeriesViewHolder(Context mContext, View itemView) {
        super(mContext,itemView);

    }

    @Override
    public void initView() {
        // For example, WIDTH 1080 and 70dp = 210px gives (1080 - 210) / 6 = 145, used for both
        // width and height.
        width = (Variable.WIDTH - SizeUtils.dp2px(70))/6;
        height = width;
        itemView.getLayoutParams().width = width;
        itemView.getLayoutParams().height = height;
        mLeftTopMark = retrieveView(R.id.news9_yugao);
        mSeriesNum = retrieveView(R.id.news9_series_name);
    }

    @Override
    public void setData(VideoDetailBean bean, int position) {
        super.setData(bean, position);
        if(TextUtils.isEmpty(bean.get_extend_tag_lt())){
            Util.setVisibility(mLeftTopMark,View.GONE);
        }else {
            Util.setVisibility(mLeftTopMark, View.VISIBLE);
            mLeftTopMark.setText(bean.get_extend_tag_lt());
            mLeftTopMark.setBackgroundColor(main_color);
        }
        // The number comes from the list position, not from the bean: position 0 shows "1".
        mSeriesNum.setText(String.valueOf(position + 1));
        // The playing cell gets the theme color and records its position in the shared static
        // field. Every other cell is reset to dark gray, so recycled cells don't keep the
        // highlight.
        if(bean.isCurrentPlay()){
            NewsDetail9SeriesAdapter.currentPlayPos = position;
            mSeriesNum.setTextColor(main_color);
        }else {
            mSeriesNum.setTextColor(0xff333333);
        }
    }
}
