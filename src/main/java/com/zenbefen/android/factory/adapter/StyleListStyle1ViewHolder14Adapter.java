/*
 * Shows StyleListBean rows in a RecyclerView as square image cells, each a third of the screen
 * width after 60dp is taken off, with the title beneath. Callers add rows with appendData and
 * empty them with clearData. onCreateViewHolder inflates style_list_sub_item14, and
 * onBindViewHolder sizes the cell, loads the image and title, and hands the title TextView to the
 * shared StyleList1ReadedHistoryUtil together with the FinalDb. A click on the row calls goDetail
 * on the same util with the same database and the bean bound to that row.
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
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;

import net.tsz.afinal.db.FinalDb;

public class StyleListStyle1ViewHolder14Adapter extends RecyclerView.Adapter<RVBaseViewHolder> {
    /**
     * Backing list for every row; appendData adds each batch to its end, so rows appear in the
     * order the batches arrive.
     */
    private ArrayList<StyleListBean> items = new ArrayList<>();
    private Context mContext;
    private StyleList1ReadedHistoryUtil readedHistoryUtil;
    private FinalDb fdb;
    private int imgWidth;
    private int imgHeight;


    public StyleListStyle1ViewHolder14Adapter(Context mContext,StyleList1ReadedHistoryUtil readedHistoryUtil,FinalDb fdb) {
        this.mContext = mContext;
        this.readedHistoryUtil = readedHistoryUtil;
        this.fdb = fdb;
        // Example: with Variable.WIDTH at 1080 and dp2px(60) giving 180, the cell is (1080 - 180)
        // / 3 = 300 px, and integer division drops any remainder.
        imgWidth = (Variable.WIDTH - SizeUtils.dp2px(60))/3;
        // Square image, so the height equals the width.
        imgHeight = imgWidth;
    }


    public void appendData(ArrayList<StyleListBean> items) {
        // A null batch is ignored and nothing is refreshed; an empty batch still triggers a full
        // notifyDataSetChanged.
        if (items == null) {
            return;
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Only empties the list and does not notify the RecyclerView, so the rows on screen change
     * only at the next notify, for example the one in appendData.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.style_list_sub_item14, parent, false);
        return new RVBaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RVBaseViewHolder holder, int position) {
        // Bounds guard: a position at or past the list size leaves the holder unchanged.
        if (items != null && items.size() > position) {
            final StyleListBean styleListBean = items.get(position);
            // The null check skips resizing when retrieveView gives no view for this id.
            if (holder.retrieveView(R.id.style_list_sub_item_ll)!=null){
                holder.retrieveView(R.id.style_list_sub_item_ll).getLayoutParams().width = imgWidth;
                holder.setVisibiity(R.id.style_list_sub_item_ll,true);
            }

            if (holder.retrieveView(R.id.style_list_sub_avatar_civ)!=null){
                holder.retrieveView(R.id.style_list_sub_avatar_civ).getLayoutParams().width = imgWidth;
                holder.retrieveView(R.id.style_list_sub_avatar_civ).getLayoutParams().height = imgHeight;
            }
            // The image is loaded with the same size just written to the layout params, and
            // ImageLoaderUtil.default_avatar is passed as an extra argument.
            holder.setImageView(R.id.style_list_sub_avatar_civ,styleListBean.getImgUrl(),imgWidth,imgHeight,ImageLoaderUtil.default_avatar);
            holder.setTextView(R.id.style_list_sub_title_tv,styleListBean.getTitle());

            // Runs after setTextView, so the util receives the TextView that already shows this
            // row's title.
            readedHistoryUtil.initReaded(fdb,styleListBean,(TextView) holder.retrieveView(R.id.style_list_sub_title_tv));
            // A new listener is set on every bind, so a recycled holder always opens the bean it
            // was bound to last; the title view is looked up again when the click happens.
            holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    readedHistoryUtil.goDetail(fdb,mContext,styleListBean,true,(TextView)holder.retrieveView(R.id.style_list_sub_title_tv));
                }
            });
        }
    }





}
