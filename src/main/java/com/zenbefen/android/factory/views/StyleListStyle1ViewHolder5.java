/*
 * Fills up to two side-by-side tiles in the style_list_item5 layout from the bean's sub-list. Each
 * tile shows a title, an image, a play icon for video beans, and opens a detail view when clicked.
 * setImageSize computes imgWidth and imgHeight, and initView01 and initView02 read those fields,
 * so the sizes must be set before setData runs. setData picks how many tiles to fill from the
 * sub-list size. setListener is left empty; click handling is attached to each tile in the init
 * methods instead.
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
import com.zenbefen.android.factory.util.StyleListUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;

public class StyleListStyle1ViewHolder5 extends StyleListStyle1BaseHolder {

    public StyleListStyle1ViewHolder5(Context context, ViewGroup viewGroup) {
        super(context, R.layout.style_list_item5, viewGroup);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        // Each tile takes half of Variable.WIDTH after 45dp is removed, e.g. WIDTH 1080 with
        // dp2px(45) = 135 gives (1080 - 135) / 2 = 472.
        imgWidth = (Variable.WIDTH - SizeUtils.dp2px(45)) / 2;
        // Height keeps a 165:93 ratio; multiplying before dividing keeps integer precision, e.g.
        // 472 * 93 / 165 = 43896 / 165 = 266.
        imgHeight = imgWidth * 93 / 165;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setData(final StyleListBean bean) {
        super.setData(bean);
        // A null or empty sub-list hides both tiles.
        if (bean != null && bean.getSubStyeListBeans() != null && bean.getSubStyeListBeans().size() > 0) {
            ArrayList<StyleListBean> styleListBeans = bean.getSubStyeListBeans();
            // One item fills the first tile and hides the second; any larger size fills both
            // tiles, and items past index 1 are not shown.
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
            setVisibiity(R.id.style_list_sub_item_cl1, false);
            setVisibiity(R.id.style_list_sub_item_cl2, false);
        }
    }

    /**
     * Makes the first tile visible and binds it. The subtitle is preferred and the title is used
     * when the subtitle is null or empty.
     */
    private void initView01(final StyleListBean styleListBean) {
        setVisibiity(R.id.style_list_sub_item_cl1, true);
        String showTitle = styleListBean.getSubTitle();
        if (TextUtils.isEmpty(showTitle)) {
            showTitle = styleListBean.getTitle();
        }
        setTextView(R.id.style_list_sub_title_tv1, showTitle);

        // The image is loaded and resized only when the layout contains this view; imgWidth and
        // imgHeight come from setImageSize.
        if (retrieveView(R.id.style_list_sub_index_iv1) != null) {
            setImageView(R.id.style_list_sub_index_iv1, styleListBean.getImgUrl(), imgWidth, imgHeight);
            retrieveView(R.id.style_list_sub_index_iv1).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_sub_index_iv1).getLayoutParams().height = imgHeight;
        }

        // The play icon shows only when StyleListUtil.isVideo reports the bean as video.
        if (StyleListUtil.isVideo(styleListBean)) {
            setVisibility(R.id.style_list_sub_play_iv1, true);
        } else {
            setVisibility(R.id.style_list_sub_play_iv1, false);
        }

        // The same title view is later passed to goDetail on click, so both readedHistoryUtil
        // calls act on this tile's title text.
        readedHistoryUtil.initReaded(fdb, styleListBean, (TextView) retrieveView(R.id.style_list_sub_title_tv1));

        // The listener captures the bean bound here, so a click opens that bean; binding a new
        // bean replaces the listener.
        retrieveView(R.id.style_list_sub_item_cl1).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                readedHistoryUtil.goDetail(fdb, mContext, styleListBean, true, (TextView) retrieveView(R.id.style_list_sub_title_tv1));
            }
        });
    }

    /**
     * Same steps as initView01, applied to the second tile's view ids.
     */
    private void initView02(final StyleListBean styleListBean) {
        setVisibiity(R.id.style_list_sub_item_cl2, true);
        String showTitle = styleListBean.getSubTitle();
        if (TextUtils.isEmpty(showTitle)) {
            showTitle = styleListBean.getTitle();
        }
        setTextView(R.id.style_list_sub_title_tv2, showTitle);

        if (retrieveView(R.id.style_list_sub_index_iv2) != null) {
            setImageView(R.id.style_list_sub_index_iv2, styleListBean.getImgUrl(), imgWidth, imgHeight);
            retrieveView(R.id.style_list_sub_index_iv2).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_sub_index_iv2).getLayoutParams().height = imgHeight;
        }

        if (StyleListUtil.isVideo(styleListBean)) {
            setVisibility(R.id.style_list_sub_play_iv2, true);
        } else {
            setVisibility(R.id.style_list_sub_play_iv2, false);
        }

        readedHistoryUtil.initReaded(fdb, styleListBean, (TextView) retrieveView(R.id.style_list_sub_title_tv2));

        retrieveView(R.id.style_list_sub_item_cl2).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                readedHistoryUtil.goDetail(fdb, mContext, styleListBean, true, (TextView) retrieveView(R.id.style_list_sub_title_tv2));
            }
        });
    }
}
