/*
 * Binds a single-article row with a full-width cover, a title and a brief. The cover is sized at
 * screen width with a 375:212 ratio, and the views are filled from the bean itself rather than
 * from a sub-list.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.variable.Variable;

//大图+标题+推荐语布局
public class StyleListStyle1ViewHolder16 extends StyleListStyle1BaseHolder {

    public StyleListStyle1ViewHolder16(Context context, ViewGroup parent) {
        super(context, R.layout.style_list_item16, parent);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        imgWidth = Variable.WIDTH;
        // For a width of 1080 this gives 1080 * 212 / 375 = 610 after integer division.
        imgHeight = imgWidth * 212 / 375;
    }

    @Override
    public void setData(StyleListBean styleListBean) {
        super.setData(styleListBean);
        // A non-empty subtitle replaces the main title, and the brief is shown as given.
        if (!TextUtils.isEmpty(styleListBean.getSubTitle())) {
            setTextView(R.id.style_list_title_tv, styleListBean.getSubTitle());
        } else {
            setTextView(R.id.style_list_title_tv, styleListBean.getTitle());
        }
        setTextView(R.id.style_list_brief_tv, styleListBean.getBrief());

        if (retrieveView(R.id.style_list_index_iv) != null) {
            retrieveView(R.id.style_list_index_iv).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_index_iv).getLayoutParams().height = imgHeight;
            setImageView(R.id.style_list_index_iv, styleListBean.getImgUrl(), imgWidth, imgHeight);
        }
    }
}
