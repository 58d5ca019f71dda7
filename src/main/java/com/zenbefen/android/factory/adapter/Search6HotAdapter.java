/*
 * Shows hot search terms as numbered rows and passes a tapped term's name to the search listener.
 * appendData replaces the whole list rather than adding to it, and ignores null or empty input so
 * the previous terms stay visible. onBindViewHolder colours the rank number by its 1-based
 * position and sets the term text and click handler.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.SearchHotBean;
import com.zenbefen.android.factory.fragment.Search6HistoryFragment;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modsearchstyle6.R;

import java.util.ArrayList;

/**
 * 搜索页 热点搜索适配器
 */
public class Search6HotAdapter extends RecyclerView.Adapter<Search6HotAdapter.ViewHolder> {


    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<SearchHotBean> hotList;
    private Search6HistoryFragment.ISearchListener listener;


    public Search6HotAdapter(Context context) {
        mContext = context;
        hotList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    public void appendData(ArrayList<SearchHotBean> appendList) {
        // Empty or null input leaves the current list and display untouched.
        if (appendList == null || appendList.size() == 0) {
            return;
        }
        // Clearing before adding makes each call a full replacement.
        hotList.clear();
        hotList.addAll(appendList);
        notifyDataSetChanged();
    }

    public void setSearchListener(Search6HistoryFragment.ISearchListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_* attributes of the item root are not applied
        // against the RecyclerView.
        View view = mInflater.inflate(R.layout.search6_hot_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SearchHotBean searchHotBean = hotList.get(position);
        // Null entries skip binding entirely.
        if (searchHotBean != null) {
            // Ranks are 1-based: ranks 1 to 4 get their own colour resources (2 and 4 share one)
            // and rank 5 onward uses color_B4B4B4.
            int pos = position + 1;
            switch (pos) {
                case 1:
                    holder.search6_hot_item_pos.setTextColor(mContext.getResources().getColor(R.color.color_F53026));
                    break;
                case 2:
                    holder.search6_hot_item_pos.setTextColor(mContext.getResources().getColor(R.color.color_F57426));
                    break;
                case 3:
                    holder.search6_hot_item_pos.setTextColor(mContext.getResources().getColor(R.color.color_FECB00));
                    break;
                case 4:
                    holder.search6_hot_item_pos.setTextColor(mContext.getResources().getColor(R.color.color_F57426));
                    break;
                default:
                    holder.search6_hot_item_pos.setTextColor(mContext.getResources().getColor(R.color.color_B4B4B4));
                    break;
            }
            // Concatenated to a String so setText does not treat the int as a resource id.
            holder.search6_hot_item_pos.setText(pos + "");
            holder.search6_hot_item_tv.setText(searchHotBean.getName());
            holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    // setSearchListener must have been called before a row is tapped, because
                    // listener is used without a null check.
                    listener.next(searchHotBean.getName());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return hotList == null ? 0 : hotList.size();
    }

    /**
     * Caches the rank and term TextViews so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView search6_hot_item_pos;
        public TextView search6_hot_item_tv;

        public ViewHolder(View view) {
            super(view);
            search6_hot_item_pos = (TextView) view.findViewById(R.id.search6_hot_item_pos);
            search6_hot_item_tv = (TextView) view.findViewById(R.id.search6_hot_item_tv);
        }
    }
}
