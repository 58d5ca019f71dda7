/*
 * Shows one wide index image for a bean in the style_list_item6 layout. The image size comes from
 * Variable.WIDTH in setImageSize and is applied in setData.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

public class StyleListStyle1ViewHolder6 extends StyleListStyle1BaseHolder {

    public StyleListStyle1ViewHolder6(Context context, ViewGroup viewGroup) {
        super(context, R.layout.style_list_item6, viewGroup);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        // Width is Variable.WIDTH less 30dp, and height keeps a 345:77 ratio, e.g. width 990 gives
        // 990 * 77 / 345 = 76230 / 345 = 220.
        imgWidth = Variable.WIDTH - SizeUtils.dp2px(30);
        imgHeight = imgWidth * 77 / 345;
    }

    @Override
    public void setData(StyleListBean bean) {
        super.setData(bean);
        // The layout params are set before the image loads so the view takes the computed size;
        // nothing happens if the layout lacks this view.
        if (retrieveView(R.id.style_list_index_iv) != null) {
            retrieveView(R.id.style_list_index_iv).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_index_iv).getLayoutParams().height = imgHeight;
            setImageView(R.id.style_list_index_iv, bean.getImgUrl(), imgWidth, imgHeight);
        }
    }
}
