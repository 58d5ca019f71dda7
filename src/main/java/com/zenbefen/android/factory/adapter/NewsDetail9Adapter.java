/*
 * Adapter for the list under a video or news detail that mixes three row kinds: comments
 * (CommentBean), section titles (VideoDetailBean with css_type_title) and related items.
 * getAdapterItemViewType picks 1, 2 or 0 from the item's class and title field. onCreateViewHolder
 * builds a CommentStyle1, a styled TextView or an inflated news_detail9_list_item for each type.
 * onBindViewHolder recomputes the type and fills the matching view, handing finalDb to comment
 * views and the item click listener to related rows.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.CommentBean;
import com.zenbefen.android.factory.bean.VideoDetailBean;
import com.zenbefen.android.factory.callbacks.INewsItemClickListener;
import com.zenbefen.android.factory.compnewsdetailstyle9.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.viewholder.VideoDetailRelateNewsViewHolder;
import com.zenbefen.android.factory.views.CommentBaseView;
import com.zenbefen.android.factory.views.CommentStyle1;

import net.tsz.afinal.db.FinalDb;

public class NewsDetail9Adapter extends VideoRelateAdapter {

    /**
     * 98/375 of screen width, with height in a 98:55 ratio; e.g. WIDTH 750 gives 196 by 110.
     */
    private int width = Variable.WIDTH * 98 / 375;
    private int height = width * 55 / 98;
    private INewsItemClickListener clickListener;
    private FinalDb finalDb;

    public NewsDetail9Adapter(Context context) {
        super(context);
        finalDb = Util.getFinalDb();
    }

    public void setOnItemClickListener(INewsItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public VideoRelateBaseViewHolder getViewHolder(View v) {
        return new VideoRelateBaseViewHolder(mContext, v);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        int viewType;
        // Any item that is not a CommentBean must be a VideoDetailBean, since it is cast without a
        // check.
        if (items.get(position) instanceof CommentBean) {
            viewType = 1;
        } else {
            VideoDetailBean bean = (VideoDetailBean) items.get(position);
            if (!TextUtils.isEmpty(bean.getCss_type_title())) {
                viewType = 2;
            } else {
                viewType = 0;
            }
        }
        return viewType;
    }

    @Override
    public VideoRelateBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        VideoRelateBaseViewHolder holder;
        switch (viewType) {
            case 1:
                View view = new CommentStyle1(mContext,0);
                holder = new VideoRelateBaseViewHolder(mContext, view);
                break;
            case 2:
                TextView titleView = new TextView(mContext);
                titleView.setTextColor(0xFF333333);
                titleView.setTextSize(16);
                titleView.getPaint().setFakeBoldText(true);
                // 10dp padding on left, top and bottom, none on the right.
                titleView.setPadding(Util.toDip(10f), Util.toDip(10f), 0, Util.toDip(10f));
                holder = new VideoRelateBaseViewHolder(mContext, titleView);
                break;
            default:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail9_list_item, parent, false);
                holder = new VideoDetailRelateNewsViewHolder(mContext, itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoRelateBaseViewHolder holder, int position, boolean isItem) {
        super.onBindViewHolder(holder, position, isItem);
        // Guards against a position past the current list after the superclass bind.
        if (null == items || items.size() <= position) {
            return;
        }

        // The type is recomputed so each cast of holder.itemView matches the view that
        // onCreateViewHolder created for that type.
        int viewType = getAdapterItemViewType(position);
        if (viewType == 2) {
            VideoDetailBean bean = (VideoDetailBean) items.get(position);
            TextView titleView = (TextView) holder.itemView;
            titleView.setText(bean.getCss_type_title());
        } else  if (viewType == 1) {
            CommentBaseView view = (CommentBaseView) holder.itemView;
            // Each bind re-initialises the comment view with finalDb and null module data before
            // setData receives the full list size and the row position.
            view.init(mContext,"",finalDb);
            view.setModuleData(null);
            view.initView();
            view.setData((CommentBean) items.get(position), 0, items.size(), position, false);
            view.setListener((CommentBean) items.get(position));
        } else {
            // Related rows delegate to the holder; clickListener is null until
            // setOnItemClickListener is called.
            holder.setData(items.get(position), position);
            holder.setClickListener(clickListener);
        }

    }
}
