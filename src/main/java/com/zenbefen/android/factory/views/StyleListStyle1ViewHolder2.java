/*
 * Binds a row that lays out sub-articles in a four-column grid inside a nested RecyclerView. If
 * the layout contains style_list_rv, the constructor's call to init attaches a GridLayoutManager
 * and a StyleListStyle1ViewHolder2Adapter. setData refills that adapter from the bean's sub-list.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenbefen.android.factory.adapter.StyleListStyle1ViewHolder2Adapter;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.json.JsonUtil;

//横排四张二级文章 推荐图片

public class StyleListStyle1ViewHolder2 extends StyleListStyle1BaseHolder {

    /**
     * Built once in init and reused for every bind. It stays null when the layout has no
     * style_list_rv, and setData then only updates styleListKey.
     */
    private StyleListStyle1ViewHolder2Adapter adapter;

    public StyleListStyle1ViewHolder2(Context context, ViewGroup parent) {
        super(context, R.layout.style_list_item2, parent);
        init();
    }

    private void init() {
        if (retrieveView(R.id.style_list_rv) != null) {
            RecyclerView recyclerView = (RecyclerView) retrieveView(R.id.style_list_rv);
            //设置LayoutManager为GridLayoutManager
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            // Four spans per row, so eight sub-beans fill two rows and a fifth starts a third.
            recyclerView.setLayoutManager(gridLayoutManager);
            //设置Adapter
            adapter = new StyleListStyle1ViewHolder2Adapter(mContext, readedHistoryUtil, fdb);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setData(StyleListBean styleListBean) {
        super.setData(styleListBean);
        // The bean's serialized JSON is the change key. The grid is cleared and refilled only when
        // the key differs from the last bind; a missing or empty sub-list empties the grid.
        String key = JsonUtil.getJsonString(styleListBean);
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
