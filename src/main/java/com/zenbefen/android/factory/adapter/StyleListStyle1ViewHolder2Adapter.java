/*
 * Lists StyleListBean rows, each with a title and a 43dp image, in cells from
 * style_list_sub_item2. Batches are appended through appendData and dropped by clearData. Unlike
 * its sibling adapters, it does not call initReaded on bind. Its click handler calls goDetail with
 * false and a null TextView, so no view from the row is handed to the util.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.StyleList1ReadedHistoryUtil;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;

import net.tsz.afinal.db.FinalDb;

public class StyleListStyle1ViewHolder2Adapter extends RecyclerView.Adapter<RVBaseViewHolder> {
    private ArrayList<StyleListBean> items = new ArrayList<>();
    private Context mContext;
    private StyleList1ReadedHistoryUtil readedHistoryUtil;
    private FinalDb fdb;


    public StyleListStyle1ViewHolder2Adapter(Context mContext, StyleList1ReadedHistoryUtil readedHistoryUtil, FinalDb fdb) {
        this.mContext = mContext;
        this.readedHistoryUtil = readedHistoryUtil;
        this.fdb = fdb;
    }


    /**
     * Ignores null; any other list, even an empty one, is appended and triggers a full refresh.
     */
    public void appendData(ArrayList<StyleListBean> items) {
        if (items == null) {
            return;
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Leaves the RecyclerView unnotified, so pair it with appendData or another notify to update
     * the screen.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.style_list_sub_item2, parent, false);
        return new RVBaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RVBaseViewHolder holder, int position) {
        // Positions outside the list are skipped, leaving the holder unchanged.
        if (items != null && items.size() > position) {
            final StyleListBean styleListBean = items.get(position);
            holder.setTextView(R.id.style_list_sub_title_tv, styleListBean.getTitle());
            // The image goes into style_list_sub_index_iv as a fixed 43dp square.
            holder.setImageView(R.id.style_list_sub_index_iv,styleListBean.getImgUrl(), SizeUtils.dp2px(43),SizeUtils.dp2px(43));
            // Reset on every bind so that a recycled holder opens the bean it currently shows.
            holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    readedHistoryUtil.goDetail(fdb,mContext,styleListBean,false,null);
                }
            });
        }
    }


}
