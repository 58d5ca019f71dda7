/*
 * Binds a row with a title, a brief, a square image and a click count taken from the bean.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.StyleListUtil;
import com.zenbefen.android.util.SizeUtils;

public class StyleListStyle1ViewHolder13 extends StyleListStyle1BaseHolder {

    public StyleListStyle1ViewHolder13(Context context, ViewGroup viewGroup) {
        super(context, R.layout.style_list_item13, viewGroup);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
    }

    @Override
    public void setData(StyleListBean data) {
        super.setData(data);

        setTextView(R.id.style_list_title_tv, data.getTitle());
        setTextView(R.id.style_list_brief_tv, data.getBrief());

        // The image is requested as a square of dp2px(77) by dp2px(77), since 75 + 1 + 1 = 77.
        setImageView(R.id.style_list_index_iv, data.getImgUrl(), SizeUtils.dp2px(75 + 1 + 1), SizeUtils.dp2px(75 + 1 + 1));

        // The click count is written into the view with id style_list_audio_num_tv by
        // StyleListUtil.setClickNum.
        StyleListUtil.setClickNum(data, (TextView) retrieveView(R.id.style_list_audio_num_tv));
    }

}
