/*
 * Shows viewing records as cards sized like the cached-download cards, each with a title, an
 * optional periodical label and a thumbnail or placeholder image. Tapping a card navigates to the
 * record's module, passing its id. Unlike the cache adapter, appendData adds to the end of the
 * list and clearData notifies.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.Usercenter17RecordBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modusercenterstyle17.R;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Usercenter17MenuRecordAdapter extends RecyclerView.Adapter<Usercenter17MenuRecordAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Usercenter17RecordBean> recordList;
    private final int imgWidth;
    private final int imgHeight;
    private String sign;

    public Usercenter17MenuRecordAdapter(Context mContext) {
        this.mContext = mContext;
        this.recordList = new ArrayList<>();
        this.mInflater = LayoutInflater.from(mContext);
        // Same sizing rule as the cache cards: a WIDTH of 1080 gives 388 by 217 after truncation.
        imgWidth = (int) (Variable.WIDTH * 0.36);
        imgHeight = (int) (imgWidth * 0.56);
    }

    /**
     * Empties the list and rebinds at once, so the shown rows disappear immediately.
     */
    public void clearData() {
        recordList.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds the new records after the existing ones; a null or empty list changes nothing and sends
     * no notify.
     */
    public void appendData(ArrayList<Usercenter17RecordBean> list) {
        if (list != null && list.size() != 0) {
            recordList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.usercenter17_slide_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Usercenter17RecordBean recordBean = recordList.get(position);
        if (recordBean != null) {
            // The cast requires a ConstraintLayout parent. The margin is set on both branches so
            // that a recycled first-row holder does not keep its 10dp left margin.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.usercenter17_slide_item_img.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;
            if (position == 0) {
                layoutParams.setMargins(Util.dip2px(10), 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            holder.usercenter17_slide_item_img.setLayoutParams(layoutParams);
            holder.usercenter17_slide_item_title.setText(recordBean.getTitle());
            // Visibility is set on both branches so a reused holder does not keep an earlier row's
            // label.
            if (!Util.isEmpty(recordBean.getPeriocal())) {
                Util.setVisibility(holder.usercenter17_slide_item_time, View.VISIBLE);
                Util.setText(holder.usercenter17_slide_item_time, recordBean.getPeriocal());
            } else {
                Util.setVisibility(holder.usercenter17_slide_item_time, View.GONE);
            }

            if (!Util.isEmpty(recordBean.getIndexpic())) {
                ImageLoaderUtil.loadingImg(mContext, recordBean.getIndexpic(), holder.usercenter17_slide_item_img, imgWidth, imgHeight);
            } else {
                ImageLoaderUtil.loadingImg(mContext, 0, holder.usercenter17_slide_item_img, ImageLoaderUtil.loading_400);
            }
            holder.usercenter17_slide_item.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    // The record's id is the only parameter passed to the target built from its
                    // module id.
                    Map<String, String> map = new HashMap<>();
                    map.put("id", recordBean.getId());
                    Go2Util.goTo(mContext, Go2Util.join(recordBean.getModule_id(), "", map), "", "", null);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // recordList is assigned in the constructor, so this returns the list size whenever it is
        // set.
        return recordList == null ? 0 : recordList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout usercenter17_slide_item;
        public ImageView usercenter17_slide_item_img;
        public TextView usercenter17_slide_item_time;
        public TextView usercenter17_slide_item_title;

        public ViewHolder(final View view) {
            super(view);
            usercenter17_slide_item = (ConstraintLayout) view.findViewById(R.id.usercenter17_slide_item);
            usercenter17_slide_item_img = (ImageView) view.findViewById(R.id.usercenter17_slide_item_img);
            usercenter17_slide_item_time = (TextView) view.findViewById(R.id.usercenter17_slide_item_time);
            usercenter17_slide_item_title = (TextView) view.findViewById(R.id.usercenter17_slide_item_title);
        }
    }
}
