/*
 * Binds a list item that shows up to two side-by-side cards, one for each of the first two
 * sub-items. setImageSize() fixes the shared cover size and setData() decides how many cells to
 * fill. initView01() and initView02() fill the first and second cell with the same steps on their
 * own view ids: title, brief, corner tags, cover, read state and a click that opens the detail
 * page through readedHistoryUtil. A holder is reused for other items, so every optional view is
 * set visible or hidden on each bind rather than only when it has content.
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

public class StyleListStyle1ViewHolder21 extends StyleListStyle1BaseHolder {
    /**
     * Two colours that ShapeUtil.getRoundDrawable receives for the top-left tag background in
     * either cell.
     */
    private int[] colors = new int[]{0xFF0071FF, 0xFF4B9BFF};
    private int corner = SizeUtils.dp2px(8);

    public StyleListStyle1ViewHolder21(Context context, ViewGroup parent) {
        super(context, R.layout.style_list_item21, parent);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        // The two cells share the width minus 30dp of margins. For a WIDTH of 1080 and 30dp
        // converting to 90, imgWidth is 495 and imgHeight is 495 * 97 / 173 = 277 after integer
        // division.
        imgWidth = (Variable.WIDTH - SizeUtils.dp2px(30)) / 2;
        imgHeight = imgWidth * 97 / 173;
    }

    @Override
    public void setData(StyleListBean styleListBean) {
        super.setData(styleListBean);
        // A null or empty sub-list hides both cells and returns.
        if (styleListBean == null || styleListBean.getSubStyeListBeans() == null
                || styleListBean.getSubStyeListBeans().size() <= 0) {
            setVisibiity(R.id.style_list_sub_item_cl1, false);
            setVisibiity(R.id.style_list_sub_item_cl2, false);
            return;
        }

        ArrayList<StyleListBean> subStyeListBeans = styleListBean.getSubStyeListBeans();
        // One sub-item hides the second cell; two or more fill both cells, and any sub-item after
        // the second is not shown.
        switch (subStyeListBeans.size()) {
            case 1:
                initView01(subStyeListBeans.get(0));
                setVisibiity(R.id.style_list_sub_item_cl2, false);
                break;

            default:
                initView01(subStyeListBeans.get(0));
                initView02(subStyeListBeans.get(1));
                break;
        }
    }

    private void initView01(final StyleListBean bean) {
        setVisibiity(R.id.style_list_sub_item_cl1, true);
        // Falls back to the plain title when the subtitle is empty.
        if (!TextUtils.isEmpty(bean.getSubTitle())) {
            setTextView(R.id.style_list_sub_title_tv1, bean.getSubTitle());
        } else {
            setTextView(R.id.style_list_sub_title_tv1, bean.getTitle());
        }
        setTextView(R.id.style_list_sub_brief_tv1, bean.getBrief());

        if (Util.isEmpty(bean.getTag_lt())) {
            setVisibiity(R.id.style_list_sub_tag_tv1, false);
        } else {
            setVisibiity(R.id.style_list_sub_tag_tv1, true);
            // The tag's rounded two-colour background is built again on every bind that has a tag.
            retrieveView(R.id.style_list_sub_tag_tv1).setBackgroundDrawable(ShapeUtil.getRoundDrawable(1, colors, 0, 0, corner, corner));
            setTextView(R.id.style_list_sub_tag_tv1, bean.getTag_lt());
        }

        if (Util.isEmpty(bean.getTag_rb())) {
            // With no bottom-right text the tag is hidden; otherwise it sits on a translucent
            // black box with 8dp corners.
            setVisibiity(R.id.style_list_sub_time_tv1, false);
        } else {
            setVisibiity(R.id.style_list_sub_time_tv1, true);
            retrieveView(R.id.style_list_sub_time_tv1).setBackgroundDrawable(ShapeUtil.getDrawable(corner, ColorUtil.getColor("#66000000")));
            setTextView(R.id.style_list_sub_time_tv1, bean.getTag_rb());
        }

        // The cover is loaded at imgWidth by imgHeight, and the view's layout params get the same
        // size so the cell keeps the computed ratio.
        if (retrieveView(R.id.style_list_sub_index_iv1) != null) {
            setImageView(R.id.style_list_sub_index_iv1, bean.getImgUrl(), imgWidth, imgHeight);
            retrieveView(R.id.style_list_sub_index_iv1).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_sub_index_iv1).getLayoutParams().height = imgHeight;
        }
        //已读未读
        readedHistoryUtil.initReaded(fdb, bean, (TextView) retrieveView(R.id.style_list_sub_title_tv1));
        // The listener captures this bean and is replaced on each bind, so a reused cell opens the
        // item it currently shows; goDetail gets the same title view that initReaded was given.
        retrieveView(R.id.style_list_sub_item_cl1).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                readedHistoryUtil.goDetail(fdb, mContext, bean, true, (TextView) retrieveView(R.id.style_list_sub_title_tv1));
            }
        });
    }

    /**
     * Repeats initView01 on the second cell's view ids; keep the two in step when changing either.
     */
    private void initView02(final StyleListBean bean) {
        setVisibiity(R.id.style_list_sub_item_cl2, true);
        if (!TextUtils.isEmpty(bean.getSubTitle())) {
            setTextView(R.id.style_list_sub_title_tv2, bean.getSubTitle());
        } else {
            setTextView(R.id.style_list_sub_title_tv2, bean.getTitle());
        }
        setTextView(R.id.style_list_sub_brief_tv2, bean.getBrief());

        if (Util.isEmpty(bean.getTag_lt())) {
            setVisibiity(R.id.style_list_sub_tag_tv2, false);
        } else {
            setVisibiity(R.id.style_list_sub_tag_tv2, true);
            retrieveView(R.id.style_list_sub_tag_tv2).setBackgroundDrawable(ShapeUtil.getRoundDrawable(1, colors, 0, 0, corner, corner));
            setTextView(R.id.style_list_sub_tag_tv2, bean.getTag_lt());
        }

        if (Util.isEmpty(bean.getTag_rb())) {
            setVisibiity(R.id.style_list_sub_time_tv2, false);
        } else {
            setVisibiity(R.id.style_list_sub_time_tv2, true);
            retrieveView(R.id.style_list_sub_time_tv2).setBackgroundDrawable(ShapeUtil.getDrawable(corner, ColorUtil.getColor("#66000000")));
            setTextView(R.id.style_list_sub_time_tv2, bean.getTag_rb());
        }

        if (retrieveView(R.id.style_list_sub_index_iv2) != null) {
            setImageView(R.id.style_list_sub_index_iv2, bean.getImgUrl(), imgWidth, imgHeight);
            retrieveView(R.id.style_list_sub_index_iv2).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_sub_index_iv2).getLayoutParams().height = imgHeight;
        }
        //已读未读
        readedHistoryUtil.initReaded(fdb, bean, (TextView) retrieveView(R.id.style_list_sub_title_tv2));
        retrieveView(R.id.style_list_sub_item_cl2).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                readedHistoryUtil.goDetail(fdb, mContext, bean, true, (TextView) retrieveView(R.id.style_list_sub_title_tv2));
            }
        });
    }

    @Override
    public void setListener() {

    }
}
