/*
 * Shows a horizontally scrolling row of cards built from an item's sub-items, using a layout that
 * several templates share. The constructor inflates that layout, and init() attaches an adapter
 * that shares the holder's readedHistoryUtil and fdb, along with a spacing rule. setData() turns
 * the bean into JSON and refills the adapter only when that text differs from styleListKey, so
 * binding identical content again does no work.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.adapter.StyleListStyle1ViewHolder3Adapter;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.util.SizeUtils;

/**
 * 模板3
 */
public class StyleListStyle1ViewHolder3 extends StyleListStyle1BaseHolder {


    /**
     * Null when the layout lacks style_list_rv; setData() then only updates styleListKey.
     */
    private StyleListStyle1ViewHolder3Adapter adapter;

    public StyleListStyle1ViewHolder3(Context context, ViewGroup parent) {
        super(context, R.layout.style_list_item3_7_9_12_14, parent);
        // Runs after super() because it looks up views in the layout the base constructor
        // inflated.
        init();
    }

    private void init() {
        if (retrieveView(R.id.style_list_rv) != null) {
            RecyclerView recyclerView = (RecyclerView) retrieveView(R.id.style_list_rv);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new StyleListStyle1ViewHolder3Adapter(mContext, readedHistoryUtil, fdb);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every card gets 15dp on the left and 15dp below, and only the last card also
                    // gets 15dp on the right. With three cards, positions 0 and 1 get a left gap
                    // and position 2 gets both, so the row has even 15dp gaps between cards and at
                    // both ends.
                    int position = parent.getChildAdapterPosition(view);
                    int count = parent.getAdapter().getItemCount();
                    if (position == (count - 1)) {
                        outRect.left = SizeUtils.dp2px(15);
                        outRect.right = SizeUtils.dp2px(15);
                    } else {
                        outRect.left = SizeUtils.dp2px(15);
                    }
                    outRect.bottom = SizeUtils.dp2px(15);
                }
            });
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
        }
    }

    @Override
    public void setData(StyleListBean styleListBean) {
        super.setData(styleListBean);
        // The key covers the whole bean, so a change to any field refills the row, not just a
        // change to the sub-items.
        String key = JsonUtil.getJsonString(styleListBean);
        if (!TextUtils.equals(styleListKey, key)) {
            // A missing or empty sub-list empties the adapter, so no earlier items stay shown.
            styleListKey = key;
            if (styleListBean != null) {
                if (adapter != null) {
                    adapter.clearData();
                    adapter.appendData(styleListBean.getSubStyeListBeans());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void setListener() {

    }
}
