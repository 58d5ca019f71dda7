/*
 * Binds a list item of up to two side-by-side cards, each with a cover, a title, a play icon for
 * video sub-items and an optional tag badge. setData() decides how many cells to fill, and
 * initView01() and initView02() fill the first and second cell with the same steps on their own
 * view ids. Covers are loaded with rounded corners of indexPicRadian unless the radius is zero or
 * the URL is empty or contains "gif". The badge background comes from getDrawable(), which rounds
 * only one corner, using the same radius.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.StyleListUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;

import java.util.ArrayList;

public class StyleListStyle1ViewHolder23 extends StyleListStyle1BaseHolder {
    protected int tagColor;

    public StyleListStyle1ViewHolder23(Context context, ViewGroup parent) {
        super(context, R.layout.style_list_item23, parent);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        // The two covers share the width minus 30. If WIDTH is 1080 and Util.toDip(30) returns 90,
        // imgWidth is 495 and imgHeight is 495 * 195 / 345 = 279 after integer division.
        imgWidth = (Variable.WIDTH - Util.toDip(30)) / 2;
        imgHeight = imgWidth * 195 / 345;
    }

    @Override
    public void setData(StyleListBean styleListBean) {
        super.setData(styleListBean);
        // A null or empty sub-list hides both cells and returns before either cell is filled.
        if (styleListBean == null || styleListBean.getSubStyeListBeans() == null
                || styleListBean.getSubStyeListBeans().size() <= 0) {
            setVisibiity(R.id.style_list_sub_item_cl1, false);
            setVisibiity(R.id.style_list_sub_item_cl2, false);
            return;
        }

        ArrayList<StyleListBean> subStyeListBeans = styleListBean.getSubStyeListBeans();
        // One sub-item hides the second cell; two or more fill both cells, and any later sub-items
        // are left out.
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
        setTextView(R.id.style_list_sub_title_tv1, bean.getTitle());

        if (retrieveView(R.id.style_list_sub_index_iv1) != null) {
            // Any URL containing "gif", which includes one ending in ".gif", goes through
            // setImageView, as do an empty URL and a zero radius; only the remaining URLs are
            // loaded rounded with indexPicRadian.
            if (indexPicRadian == 0 || TextUtils.isEmpty(bean.getImgUrl()) || bean.getImgUrl().endsWith(".gif") || bean.getImgUrl().contains("gif")) {
                setImageView(R.id.style_list_sub_index_iv1, bean.getImgUrl(), imgWidth, imgHeight);
            } else {
                ImageLoaderUtil.loadingCircleImage(mContext, bean.getImgUrl(), (ImageView) retrieveView(R.id.style_list_sub_index_iv1), imgWidth, imgHeight, indexPicRadian, 0);
            }
            // The layout params are set after either load call, so the cell takes the computed
            // size whichever branch ran.
            retrieveView(R.id.style_list_sub_index_iv1).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_sub_index_iv1).getLayoutParams().height = imgHeight;
        }

        if (StyleListUtil.isVideo(bean))
            setVisibility(R.id.style_list_sub_play_iv1, true);
        else
            setVisibility(R.id.style_list_sub_play_iv1, false);

        // A non-empty tag shows the badge in Variable.MAIN_COLOR. If building or setting that
        // background throws, the stack trace is printed and the badge keeps its text with whatever
        // background it already had.
        if (!TextUtils.isEmpty(bean.getTag())) {
            setVisibility(R.id.style_list_sub_index_sign, true);
            setTextView(R.id.style_list_sub_index_sign, bean.getTag());
            try {

                retrieveView(R.id.style_list_sub_index_sign).setBackgroundDrawable(getDrawable(Variable.MAIN_COLOR));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setVisibility(R.id.style_list_sub_index_sign, false);
        }

        //已读未读
        readedHistoryUtil.initReaded(fdb, bean, (TextView) retrieveView(R.id.style_list_sub_title_tv1));

        // Each bind replaces the listener, so it opens the bean this cell shows now; goDetail gets
        // the same title view that initReaded received.
        retrieveView(R.id.style_list_sub_item_cl1).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                readedHistoryUtil.goDetail(fdb, mContext, bean, true, (TextView) retrieveView(R.id.style_list_sub_title_tv1));
            }
        });
    }

    /**
     * Same steps as initView01 on the second cell's ids, with style_list_sub_index_sign2 as the
     * badge; keep the two in step when changing either.
     */
    private void initView02(final StyleListBean bean) {
        setVisibiity(R.id.style_list_sub_item_cl2, true);
        setTextView(R.id.style_list_sub_title_tv2, bean.getTitle());

        if (retrieveView(R.id.style_list_sub_index_iv2) != null) {
            if (indexPicRadian == 0 || TextUtils.isEmpty(bean.getImgUrl()) || bean.getImgUrl().endsWith(".gif") || bean.getImgUrl().contains("gif")) {
                setImageView(R.id.style_list_sub_index_iv2, bean.getImgUrl(), imgWidth, imgHeight);
            } else {
                ImageLoaderUtil.loadingCircleImage(mContext, bean.getImgUrl(), (ImageView) retrieveView(R.id.style_list_sub_index_iv2), imgWidth, imgHeight, indexPicRadian, 0);
            }
            retrieveView(R.id.style_list_sub_index_iv2).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_sub_index_iv2).getLayoutParams().height = imgHeight;
        }

        if (StyleListUtil.isVideo(bean))
            setVisibility(R.id.style_list_sub_play_iv2, true);
        else
            setVisibility(R.id.style_list_sub_play_iv2, false);

        if (!TextUtils.isEmpty(bean.getTag())) {
            setVisibility(R.id.style_list_sub_index_sign2, true);
            setTextView(R.id.style_list_sub_index_sign2, bean.getTag());
            try {
                retrieveView(R.id.style_list_sub_index_sign2).setBackgroundDrawable(getDrawable(Variable.MAIN_COLOR));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setVisibility(R.id.style_list_sub_index_sign2, false);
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

    private GradientDrawable getDrawable(int color) {
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so this
        // array rounds only the top-right corner by indexPicRadian; a radius of 0 gives a plain
        // rectangle.
        float[] corner = new float[]{0, 0, indexPicRadian, indexPicRadian, 0, 0, 0, 0};
        GradientDrawable normal_drawable = new GradientDrawable();
        normal_drawable.setColor(color);
        normal_drawable.setCornerRadii(corner);
        return normal_drawable;
    }


}
