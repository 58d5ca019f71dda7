/*
 * Shows a bean's sub-list as a horizontal scrolling row inside the shared
 * style_list_item3_7_9_12_14 layout. The constructor calls init once to attach a horizontal
 * LinearLayoutManager, a StyleListStyle1ViewHolder7Adapter and a spacing decoration. setData
 * refills the adapter only when the bean's JSON text differs from the last one bound, which is
 * kept in styleListKey.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.adapter.StyleListStyle1ViewHolder7Adapter;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.util.SizeUtils;

public class StyleListStyle1ViewHolder7 extends StyleListStyle1BaseHolder {
    /**
     * Stays null when the layout has no style_list_rv, which is why setData checks it.
     */
    private StyleListStyle1ViewHolder7Adapter adapter;

    public StyleListStyle1ViewHolder7(Context context, ViewGroup viewGroup) {
        super(context, R.layout.style_list_item3_7_9_12_14, viewGroup);
        // init runs after the super constructor and reads retrieveView, mContext,
        // readedHistoryUtil and fdb from the base.
        init();
    }

    private void init() {
        if (retrieveView(R.id.style_list_rv) != null) {
            RecyclerView recyclerView = (RecyclerView) retrieveView(R.id.style_list_rv);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            adapter = new StyleListStyle1ViewHolder7Adapter(mContext, readedHistoryUtil, fdb);
            recyclerView.setAdapter(adapter);

            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int childPosition = parent.getChildAdapterPosition(view);
                    int itemCount = parent.getAdapter().getItemCount();
                    // Every item gets 15dp on its left and bottom, and only the last item also
                    // gets 15dp on its right, e.g. with 3 items, positions 0 and 1 get left only
                    // and position 2 gets both. A view with no adapter position (-1) matches only
                    // when the adapter is empty.
                    if (childPosition == itemCount - 1) {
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
    public void setListener() {

    }

    @Override
    public void setData(StyleListBean bean) {
        super.setData(bean);

        // Binding a bean whose JSON matches styleListKey skips the clear and refill. The key is
        // updated even when adapter is null.
        String currentStyleListKey = JsonUtil.getJsonString(bean);
        if (!TextUtils.equals(styleListKey, currentStyleListKey)) {
            styleListKey = currentStyleListKey;
            // A missing or empty sub-list empties the adapter, so no earlier items stay shown.
            if (bean != null && adapter != null) {
                // The adapter is cleared before the append so items are replaced, not added, and
                // it is notified only after both steps.
                adapter.clearData();
                adapter.appendData(bean.getSubStyeListBeans());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
