/*
 * Binds a row of up to two sub-articles in two columns, each cell showing a title, a brief, a
 * cover, a top tag and a time label. setData picks how many cells are visible from the sub-list
 * size and passes one sub-bean each to initView01 and initView02. Those two methods fill the left
 * and right cell with the same steps. Both cells share the colors gradient and the corner radius
 * for their label backgrounds. Each hands its title view to readedHistoryUtil.initReaded before
 * wiring the tap that opens the article.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ShapeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;

//竖滑文章列表 标签+时间布局 两列
public class StyleListStyle1ViewHolder17 extends StyleListStyle1BaseHolder {

    //渐变色
    private int[] colors = {0xFF0071FF, 0xFF4B9BFF};
    /**
     * Corner radius used by both label backgrounds: 8dp converted to pixels once per holder.
     */
    private int corner = SizeUtils.dp2px(8);


    public StyleListStyle1ViewHolder17(Context context, ViewGroup parent) {
        super(context, R.layout.style_list_item17, parent);
    }


    @Override
    public void setImageSize() {
        super.setImageSize();
        // Two covers fill the screen width minus a 3dp gap, with a 186:105 ratio. For a width of
        // 1080 and dp2px(3) returning 9, the width is 1071 / 2 = 535 and the height is 535 * 105 /
        // 186 = 302.
        imgWidth = (Variable.WIDTH - SizeUtils.dp2px(3)) / 2;
        imgHeight = imgWidth * 105 / 186;
    }

    @Override
    public void setData(final StyleListBean styleListBean) {
        super.setData(styleListBean);
        if (styleListBean != null && styleListBean.getSubStyeListBeans() != null && styleListBean.getSubStyeListBeans().size() > 0) {
            ArrayList<StyleListBean> styleListBeans = styleListBean.getSubStyeListBeans();
            // One sub-bean fills only the left cell and hides the right one. Two or more fill both
            // cells and ignore the rest.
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
            // No bean or an empty sub-list hides both cells.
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
        if (!TextUtils.isEmpty(styleListBean.getSubTitle())) {
            setTextView(R.id.style_list_sub_title_tv1, styleListBean.getSubTitle());
        } else {
            setTextView(R.id.style_list_sub_title_tv1, styleListBean.getTitle());
        }
        setTextView(R.id.style_list_sub_brief_tv1, styleListBean.getBrief());
        // When Util.isEmpty judges tag_lt empty, the top label is hidden. Otherwise it gets the
        // rounded gradient built from colors and corner and shows the tag text.
        if (Util.isEmpty(styleListBean.getTag_lt())) {
            setVisibiity(R.id.style_list_sub_tag_tv1, false);
        } else {
            setVisibiity(R.id.style_list_sub_tag_tv1, true);
            retrieveView(R.id.style_list_sub_tag_tv1).setBackgroundDrawable(ShapeUtil.getRoundDrawable(1, colors, 0, 0, corner, corner));
            setTextView(R.id.style_list_sub_tag_tv1, styleListBean.getTag_lt());
        }
        // The time label follows the same rule using tag_rb, with a rounded #66000000 background
        // instead of the gradient.
        if (Util.isEmpty(styleListBean.getTag_rb())) {
            setVisibiity(R.id.style_list_sub_time_tv1, false);
        } else {
            setVisibiity(R.id.style_list_sub_time_tv1, true);
            retrieveView(R.id.style_list_sub_time_tv1).setBackgroundDrawable(ShapeUtil.getDrawable(corner, ColorUtil.getColor("#66000000")));
            setTextView(R.id.style_list_sub_time_tv1, styleListBean.getTag_rb());
        }
        // The image view is forced to the shared cover size so both columns line up.
        if (retrieveView(R.id.style_list_sub_index_iv1) != null) {
            setImageView(R.id.style_list_sub_index_iv1, styleListBean.getImgUrl(), imgWidth, imgHeight);
            retrieveView(R.id.style_list_sub_index_iv1).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_sub_index_iv1).getLayoutParams().height = imgHeight;
        }
        // Runs on every bind with the current sub-bean and this cell's title TextView. The tap
        // below passes the same view to goDetail together with true.
        readedHistoryUtil.initReaded(fdb, styleListBean, (TextView) retrieveView(R.id.style_list_sub_title_tv1));
        retrieveView(R.id.style_list_sub_item_cl1).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                // The title view is looked up again when the click happens rather than captured at
                // bind time.
                readedHistoryUtil.goDetail(fdb, mContext, styleListBean, true, (TextView) retrieveView(R.id.style_list_sub_title_tv1));
            }
        });
    }

    /**
     * Same steps as initView01 for the right cell, using the ids ending in 2.
     */
    private void initView02(final StyleListBean styleListBean) {
        setVisibiity(R.id.style_list_sub_item_cl2, true);
        if (!TextUtils.isEmpty(styleListBean.getSubTitle())) {
            setTextView(R.id.style_list_sub_title_tv2, styleListBean.getSubTitle());
        } else {
            setTextView(R.id.style_list_sub_title_tv2, styleListBean.getTitle());
        }
        setTextView(R.id.style_list_sub_brief_tv2, styleListBean.getBrief());
        if (Util.isEmpty(styleListBean.getTag_lt())) {
            setVisibiity(R.id.style_list_sub_tag_tv2, false);
        } else {
            setVisibiity(R.id.style_list_sub_tag_tv2, true);
            retrieveView(R.id.style_list_sub_tag_tv2).setBackgroundDrawable(ShapeUtil.getRoundDrawable(1, colors, 0, 0, corner, corner));
            setTextView(R.id.style_list_sub_tag_tv2, styleListBean.getTag_lt());
        }
        if (Util.isEmpty(styleListBean.getTag_rb())) {
            setVisibiity(R.id.style_list_sub_time_tv2, false);
        } else {
            setVisibiity(R.id.style_list_sub_time_tv2, true);
            retrieveView(R.id.style_list_sub_time_tv2).setBackgroundDrawable(ShapeUtil.getDrawable(corner, ColorUtil.getColor("#66000000")));
            setTextView(R.id.style_list_sub_time_tv2, styleListBean.getTag_rb());
        }
        if (retrieveView(R.id.style_list_sub_index_iv2) != null) {
            setImageView(R.id.style_list_sub_index_iv2, styleListBean.getImgUrl(), imgWidth, imgHeight);
            retrieveView(R.id.style_list_sub_index_iv2).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_sub_index_iv2).getLayoutParams().height = imgHeight;
        }
        readedHistoryUtil.initReaded(fdb, styleListBean, (TextView) retrieveView(R.id.style_list_sub_title_tv2));
        retrieveView(R.id.style_list_sub_item_cl2).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                readedHistoryUtil.goDetail(fdb, mContext, styleListBean, true, (TextView) retrieveView(R.id.style_list_sub_title_tv2));
            }
        });
    }

    @Override
    public void setListener() {
    }

}
