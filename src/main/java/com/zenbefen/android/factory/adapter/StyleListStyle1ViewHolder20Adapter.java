/*
 * Binds StyleListBean rows into RecyclerView cells inflated from style_list_sub_item20, each with
 * a title and a fixed 56dp image. appendData adds batches and refreshes the whole list, while
 * clearData only empties it. On bind, the title TextView goes to
 * StyleList1ReadedHistoryUtil.initReaded with the FinalDb, and a click anywhere on the row calls
 * goDetail with the same view and database.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.StyleList1ReadedHistoryUtil;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;

import net.tsz.afinal.db.FinalDb;

public class StyleListStyle1ViewHolder20Adapter extends RecyclerView.Adapter<RVBaseViewHolder> {
    private ArrayList<StyleListBean> items = new ArrayList<>();
    private Context mContext;
    private StyleList1ReadedHistoryUtil readedHistoryUtil;
    private FinalDb fdb;


    public StyleListStyle1ViewHolder20Adapter(Context mContext,StyleList1ReadedHistoryUtil readedHistoryUtil,FinalDb fdb) {
        this.mContext = mContext;
        this.readedHistoryUtil = readedHistoryUtil;
        this.fdb = fdb;
    }


    /**
     * Null input returns without a refresh; any other list is added after the existing rows and
     * the whole list is redrawn.
     */
    public void appendData(ArrayList<StyleListBean> items) {
        if (items == null) {
            return;
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Does not notify, so the RecyclerView shows the empty list only after a later notify, such as
     * the one in appendData.
     */
    public void clearData(){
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.style_list_sub_item20, parent, false);
        return new RVBaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RVBaseViewHolder holder, int position) {
        // Skips binding for positions outside the list, leaving the holder as it was.
        if (items != null && items.size() > position) {
            final StyleListBean styleListBean = items.get(position);
            holder.setTextView(R.id.style_list_sub_title_tv,styleListBean.getTitle());
            // Unlike the adapters sized from the screen width, this image is a constant 56dp
            // square, and no layout params are changed here.
            holder.setImageView(R.id.style_list_sub_avatar_civ, styleListBean.getImgUrl(), SizeUtils.dp2px(56),SizeUtils.dp2px(56));

            // Called after the title is set, so the util gets the TextView already holding this
            // row's text.
            readedHistoryUtil.initReaded(fdb,styleListBean,(TextView) holder.retrieveView(R.id.style_list_sub_title_tv));
            // Replaced on each bind so that a reused holder points at the current bean.
            holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    readedHistoryUtil.goDetail(fdb,mContext,styleListBean,true,(TextView)holder.retrieveView(R.id.style_list_sub_title_tv));
                }
            });
        }
    }


}
