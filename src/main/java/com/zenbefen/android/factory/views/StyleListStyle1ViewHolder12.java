/*
 * Shows the bean's sub-items in a horizontal RecyclerView. The adapter and spacing are set up once
 * when the holder is created. On each bind the adapter is cleared and refilled, but only when the
 * bean's JSON differs from the last one bound.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.adapter.StyleListStyle1ViewHolder12Adapter;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.util.SizeUtils;

public class StyleListStyle1ViewHolder12 extends StyleListStyle1BaseHolder {

    private StyleListStyle1ViewHolder12Adapter adapter;

    public StyleListStyle1ViewHolder12(Context context, ViewGroup viewGroup) {
        super(context, R.layout.style_list_item3_7_9_12_14, viewGroup);

        // The setup runs in the constructor. If the layout lacks style_list_rv, adapter stays null
        // and setData never fills anything.
        init();

    }

    private void init() {
        if (retrieveView(R.id.style_list_rv) != null) {
            RecyclerView recyclerView = (RecyclerView) retrieveView(R.id.style_list_rv);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向滚动
            recyclerView.setLayoutManager(manager);//设置布局显示
            adapter = new StyleListStyle1ViewHolder12Adapter(mContext, readedHistoryUtil, fdb);
            recyclerView.setAdapter(adapter);

            // Every item gets a 15dp left and bottom offset, and only the last item also gets a
            // 15dp right offset. This leaves 15dp before the first item, between items and after
            // the last.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int childPosition = parent.getChildAdapterPosition(view);
                    // getAdapter() is the adapter set just above, so it is non-null here.
                    int count = parent.getAdapter().getItemCount();
                    if (childPosition == count - 1) {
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
    public void setData(StyleListBean bean) {
        super.setData(bean);
        String currentStyleListKey = JsonUtil.getJsonString(bean);
        // Refills only when the bean's JSON changed. A missing or empty sub-list empties the list.
        if (!TextUtils.equals(styleListKey, currentStyleListKey)) {
            styleListKey = currentStyleListKey;

            // The key is updated even when adapter is null, so the same bean is not retried.
            if (bean != null && adapter != null) {
                adapter.clearData();
                adapter.appendData(bean.getSubStyeListBeans());
                adapter.notifyDataSetChanged();

            }

        }
    }


    /**
     * No row-level listener is set. The adapter is given readedHistoryUtil and fdb for its own
     * items.
     */
    @Override
    public void setListener() {

    }


}
