/*
 * Lists viewing records in swipeable rows and supports an edit mode for choosing several rows to
 * delete. Rows come from the base adapter's items. Outside edit mode, swiping is enabled, the
 * row's delete button posts a "Record_Delete_Updata" event with the id under sign, and tapping the
 * row opens the record. In edit mode, swiping is disabled and a select icon appears; tapping
 * toggles the icon and posts "Record_Delete_List" with the id. The caller owns the id list given
 * through setDeleteList, which is read on every rebind. setEditStatus and setAllSelected refresh
 * the rows, while setDeleteList does not.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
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
import com.zenbefen.android.factory.views.Usercenter17SwipeMenuLayout;
import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.library.EventUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Usercenter17RecordAdapter extends BaseSimpleRecycleAdapter<RVBaseViewHolder> {
    private int imgWidth = 0;
    private int imgHeight = 0;
    /**
     * Key under which both delete events are posted, so only listeners on the same sign receive
     * them.
     */
    private String sign;
    private boolean editStatus = false;
    private boolean allSelected = false;
    /** The ids queued for deletion, which each tap toggles; a rebound row's mark follows them. */
    private List<String> deleteList = new ArrayList<>();

    public Usercenter17RecordAdapter(Context mContext, String sign) {
        super(mContext);
        this.sign = sign;
        // Thumbnails here are 26% of the screen width, and their height is 56% of that width; a
        // WIDTH of 1080 gives 280 by 156 after int truncation.
        imgWidth = (int) (Variable.WIDTH * 0.26);
        imgHeight = (int) (imgWidth * 0.56);
    }

    /**
     * Rebinds every row so that select icons and swipe ability follow the new mode.
     */
    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
        notifyDataSetChanged();
    }

    /**
     * This takes effect only in edit mode. While set, each rebind marks every row; otherwise a row
     * is marked when its id is queued for deletion.
     */
    public void setDeleteList(List<String> deleteList) {
        // Keeps the caller's list object itself without notifying, so changes the caller makes
        // later appear only at the next rebind.
        this.deleteList = deleteList;
    }

    /**
     * Rebinds every row so that, in edit mode, all rows show as selected while the flag is set.
     */
    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
        notifyDataSetChanged();
    }

    @Override
    public RVBaseViewHolder getViewHolder(View view) {
        return new RVBaseViewHolder(view);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflating against the parent without attaching keeps the layout params that the image
        // sizing below casts.
        View view = LayoutInflater.from(mContext).inflate(R.layout.usercenter17_record_item_layout, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position, boolean isItem) {
        super.onBindViewHolder(holder, position, isItem);
        // Every entry in items must be a Usercenter17RecordBean, or this cast throws.
        final Usercenter17RecordBean itemBean = (Usercenter17RecordBean) items.get(position);
        if (itemBean != null) {
            final Usercenter17SwipeMenuLayout usercenter17_record_swipe_item = holder.retrieveView(R.id.usercenter17_record_swipe_item);
            final ImageView usercenter17_record_item_select = holder.retrieveView(R.id.usercenter17_record_item_select);
            ImageView usercenter17_record_item_img = holder.retrieveView(R.id.usercenter17_record_item_img);
            TextView usercenter17_record_item_progress = holder.retrieveView(R.id.usercenter17_record_item_progress);
            // The cast requires the image's parent to be a ConstraintLayout; the size is set on
            // every bind because holders are reused.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) usercenter17_record_item_img.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;
            usercenter17_record_item_img.setLayoutParams(layoutParams);
            if (editStatus) {
                Util.setVisibility(usercenter17_record_item_select, View.VISIBLE);
                // Swiping is disabled while selecting, so a row cannot slide open its delete
                // button in edit mode.
                usercenter17_record_swipe_item.setSwipeEnable(false);
                if (allSelected) {
                    usercenter17_record_item_select.setSelected(true);
                } else {
                    usercenter17_record_item_select.setSelected(deleteList.contains(itemBean.getId()));
                }
            } else {
                Util.setVisibility(usercenter17_record_item_select, View.GONE);
                usercenter17_record_swipe_item.setSwipeEnable(true);
            }

            if (!Util.isEmpty(itemBean.getIndexpic())) {
                ImageLoaderUtil.loadingImg(mContext, itemBean.getIndexpic(), usercenter17_record_item_img, imgWidth, imgHeight);
            } else {
                // The placeholder is loaded explicitly so a reused row does not keep an older
                // picture.
                ImageLoaderUtil.loadingImg(mContext, 0, usercenter17_record_item_img, ImageLoaderUtil.loading_400);
            }
            Util.setCompoundDrawables(usercenter17_record_item_progress, Util.toDip(8), Util.toDip(12), 0);
            holder.setTextView(R.id.usercenter17_record_item_title, itemBean.getTitle());
            // The progress text comes from a format resource that is filled with the record's play
            // percent.
            holder.setTextView(R.id.usercenter17_record_item_progress, mContext.getResources().getString(R.string.usercenter17_record_item_progress, itemBean.getPlay_percent()));
            holder.setOnClickListener(R.id.usercenter17_record_item_delete, new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    // The adapter removes nothing itself; it only posts the row's id under sign.
                    EventUtil.getInstance().post(sign, "Record_Delete_Updata", itemBean.getId());
                }
            });
            holder.setOnClickListener(R.id.usercenter17_record_item, new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    // In edit mode a tap toggles the mark. From then on a rebind marks a row only
                    // when its id is queued.
                    if (editStatus) {
                        // No notify is sent here, so other rows keep the marks from select-all
                        // until they are next bound.
                        allSelected = false;
                        // Only this row's icon is flipped, directly on the view, without a rebind.
                        if (usercenter17_record_item_select.isSelected()) {
                            usercenter17_record_item_select.setSelected(false);
                        } else {
                            usercenter17_record_item_select.setSelected(true);
                        }
                        // The adapter never edits deleteList itself; it only posts the tapped id
                        // under sign.
                        EventUtil.getInstance().post(sign, "Record_Delete_List", itemBean.getId());
                    } else {
                        // Outside edit mode, the record opens its module with the id as the only
                        // parameter.
                        Map<String, String> map = new HashMap<>();
                        map.put("id", itemBean.getId());
                        Go2Util.goTo(mContext, Go2Util.join(itemBean.getModule_id(), "", map), "", "", null);
                    }
                }
            });
        }
    }
}
