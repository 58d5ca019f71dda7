/*
 * Renders the sub-items of a style-list entry as square image tiles with a title and click count,
 * and opens an item's detail on tap. The tile side is a third of screen width less 60dp.
 * readedHistoryUtil and fdb come from the creator: initReaded styles each title from read history,
 * and the click handler passes the same title view to goDetail.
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
import com.zenbefen.android.factory.util.StyleListUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;

import net.tsz.afinal.db.FinalDb;

public class StyleListStyle1ViewHolder12Adapter extends RecyclerView.Adapter<RVBaseViewHolder> {
    /**
     * Holds its own list; appendData copies entries in rather than keeping the caller's list.
     */
    private ArrayList<StyleListBean> items = new ArrayList<>();
    private Context mContext;
    private StyleList1ReadedHistoryUtil readedHistoryUtil;
    private FinalDb fdb;
    private int imgWidth;
    private int imgHeight;

    public StyleListStyle1ViewHolder12Adapter(Context context, StyleList1ReadedHistoryUtil readedHistoryUtil, FinalDb fdb) {
        this.mContext = context;
        this.readedHistoryUtil = readedHistoryUtil;
        this.fdb = fdb;
        // E.g. WIDTH 1080 at a density where 60dp is 180px gives (1080 - 180) / 3 = 300, used for
        // both sides.
        this.imgWidth = (Variable.WIDTH - SizeUtils.dp2px(60)) / 3;
        this.imgHeight = imgWidth;
    }

    public void appendData(ArrayList<StyleListBean> items) {
        if (items != null) {
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    public void clearData() {
        // Does not notify the RecyclerView, so a following appendData or an explicit notify is
        // needed to refresh the display.
        items.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default view type, so one layout serves all items.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.style_list_sub_item12, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RVBaseViewHolder holder, int position) {
        // Returns early for positions outside the list.
        if (items == null || items.size() <= position) {
            return;
        }
        final StyleListBean styleListBean = items.get(position);

        // The container and image may be absent from the layout, so their sizes are set only when
        // found.
        if (holder.retrieveView(R.id.style_list_sub_item_ll) != null) {
            holder.retrieveView(R.id.style_list_sub_item_ll).getLayoutParams().width = imgWidth;
            holder.setVisibiity(R.id.style_list_sub_item_ll, true);
        }

        if (holder.retrieveView(R.id.style_list_sub_index_iv) != null) {
            holder.retrieveView(R.id.style_list_sub_index_iv).getLayoutParams().width = imgWidth;
            holder.retrieveView(R.id.style_list_sub_index_iv).getLayoutParams().height = imgHeight;
        }

        holder.setImageView(R.id.style_list_sub_index_iv, styleListBean.getImgUrl(), imgWidth, imgHeight);
        //设置标题
        String showTitle = styleListBean.getSubTitle();
        // The subtitle is preferred, and the title is shown when the subtitle is empty.
        if (TextUtils.isEmpty(showTitle)) {
            showTitle = styleListBean.getTitle();
        }
        holder.setTextView(R.id.style_list_sub_title_tv, showTitle);
        StyleListUtil.setClickNum(styleListBean, (TextView) holder.retrieveView(R.id.style_list_sub_audio_num_tv));
        // Runs after the title text is set, so the read-state styling applies to the final text.
        readedHistoryUtil.initReaded(fdb, styleListBean, (TextView) holder.retrieveView(R.id.style_list_sub_title_tv));

        holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                // Reads the title view from the holder at click time, so it is the view currently
                // bound to this row.
                readedHistoryUtil.goDetail(fdb, mContext, styleListBean, true, (TextView) holder.retrieveView(R.id.style_list_sub_title_tv));
            }
        });
    }
}
