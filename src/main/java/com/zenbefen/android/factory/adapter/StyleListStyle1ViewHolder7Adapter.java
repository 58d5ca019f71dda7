/*
 * Shows StyleListBean rows as landscape image cells from style_list_sub_item7, each a third of the
 * screen width after 60dp is taken off, with the author text below. Rows come in through
 * appendData and are dropped by clearData. Here the author TextView, not a title, is the view
 * passed to StyleList1ReadedHistoryUtil, both on bind through initReaded and on click through
 * goDetail, together with the shared FinalDb.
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
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;

import net.tsz.afinal.db.FinalDb;

public class StyleListStyle1ViewHolder7Adapter extends RecyclerView.Adapter<RVBaseViewHolder> {
    private ArrayList<StyleListBean> items = new ArrayList<>();
    private Context mContext;
    private StyleList1ReadedHistoryUtil readedHistoryUtil;
    private FinalDb fdb;
    /**
     * Image box in pixels, fixed once in the constructor for all rows.
     */
    private int imgWidth;
    private int imgHeight;


    public StyleListStyle1ViewHolder7Adapter(Context mContext,StyleList1ReadedHistoryUtil readedHistoryUtil,FinalDb fdb) {
        this.mContext = mContext;
        this.readedHistoryUtil = readedHistoryUtil;
        this.fdb = fdb;
        // Example: with Variable.WIDTH at 1080 and dp2px(60) giving 180, the width is (1080 - 180)
        // / 3 = 300.
        imgWidth = (Variable.WIDTH - SizeUtils.dp2px(60))/3;
        // With width 300, the height is 300 * 89 / 105 = 26700 / 105 = 254 after integer division;
        // the multiplication comes first because 89 / 105 alone would be 0.
        imgHeight = imgWidth * 89 /105;
    }


    /**
     * Null is ignored without a refresh; any other batch is appended and the whole list is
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
     * Only empties the list, with no notify, so the screen keeps the old rows until the next
     * notify.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.style_list_sub_item7, parent, false);
        return new RVBaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RVBaseViewHolder holder, int position) {
        // Out-of-range positions leave the holder untouched.
        if (items != null && items.size() > position) {
            final StyleListBean styleListBean = items.get(position);
            // Sets the cell width only when retrieveView returns a view for this id.
            if (holder.retrieveView(R.id.style_list_sub_item_ll)!=null){
                holder.retrieveView(R.id.style_list_sub_item_ll).getLayoutParams().width = imgWidth;
                holder.setVisibiity(R.id.style_list_sub_item_ll,true);
            }

            // Sizes the image view to the precomputed box, using the same numbers then passed to
            // setImageView.
            if (holder.retrieveView(R.id.style_list_sub_index_iv)!=null){
                holder.retrieveView(R.id.style_list_sub_index_iv).getLayoutParams().width = imgWidth;
                holder.retrieveView(R.id.style_list_sub_index_iv).getLayoutParams().height = imgHeight;
            }
            holder.setImageView(R.id.style_list_sub_index_iv,styleListBean.getImgUrl(),imgWidth,imgHeight);

            // The author field fills style_list_sub_author_tv; no title is shown in this cell.
            holder.setTextView(R.id.style_list_sub_author_tv,styleListBean.getAuthor());

            // Called after the author text is set, so the util gets the view holding this row's
            // text.
            readedHistoryUtil.initReaded(fdb,styleListBean,(TextView) holder.retrieveView(R.id.style_list_sub_author_tv));
            // Replaced on each bind, so a recycled holder opens the bean it currently shows.
            holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    readedHistoryUtil.goDetail(fdb,mContext,styleListBean,true,(TextView)holder.retrieveView(R.id.style_list_sub_author_tv));
                }
            });
        }
    }





}
