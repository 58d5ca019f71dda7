/*
 * Binds a row of up to two cards side by side, taken from the first two sub-items of the bean.
 * Each card gets a title, a fixed-ratio image, a play icon for video items and read-state styling.
 * Tapping a card opens its detail page through readedHistoryUtil. Sub-items after the second are
 * ignored.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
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

public class StyleListStyle1ViewHolder10 extends StyleListStyle1BaseHolder {

    public StyleListStyle1ViewHolder10(Context context, ViewGroup viewGroup) {
        super(context, R.layout.style_list_item10, viewGroup);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        // Each card takes half of the screen width minus 45dp. For example, at width 1080 with
        // dp2px(45) = 135, imgWidth is 472 and imgHeight is 472 × 93 / 165 = 266.
        imgWidth = (Variable.WIDTH - SizeUtils.dp2px(45)) / 2;
        imgHeight = imgWidth * 93 / 165;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setData(StyleListBean data) {
        super.setData(data);

        // When the sub-list is null or empty nothing is updated, so both cards keep whatever state
        // they already had.
        if (data != null && data.getSubStyeListBeans() != null && data.getSubStyeListBeans().size() > 0) {
            ArrayList<StyleListBean> styleListBeans = data.getSubStyeListBeans();
            switch (styleListBeans.size()) {
                // With exactly one sub-item, the second card is hidden. The default case covers
                // two or more sub-items, and initView02 makes the second card visible again.
                case 1:
                    initView01(styleListBeans.get(0));
                    setVisibiity(R.id.style_list_sub_item_cl2, false);
                    break;
                default:
                    initView01(styleListBeans.get(0));
                    initView02(styleListBeans.get(1));
                    break;

            }


        }

    }

    /**
     * Fills the first card. The image is requested at the computed size, and the same size is
     * forced onto its layout params. The play icon is toggled by StyleListUtil.isVideo. The title
     * view gets read-state styling, and the card opens the item's detail with history enabled.
     */
    private void initView01(final StyleListBean styleListBean) {
        setVisibiity(R.id.style_list_sub_item_cl1, true);
        setTextView(R.id.style_list_sub_title_tv1, styleListBean.getTitle());

        if (retrieveView(R.id.style_list_sub_index_iv1) != null) {
            setImageView(R.id.style_list_sub_index_iv1, styleListBean.getImgUrl(), imgWidth, imgHeight);
            retrieveView(R.id.style_list_sub_index_iv1).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_sub_index_iv1).getLayoutParams().height = imgHeight;
        }

        if (StyleListUtil.isVideo(styleListBean)) {
            setVisibility(R.id.style_list_sub_play_iv1, true);
        } else {
            setVisibility(R.id.style_list_sub_play_iv1, false);
        }

        readedHistoryUtil.initReaded(fdb, styleListBean, (TextView) retrieveView(R.id.style_list_sub_title_tv1));

        retrieveView(R.id.style_list_sub_item_cl1).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                // The title view is looked up at tap time and passed along with the bean to
                // goDetail.
                readedHistoryUtil.goDetail(fdb, mContext, styleListBean, true, ((TextView) retrieveView(R.id.style_list_sub_title_tv1)));
            }
        });

    }

    /**
     * Mirrors initView01 for the second card, using the views that end in 2.
     */
    private void initView02(final StyleListBean styleListBean) {
        setVisibiity(R.id.style_list_sub_item_cl2, true);
        setTextView(R.id.style_list_sub_title_tv2, styleListBean.getTitle());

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
            public void onClickEffective(View view) {
                readedHistoryUtil.goDetail(fdb, mContext, styleListBean, true, ((TextView) retrieveView(R.id.style_list_sub_title_tv2)));
            }
        });

    }

}
