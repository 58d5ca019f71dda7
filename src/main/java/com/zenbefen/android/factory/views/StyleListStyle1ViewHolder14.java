/*
 * Binds a list row whose sub-articles scroll sideways inside a nested RecyclerView. The
 * constructor inflates the row and calls init. If the layout contains style_list_rv, init attaches
 * a horizontal LinearLayoutManager, a StyleListStyle1ViewHolder14Adapter and a spacing decoration.
 * setData hands the bean's sub-list to that adapter, but skips the refresh when the bean's JSON
 * matches the last bound one kept in styleListKey.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.adapter.StyleListStyle1ViewHolder14Adapter;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.util.SizeUtils;

//横滑多张二级文章 推荐图片
public class StyleListStyle1ViewHolder14 extends StyleListStyle1BaseHolder {

    /**
     * Created once in init and reused for every bind. It stays null when the layout has no
     * style_list_rv, and setData then only updates styleListKey.
     */
    private StyleListStyle1ViewHolder14Adapter adapter;

    public StyleListStyle1ViewHolder14(Context context, ViewGroup parent) {
        super(context, R.layout.style_list_item3_7_9_12_14, parent);
        init();
    }

    private void init() {
        if (retrieveView(R.id.style_list_rv) != null) {
            RecyclerView recyclerView = (RecyclerView) retrieveView(R.id.style_list_rv);
            //设置LayoutManager为LinearLayoutManager
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            //设置横向滑动
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            //设置Adapter
            adapter = new StyleListStyle1ViewHolder14Adapter(mContext, readedHistoryUtil, fdb);
            recyclerView.setAdapter(adapter);

            //设置间距
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every item gets a 15dp left inset and a 15dp bottom inset, and only the last
                    // adapter position also gets 15dp on the right. This keeps neighbours 15dp
                    // apart and gives both ends of the row the same margin. With 3 items,
                    // positions 0 and 1 get left only and position 2 gets left and right.
                    int position = parent.getChildAdapterPosition(view);
                    int totalCounts = parent.getAdapter().getItemCount();
                    if (position == totalCounts - 1) {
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
        String key = JsonUtil.getJsonString(styleListBean);
        // Rebinding an identical bean skips clearing, refilling and notifying the adapter.
        if (!TextUtils.equals(styleListKey, key)) {
            //key值不同才刷新列表数据
            styleListKey = key;
            if (styleListBean != null && adapter != null) {
                adapter.clearData();
                adapter.appendData(styleListBean.getSubStyeListBeans());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setListener() {

    }
}
