/*
 * RecyclerView adapter for style-list rows that chooses a holder class per row from the item's
 * cssid and creates it by reflection. getViewType maps each StyleListBean to an int, and
 * onCreateViewHolder sends ints below header_cssid1 to StyleListStyle1ViewHolder<type> and the
 * rest to one of four StyleListStyle1HeaderViewHolder classes. If neither yields a holder, type 4
 * is used. Binding runs a fixed sequence of holder calls that share one module_data map and one
 * video listener across every row.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.util.StyleList1JsonUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.StyleListStyle1BaseHolder;
import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;
import com.zenbefen.android.util.ConvertUtils;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * style1列表适配器
 */
public class ModStyleListStyle1Adapter extends BaseSimpleRecycleAdapter<StyleListStyle1BaseHolder> {
    /**
     * Same map reference handed to every holder on bind.
     */
    private Map<String, String> module_data;
    private OnClickEffectiveListener listener;

    /**
     * Stored and passed, with the row position, to each holder in onBindViewHolderAction; rows
     * bound before this is set receive null.
     */
    public void setVideoPlayListener(OnClickEffectiveListener listener) {
        this.listener = listener;
    }

    public ModStyleListStyle1Adapter(Context mContext, Map<String, String> module_data) {
        super(mContext);
        this.module_data = module_data;
    }

    @Override
    public StyleListStyle1BaseHolder getViewHolder(View v) {
        return new StyleListStyle1BaseHolder(mContext, v);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public StyleListStyle1BaseHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(StyleListStyle1BaseHolder holder, int position, boolean isItem) {
        super.onBindViewHolder(holder, position, isItem);
        onBindViewHolderAction(holder, position);
    }

    public int getViewType(int position) {
        StyleListBean bean = (StyleListBean) items.get(position);
        // Output items whose cssid is below the first header threshold are promoted to that header
        // type. For example, if header_cssid1 converts to N and an item has is_ouput true with
        // cssid "3" where 3 < N, the type is N.
        if (ConvertUtils.toBoolean(bean.getIs_ouput()) && ConvertUtils.toInt(bean.getCssid()) < ConvertUtils.toInt(StyleList1JsonUtil.header_cssid1)) {
            return ConvertUtils.toInt(StyleList1JsonUtil.header_cssid1);
        }

        // An empty cssid falls back to type 4; otherwise the string is parsed with
        // Integer.parseInt, not ConvertUtils.toInt.
        return !TextUtils.isEmpty(bean.getCssid()) ? Integer.parseInt(bean.getCssid()) : 4;
    }

    /**
     * Calls run in this order on every bind: initView first, then the setters, then resetView. Any
     * exception is printed and swallowed, leaving the row in whatever state it reached.
     */
    public void onBindViewHolderAction(final StyleListStyle1BaseHolder holder, final int position) {
        try {
            final StyleListBean itemBean = (StyleListBean) items.get(position);
            holder.initView();
            holder.setCssid(itemBean.getCssid());
            holder.setModuleData(module_data);
            holder.setImageSize();
            holder.setData(itemBean);
            holder.setVideoListener(listener, position);
            holder.resetView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public StyleListStyle1BaseHolder getViewHolder(ViewGroup parent, int viewType) {
        StyleListStyle1BaseHolder holder = null;
        // Types below header_cssid1 are item holders; all others go to the header lookup.
        if (viewType < ConvertUtils.toInt(StyleList1JsonUtil.header_cssid1)) {
            holder = getItemView(parent, viewType);
        } else {
            holder = getHeaderItemView(parent, viewType);
        }
        // Covers a missing class, a failed constructor or an unmatched header type.
        if (holder == null) {
            holder = getItemView(parent, 4);
        }
        return holder;
    }

    /**
     * Resolves the class by name, finds the public constructor matching classParam and invokes it;
     * any failure is printed and null is returned.
     */
    public Object getInstance(String name, Class[] classParam, Object[] paramValues) {
        Object obj = null;
        try {
            Class<?> c = Class.forName(name);
            Constructor<?> con = c.getConstructor(classParam);
            obj = con.newInstance(paramValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public StyleListStyle1BaseHolder getItemView(ViewGroup parent, int viewType) {
        // The class name is built by appending the type, so type 7 loads
        // StyleListStyle1ViewHolder7 with a (Context, ViewGroup) constructor.
        return (StyleListStyle1BaseHolder) getInstance("com.zenbefen.android.factory.views.StyleListStyle1ViewHolder" + viewType,
                new Class[]{Context.class, ViewGroup.class}, new Object[]{mContext, parent});
    }

    public StyleListStyle1BaseHolder getHeaderItemView(ViewGroup parent, int viewType) {
        String headerType = "";
        // The checks are independent, so if two thresholds convert to the same int, the later
        // suffix wins.
        if (viewType == ConvertUtils.toInt(StyleList1JsonUtil.header_cssid1)) {
            headerType = "1";
        }

        if (viewType == ConvertUtils.toInt(StyleList1JsonUtil.header_cssid2)) {
            headerType = "2";
        }

        if (viewType == ConvertUtils.toInt(StyleList1JsonUtil.header_cssid3)) {
            headerType = "3";
        }

        if (viewType == ConvertUtils.toInt(StyleList1JsonUtil.header_cssid4)) {
            headerType = "4";
        }

        // An unmatched type leaves headerType empty and returns null, which getViewHolder replaces
        // with holder 4.
        return Util.isEmpty(headerType) ? null : (StyleListStyle1BaseHolder) getInstance("com.zenbefen.android.factory.views.StyleListStyle1HeaderViewHolder" + headerType,
                new Class[]{Context.class, ViewGroup.class}, new Object[]{mContext, parent});
    }
}
