/*
 * Lays out StyleListBean rows as cells from style_list_sub_item9, each half the screen width after
 * 45dp is taken off, with a 44dp image, the brief, and the title shown in the author text view.
 * appendData and clearData manage the row list. Unlike the sibling adapters, the row itself gets
 * no click handler and initReaded is not called. Only the style_list_sub_check_author_tv view
 * reacts to taps, calling goDetail on StyleList1ReadedHistoryUtil with the shared FinalDb and no
 * TextView.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.StyleList1ReadedHistoryUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.ShapeUtil;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;

import net.tsz.afinal.db.FinalDb;

public class StyleListStyle1ViewHolder9Adapter extends RecyclerView.Adapter<RVBaseViewHolder> {
    private ArrayList<StyleListBean> items = new ArrayList<>();
    private Context mContext;
    private StyleList1ReadedHistoryUtil readedHistoryUtil;
    private FinalDb fdb;
    /**
     * Cell width in pixels, fixed once in the constructor for all rows.
     */
    private int subItemWidth;

    public StyleListStyle1ViewHolder9Adapter(Context mContext,StyleList1ReadedHistoryUtil readedHistoryUtil,FinalDb fdb) {
        this.mContext = mContext;
        this.readedHistoryUtil = readedHistoryUtil;
        this.fdb = fdb;
        // Example: with Variable.WIDTH at 1080 and dp2px(45) giving 135, (1080 - 135) / 2 = 472,
        // because integer division drops the half pixel.
        subItemWidth = (Variable.WIDTH - SizeUtils.dp2px(45))/2;

    }


    /**
     * A null batch returns without a refresh; any other batch is appended and the whole list is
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
     * No notify here, so callers rely on a later refresh, such as the one in appendData, to update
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.style_list_sub_item9, parent, false);
        return new RVBaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RVBaseViewHolder holder, int position) {
        // Positions past the end of the list are skipped.
        if (items != null && items.size() > position) {
            final StyleListBean styleListBean = items.get(position);
            // Shows the cell and applies the width only when this view exists in the inflated
            // layout.
            if (holder.retrieveView(R.id.style_list_sub_item_ll)!=null){
                holder.setVisibiity(R.id.style_list_sub_item_ll,true);
                holder.retrieveView(R.id.style_list_sub_item_ll).getLayoutParams().width = subItemWidth;
            }
            holder.setImageView(R.id.style_list_sub_avatar_civ, styleListBean.getImgUrl(), SizeUtils.dp2px(44),SizeUtils.dp2px(44),ImageLoaderUtil.default_avatar);
            holder.setTextView(R.id.style_list_sub_brief_tv,styleListBean.getBrief());
            // The title, not the author field, is written into style_list_sub_author_tv.
            holder.setTextView(R.id.style_list_sub_author_tv,styleListBean.getTitle());
            // A new background drawable is built on every bind from 3dp, white, 1dp and #666666.
            holder.retrieveView(R.id.style_list_sub_check_author_tv).setBackgroundDrawable(ShapeUtil.getDrawable(SizeUtils.dp2px(3), Color.WHITE,SizeUtils.dp2px(1), ColorUtil.getColor("#666666")));

            // The listener is attached only to this view, so taps elsewhere in the cell trigger
            // nothing from this adapter; it is reset on each bind so it follows the current bean.
            holder.retrieveView(R.id.style_list_sub_check_author_tv).setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    readedHistoryUtil.goDetail(fdb,mContext,styleListBean,true,null);
                }
            });
        }
    }





}
