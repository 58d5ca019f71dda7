/*
 * Renders search results as rows with a thumbnail, a highlighted title, an optional duration and
 * column label, and a publish time; tapping a row opens its target. The thumbnail size is fixed at
 * construction from screen width. The title is highlighted in two passes (em-labelled words, then
 * the keyword in columnCheckColor) and shown through Html.fromHtml. setKeyWord should be called
 * before rows bind, since binding reads the keyword each time.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.SearchResultBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modsearchstyle6.R;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.utils.SearchParseJson;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.DataConvertUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 筛选条件 adapter
 */
public class Search6ResultFilterAdapter extends BaseSimpleRecycleAdapter<RVBaseViewHolder> {

    private String keyword;
    private String sign;
    private String columnCheckColor;
    private final int width;
    private final int height;

    public Search6ResultFilterAdapter(Context context, String sign, String columnCheckColor) {
        super(context);
        this.sign = sign;
        this.columnCheckColor = columnCheckColor;
        // Width is 26% of screen width, and height is 56% of that width, both truncated; e.g.
        // WIDTH 1080 gives 280 by 156.
        width = (int)(Variable.WIDTH * 0.26);
        height = (int)(width * 0.56);
    }

    public void setKeyWord(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public RVBaseViewHolder getViewHolder(View view) {
        return new RVBaseViewHolder(view);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search6_result_filter_item_layout, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position, boolean isItem) {
        super.onBindViewHolder(holder, position, isItem);

        final SearchResultBean resultBean = (SearchResultBean) items.get(position);
        // A null entry returns early, leaving whatever the recycled row last showed.
        if (resultBean == null) {
            return;
        }
        ImageView search6_result_filter_item_img = (ImageView)holder.retrieveView(R.id.search6_result_filter_item_img);
        TextView search6_result_filter_item_title = (TextView)holder.retrieveView(R.id.search6_result_filter_item_title);
        // The cast requires the image's parent in the layout to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) search6_result_filter_item_img.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        search6_result_filter_item_img.setLayoutParams(layoutParams);
        // getTitle must not be null, because toString is called on it.
        String title = SearchParseJson.setWordColorByLabel(resultBean.getTitle().toString(), "em");
        search6_result_filter_item_title.setText(Html.fromHtml(SearchParseJson.setWordColorByLabel2(title, columnCheckColor, keyword)));

        // Visibility is set both ways because holders are recycled and would otherwise keep an
        // earlier row's duration.
        if (!Util.isEmpty(resultBean.getFormat_duration())) {
            holder.setVisibiity(R.id.search6_result_filter_item_duration, true);
            holder.setTextView(R.id.search6_result_filter_item_duration, resultBean.getFormat_duration());
        } else {
            holder.setVisibiity(R.id.search6_result_filter_item_duration, false);
        }

        if (!Util.isEmpty(resultBean.getColumn_name())) {
            holder.setVisibiity(R.id.search6_result_filter_item_type, true);
            holder.setTextView(R.id.search6_result_filter_item_type, resultBean.getColumn_name());
        } else {
            holder.setVisibiity(R.id.search6_result_filter_item_type, false);
        }

        // The publish time is converted to a long timestamp and formatted as "yyyy-MM-dd HH:mm";
        // with no time the text is cleared so a recycled row shows nothing.
        if (!Util.isEmpty(resultBean.getPublish_time())) {
            holder.setTextView(R.id.search6_result_filter_item_time, DataConvertUtil.getRefrshTime(DataConvertUtil.timestampToLong(resultBean.getPublish_time()), "yyyy-MM-dd HH:mm"));
        } else {
            holder.setTextView(R.id.search6_result_filter_item_time, "");
        }

        // A URL is loaded at the fixed thumbnail size; with no URL the loader gets resource 0 and
        // the loading_400 placeholder.
        if(!Util.isEmpty(resultBean.getImgUrl())){
            ImageLoaderUtil.loadingImg(mContext, resultBean.getImgUrl(), search6_result_filter_item_img, width, height);
        } else {
            ImageLoaderUtil.loadingImg(mContext, 0, search6_result_filter_item_img, ImageLoaderUtil.loading_400);
        }
        holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                // Id, title and content_fromid are joined with the module id into the target that
                // Go2Util.goTo opens, together with the item's outlink.
                Map<String,String> map = new HashMap<>();
                map.put("id",resultBean.getId());
                map.put("title",resultBean.getTitle());
                map.put("content_fromid",resultBean.getContent_fromid());
                Go2Util.goTo(mContext , Go2Util.join(resultBean.getModule_id(), "", map), resultBean.getOutlink(), "", null);
            }
        });

    }


}
