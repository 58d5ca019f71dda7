/*
 * Binds a row showing up to two sub-articles side by side, each as a tappable cell with a title, a
 * cover and an optional play icon. setImageSize fixes one cover size shared by both cells. setData
 * decides how many cells are visible from the sub-list size. initView01 and initView02 then fill
 * the left and right cell from one sub-bean each, and a tap on a cell passes its sub-bean to
 * readedHistoryUtil.goDetail.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;

/**
 * 文章列表style1_holder15
 * 列表页一排两列布局
 */
public class StyleListStyle1ViewHolder15 extends StyleListStyle1BaseHolder {
    public StyleListStyle1ViewHolder15(Context context, ViewGroup parent) {
        super(context, R.layout.style_list_item15, parent);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        // Two covers share the screen width minus 45dp of margins, and the height keeps a 165:70
        // ratio. If Variable.WIDTH is 1080 and dp2px(45) returns 135, the width is (1080 - 135) /
        // 2 = 472 and the height is 472 * 70 / 165 = 200 after integer division.
        imgWidth = (Variable.WIDTH - SizeUtils.dp2px(45)) / 2;
        imgHeight = imgWidth * 70 / 165;
    }

    @Override
    public void setData(final StyleListBean styleListBean) {
        super.setData(styleListBean);
        if (styleListBean != null && styleListBean.getSubStyeListBeans() != null && styleListBean.getSubStyeListBeans().size() > 0) {
            ArrayList<StyleListBean> styleListBeans = styleListBean.getSubStyeListBeans();
            // One sub-bean fills only the left cell and hides the right one. Two or more fill both
            // cells, and beans past index 1 are not shown. The right cell is hidden explicitly
            // because initView02 sets it visible and nothing else resets it between binds.
            switch (styleListBeans.size()) {
                case 1:
                    initView01(styleListBeans.get(0));
                    setVisibiity(R.id.style_list_sub_item_cl2, false);
                    break;
                default:
                    initView01(styleListBeans.get(0));
                    initView02(styleListBeans.get(1));
                    break;
            }
        } else {
            // With no bean or an empty sub-list both cells are hidden, so nothing from an earlier
            // bind stays on screen.
            setVisibiity(R.id.style_list_sub_item_cl1, false);
            setVisibiity(R.id.style_list_sub_item_cl2, false);
        }
    }

    /**
     * 初始化itemView节点
     *
     * @param styleListBean
     */
    private void initView01(final StyleListBean styleListBean) {
        setVisibiity(R.id.style_list_sub_item_cl1, true);
        String title;
        // An empty or null subtitle falls back to the main title.
        if (TextUtils.isEmpty(styleListBean.getSubTitle())) {//没有副标题的就显示主标题
            title = styleListBean.getTitle();
        } else {//有副标题就显示副标题
            title = styleListBean.getSubTitle();
        }
        setTextView(R.id.style_list_sub_title_tv1, title);
        if (retrieveView(R.id.style_list_sub_index_iv1) != null) {
            setImageView(R.id.style_list_sub_index_iv1, styleListBean.getImgUrl(), imgWidth, imgHeight);
            // The image view is forced to the computed cover size, so both cells match whatever
            // the layout XML says.
            retrieveView(R.id.style_list_sub_index_iv1).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_sub_index_iv1).getLayoutParams().height = imgHeight;
        }
        retrieveView(R.id.style_list_sub_item_cl1).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                // Passes false and a null title view, whereas the two-column holder 17 passes true
                // together with its title TextView.
                readedHistoryUtil.goDetail(fdb, mContext, styleListBean, false,null);
            }
        });
        // TextUtils.equals treats a null field as unequal, so a bean with neither field set hides
        // the icon.
        boolean isVod = TextUtils.equals("vod", styleListBean.getModule_id()) || TextUtils.equals(styleListBean.getIs_have_content_video(), "1");
        retrieveView(R.id.sub_1_play_icon).setVisibility(isVod ? View.VISIBLE : View.GONE);
    }

    /**
     * Same steps as initView01 for the right cell, using the ids ending in 2 and sub_2_play_icon.
     */
    private void initView02(final StyleListBean styleListBean) {
        setVisibiity(R.id.style_list_sub_item_cl2, true);
        String title;
        if (TextUtils.isEmpty(styleListBean.getSubTitle())) {//没有副标题的就显示主标题
            title = styleListBean.getTitle();
        } else {//有副标题就显示副标题
            title = styleListBean.getSubTitle();
        }
        setTextView(R.id.style_list_sub_title_tv2, title);
        if (retrieveView(R.id.style_list_sub_index_iv2) != null) {
            setImageView(R.id.style_list_sub_index_iv2, styleListBean.getImgUrl(), imgWidth, imgHeight);
            retrieveView(R.id.style_list_sub_index_iv2).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_sub_index_iv2).getLayoutParams().height = imgHeight;
        }
        retrieveView(R.id.style_list_sub_item_cl2).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                readedHistoryUtil.goDetail(fdb, mContext, styleListBean, false,null);
            }
        });
        boolean isVod = TextUtils.equals("vod", styleListBean.getModule_id()) || TextUtils.equals(styleListBean.getIs_have_content_video(), "1");
        retrieveView(R.id.sub_2_play_icon).setVisibility(isVod ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener() {
    }


}
