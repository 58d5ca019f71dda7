/*
 * Binds StyleListBean rows into cells from style_list_sub_item3. Each cell has a portrait image a
 * third of the screen width after 60dp is taken off, a play icon for video items, a title that
 * prefers the subtitle, and an author line hidden when empty. Rows enter through appendData and
 * are removed by clearData. onBindViewHolder reads the image size fixed in the constructor. The
 * title TextView is passed to StyleList1ReadedHistoryUtil.initReaded on bind and to goDetail on
 * click, both with the shared FinalDb.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.StyleList1ReadedHistoryUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;

import net.tsz.afinal.db.FinalDb;

public class StyleListStyle1ViewHolder3Adapter extends RecyclerView.Adapter<RVBaseViewHolder> {
    private ArrayList<StyleListBean> items = new ArrayList<>();
    private Context mContext;
    private StyleList1ReadedHistoryUtil readedHistoryUtil;
    private FinalDb fdb;
    /**
     * Image box in pixels, computed once in the constructor and reused for every row.
     */
    private int imgWidth;
    private int imgHeight;


    public StyleListStyle1ViewHolder3Adapter(Context mContext, StyleList1ReadedHistoryUtil readedHistoryUtil, FinalDb fdb) {
        this.mContext = mContext;
        this.readedHistoryUtil = readedHistoryUtil;
        this.fdb = fdb;
        // Example: with Variable.WIDTH at 1080 and dp2px(60) giving 180, the width is (1080 - 180)
        // / 3 = 300.
        imgWidth = (Variable.WIDTH - SizeUtils.dp2px(60)) / 3;
        // With width 300, the height is 300 * 156 / 105 = 46800 / 105 = 445 after integer
        // division; multiplying first matters, because 156 / 105 alone would truncate to 1.
        imgHeight =  imgWidth * 156 / 105;
    }


    /**
     * A null batch returns without a refresh; otherwise rows are appended and the whole list is
     * redrawn.
     */
    public void appendData(ArrayList<StyleListBean> items) {
        if (items == null) {
            return;
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Only clears the list, so the screen updates only when a later notify happens, for example in
     * appendData.
     */
    public void clearData() {
        this.items.clear();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.style_list_sub_item3, parent, false);
        return new RVBaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RVBaseViewHolder holder, int position) {
        // Guards against positions past the end of the list.
        if (items != null && items.size() > position) {
            final StyleListBean styleListBean = items.get(position);

            // Shown when module_id is exactly "vod" or is_have_content_video is "1";
            // TextUtils.equals treats a null field as unequal to these strings, so null fields
            // hide the icon. Both branches set visibility because a recycled holder would
            // otherwise keep the previous row's state.
            if (TextUtils.equals("vod", styleListBean.getModule_id()) || TextUtils.equals(styleListBean.getIs_have_content_video(), "1")) {
                holder.retrieveView(R.id.play_icon).setVisibility(View.VISIBLE);
            } else {
                holder.retrieveView(R.id.play_icon).setVisibility(View.GONE);
            }


            // The width is applied only when retrieveView returns a view for this id.
            if (holder.retrieveView(R.id.style_list_sub_item_ll) != null) {
                holder.retrieveView(R.id.style_list_sub_item_ll).getLayoutParams().width = imgWidth;
                holder.setVisibiity(R.id.style_list_sub_item_ll, true);
            }

            // Sizes the image view to the precomputed box, using the same numbers then passed to
            // setImageView.
            if (holder.retrieveView(R.id.style_list_sub_index_iv) != null) {
                holder.retrieveView(R.id.style_list_sub_index_iv).getLayoutParams().width = imgWidth;
                holder.retrieveView(R.id.style_list_sub_index_iv).getLayoutParams().height = imgHeight;
            }
            holder.setImageView(R.id.style_list_sub_index_iv, styleListBean.getImgUrl(), imgWidth, imgHeight);

            // Falls back to the title when the subtitle is null or empty.
            String showTitle = styleListBean.getSubTitle();
            if (TextUtils.isEmpty(showTitle)) {
                showTitle = styleListBean.getTitle();
            }
            holder.setTextView(R.id.style_list_sub_title_tv, showTitle);

            // Hidden for a null or empty author and shown again otherwise, so a reused cell does
            // not keep a GONE state from an earlier row.
            if (TextUtils.isEmpty(styleListBean.getAuthor())) {
                holder.retrieveView(R.id.style_list_sub_author_tv).setVisibility(View.GONE);
            } else {
                holder.retrieveView(R.id.style_list_sub_author_tv).setVisibility(View.VISIBLE);
                holder.setTextView(R.id.style_list_sub_author_tv, styleListBean.getAuthor());
            }

            // Runs after the title text is set, so the util receives the view that already holds
            // this row's text.
            readedHistoryUtil.initReaded(fdb, styleListBean, (TextView) holder.retrieveView(R.id.style_list_sub_title_tv));
            // A fresh listener is set on each bind, so clicks follow the bean currently bound to
            // this holder.
            holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    readedHistoryUtil.goDetail(fdb, mContext, styleListBean, true, (TextView) holder.retrieveView(R.id.style_list_sub_title_tv));
                }
            });
        }
    }


}
