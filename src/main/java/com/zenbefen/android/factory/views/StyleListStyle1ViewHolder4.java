/*
 * Binds one bean to the style_list_item4 row: a 20dp avatar with a default placeholder, an author
 * name, title, brief, click and comment counts, and an optional 73dp square index image. The base
 * setData runs first, then each field is written through the base helpers setImageView,
 * setTextView and setVisibiity.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.util.SizeUtils;

public class StyleListStyle1ViewHolder4 extends StyleListStyle1BaseHolder {

    public StyleListStyle1ViewHolder4(Context context, ViewGroup viewGroup) {
        super(context, R.layout.style_list_item4, viewGroup);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
    }

    @Override
    public void setData(StyleListBean bean) {
        super.setData(bean);
        setImageView(R.id.style_list_avatar_civ, bean.getAvatar(), SizeUtils.dp2px(20), SizeUtils.dp2px(20), ImageLoaderUtil.default_avatar);
        // The author is shown when it has text; a null or empty author falls back to create_user.
        String showName = bean.getAuthor();
        if (TextUtils.isEmpty(showName)) {
            showName = bean.getCreate_user();
        }
        setTextView(R.id.style_list_create_user_tv, showName);
        setTextView(R.id.style_list_title_tv, bean.getTitle());
        setTextView(R.id.style_list_brief_tv, bean.getBrief());
        // Both counts are formatted into string resources rather than shown as bare numbers.
        setTextView(R.id.style_list_click_num_tv, mContext.getResources().getString(R.string.style_list_click_num, bean.getClick_num()));
        setTextView(R.id.style_list_comment_num_tv, mContext.getResources().getString(R.string.style_list_comment_num, bean.getComment_num()));

        // Visibility is set on both branches, so the result never depends on the image view's
        // earlier state.
        if (Util.isEmpty(bean.getImgUrl())) {
            setVisibiity(R.id.style_list_index_iv, false);
        } else {
            setVisibiity(R.id.style_list_index_iv, true);
            setImageView(R.id.style_list_index_iv, bean.getImgUrl(), SizeUtils.dp2px(73), SizeUtils.dp2px(73));
        }
    }
}
