package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle1.R;

/**
 * Header row type 50 (a column flagged is_output whose cssid is below 50): the column name.
 */
public class StyleListStyle1HeaderViewHolder1 extends StyleListStyle1BaseHolder {

    public StyleListStyle1HeaderViewHolder1(Context context, ViewGroup viewGroup) {
        super(context, R.layout.style_list_header_item1, viewGroup);
    }

    @Override
    public void setData(StyleListBean data) {
        super.setData(data);
        setTextView(R.id.style_list_header_column_name_tv, data.getColumn_name());
    }
}
