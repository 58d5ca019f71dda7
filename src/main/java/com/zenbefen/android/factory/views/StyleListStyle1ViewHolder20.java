/*
 * Shows a horizontally scrolling row of cards for one list item, built from that item's sub-items.
 * The constructor inflates the layout through the base holder, and init() then gives the nested
 * RecyclerView an adapter that shares the holder's readedHistoryUtil and fdb. setData() compares a
 * JSON form of the bean with styleListKey and refills the adapter only when that text changes, so
 * binding the same content again leaves the row as it is.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.adapter.StyleListStyle1ViewHolder20Adapter;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.util.SizeUtils;

/**
 * 模板20
 */
public class StyleListStyle1ViewHolder20 extends StyleListStyle1BaseHolder {


    /**
     * Stays null when the layout has no style_list_rv; setData() then updates styleListKey and
     * refills nothing.
     */
    private StyleListStyle1ViewHolder20Adapter adapter;

    public StyleListStyle1ViewHolder20(Context context, ViewGroup parent) {
        super(context, R.layout.style_list_item20, parent);
        // Must run after super(), since it looks up views in the layout the base constructor
        // inflated.
        init();
    }

    private void init() {
        if (retrieveView(R.id.style_list_rv) != null) {
            RecyclerView recyclerView = (RecyclerView) retrieveView(R.id.style_list_rv);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new StyleListStyle1ViewHolder20Adapter(mContext, readedHistoryUtil, fdb);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every card gets 10dp on each side, so neighbouring cards sit 20dp apart and
                    // each end of the row has a 10dp gap.
                    outRect.left = SizeUtils.dp2px(10);
                    outRect.right = SizeUtils.dp2px(10);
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
            // A bean with no sub-items empties the adapter, so no earlier item's cards stay.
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
