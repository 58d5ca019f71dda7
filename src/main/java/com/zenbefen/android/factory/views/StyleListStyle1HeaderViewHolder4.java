/*
 * Binds a header row that shows the column name next to a small mark. The mark's background is a
 * rounded rectangle filled with a color taken from the module configuration. The background is
 * applied in setImageSize and the text in setData.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;

public class StyleListStyle1HeaderViewHolder4 extends StyleListStyle1BaseHolder{

    public StyleListStyle1HeaderViewHolder4(Context context, ViewGroup viewGroup) {
        super(context, R.layout.style_list_header_item4, viewGroup);
    }

    @Override
    public void setImageSize(){
        super.setImageSize();
        // The mark view is cast to TextView without a null check, so the layout must contain it.
        TextView header_mark = (TextView) retrieveView(R.id.style_list_header_column_name_mark);
        header_mark.setBackgroundDrawable(getdrawable());
    }

    /**
     * Builds a new drawable on each call. The fill comes from "attrs/button_backgroundcolor",
     * falling back to "#ef4850". All eight radii, an x/y pair for each corner, are 2dp.
     */
    protected GradientDrawable getdrawable() {
        int button_color = ConfigureUtils.getMultiColor(module_data, "attrs/button_backgroundcolor", "#ef4850");
        GradientDrawable mark_bg = new GradientDrawable();
        mark_bg.setColor(button_color);
        int r = Util.toDip(2.0F);
        mark_bg.setCornerRadii(new float[]{r, r, r, r, r, r, r, r});
        return mark_bg;
    }

    @Override
    public void setData(StyleListBean data) {
        super.setData(data);
        setTextView(R.id.style_list_header_column_name_tv,data.getColumn_name());
    }
}
