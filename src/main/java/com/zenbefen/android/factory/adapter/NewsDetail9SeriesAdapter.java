/*
 * Adapter for the episode or programme list of a video detail, inflating news_detail9_series_item
 * for "tv" rows and news_detail9_programe_item for all others. A non-empty show type from
 * setShowType decides the layout for every row; otherwise each item's _extend_vtype decides. Every
 * bind runs initView, then setParams with the configured main color, then setData and setListener.
 * currentPlayPos is static, so getCurrentBean reads a value shared by all instances.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.VideoDetailBean;
import com.zenbefen.android.factory.callbacks.INewsItemClickListener;
import com.zenbefen.android.factory.compnewsdetailstyle9.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.viewholder.NewsDetail9BaseViewHolder;
import com.zenbefen.android.factory.viewholder.NewsDetail9ProgrameViewHolder;
import com.zenbefen.android.factory.viewholder.NewsDetail9SeriesViewHolder;
import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;

import java.util.ArrayList;

public class NewsDetail9SeriesAdapter extends BaseSimpleRecycleAdapter<NewsDetail9BaseViewHolder> {

    /**
     * -1 means no current item; getCurrentBean then returns null, and any other value must be a
     * valid index into items.
     */
    public static int currentPlayPos = -1;
    private String type;
    private INewsItemClickListener clickListener;
    private int main_color;

    public NewsDetail9SeriesAdapter(Context context) {
        super(context);
        // Read once from the colorScheme entry of the configuration map, falling back to
        // "#ff0000", and applied to every holder on bind.
        main_color = ConfigureUtils.getMultiColor(ConfigureUtils.config_map, "attrs/colorScheme", "#ff0000");
    }

    public VideoDetailBean getCurrentBean() {
        return currentPlayPos < 0 ? null : (VideoDetailBean) items.get(currentPlayPos);
    }

    public void setShowType(String type) {
        this.type = type;
    }

    public void setOnItemClickListener(INewsItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void appendData(ArrayList list) {
        super.appendData(list);
    }

    @Override
    public NewsDetail9BaseViewHolder getViewHolder(View v) {
        return new NewsDetail9BaseViewHolder(mContext, v);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        int viewType;
        // A set show type overrides the per-item value, so "tv" makes every row a series row.
        if (!TextUtils.isEmpty(type)) {
            viewType = TextUtils.equals("tv", type) ? 1 : 0;
        } else {
            viewType = TextUtils.equals("tv", ((VideoDetailBean) items.get(position)).get_extend_vtype()) ? 1 : 0;
        }
        return viewType;
    }

    @Override
    public NewsDetail9BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        NewsDetail9BaseViewHolder holder;
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail9_series_item, parent, false);
            holder = new NewsDetail9SeriesViewHolder(mContext, itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail9_programe_item, parent, false);
            holder = new NewsDetail9ProgrameViewHolder(mContext, itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(NewsDetail9BaseViewHolder holder, int position, boolean isItem) {
        // Items are assumed to be VideoDetailBean; binding runs in the same order for both holder
        // kinds.
        VideoDetailBean bean = (VideoDetailBean) items.get(position);
        holder.initView();
        holder.setParams(main_color);
        holder.setData(bean, position);
        holder.setListener(clickListener);
    }
}
