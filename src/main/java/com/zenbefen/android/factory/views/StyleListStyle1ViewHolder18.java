/*
 * Binds an advertisement placeholder row with a full-width image at a 375:80 ratio and an ad
 * label. The label gets a rounded #66000000 background with an 8dp corner. Each view is touched
 * only if the layout contains it.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.util.ui.ShapeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

//广告占位盒子
public class StyleListStyle1ViewHolder18 extends StyleListStyle1BaseHolder {

    private int corner = SizeUtils.dp2px(8);

    public StyleListStyle1ViewHolder18(Context context, ViewGroup parent) {
        super(context, R.layout.style_list_item18, parent);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        imgWidth = Variable.WIDTH;
        // For a width of 1080 this gives 1080 * 80 / 375 = 230 after integer division.
        imgHeight = imgWidth * 80 / 375;
    }

    @Override
    public void setData(StyleListBean styleListBean) {
        super.setData(styleListBean);
        if (retrieveView(R.id.style_list_index_iv) != null) {
            retrieveView(R.id.style_list_index_iv).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_index_iv).getLayoutParams().height = imgHeight;
            // Same sizing as the layout params above, with ImageLoaderUtil.loading_400 as the
            // extra image argument.
            setImageView(R.id.style_list_index_iv, styleListBean.getImgUrl(), imgWidth, imgHeight, ImageLoaderUtil.loading_400);
        }
        if (retrieveView(R.id.style_list_ad_tv) != null) {
            retrieveView(R.id.style_list_ad_tv).setBackgroundDrawable(ShapeUtil.getDrawable(corner, ColorUtil.getColor("#66000000")));
        }
    }
}
