/*
 * Binds one related-video row: a cover sized from the screen width, title, column name, duration
 * and formatted publish time, plus a click handler. The size is computed once in the constructor,
 * while views are looked up on every setData call. A click goes to the inherited clickListener
 * when one is set; otherwise it builds a route from the bean's module id and fields and opens it
 * with Go2Util.
 */
package com.zenbefen.android.factory.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbefen.android.factory.adapter.VideoRelateBaseViewHolder;
import com.zenbefen.android.factory.bean.VideoDetailBean;
import com.zenbefen.android.factory.compnewsdetailstyle9.R;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.MXUTimeFormatUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;

import java.util.HashMap;
import java.util.Map;

public class VideoDetailRelateNewsViewHolder extends VideoRelateBaseViewHolder {

    public VideoDetailRelateNewsViewHolder(Context mContext, View itemView) {
        super(mContext, itemView);
        // Cover takes 98/375 of the screen width at a 98:55 ratio; with WIDTH 1080 this gives 282
        // by 282 * 55 / 98 = 158.
        width = Variable.WIDTH*98/375;
        height = width*55/98;
    }
    @Override
    public void setData(final Object bean, final int position) {
        super.setData(bean, position);
        final VideoDetailBean newsDetailBean = (VideoDetailBean) bean;
        ImageView indexPic = retrieveView(R.id.news9_indexpic);
        indexPic.getLayoutParams().width = width;
        indexPic.getLayoutParams().height = height;
        // loading_50 is passed as the placeholder shown while the cover loads or when it has none.
        ImageLoaderUtil.loadingImg(mContext, newsDetailBean.getIndexpic(),indexPic, ImageLoaderUtil.loading_50, width, height);
        setTextView(R.id.news9_title_tv,newsDetailBean.getTitle());
        setTextView(R.id.news9_column_tv,newsDetailBean.getColumn_name());
        TextView durationTv = retrieveView(R.id.news9_duration);
        if (Util.isEmpty(newsDetailBean.getDuration())){
            Util.setVisibility(durationTv,View.GONE);
        }else {
            Util.setVisibility(durationTv,View.VISIBLE);
            durationTv.setText(newsDetailBean.getDuration());
        }
        if(Util.isEmpty(newsDetailBean.getPublish_time())){
            setVisibiity(R.id.news9_time_tv,false);
        }else {
            setVisibiity(R.id.news9_time_tv,true);
            // publish_time must hold a numeric string, since it goes through Long.parseLong before
            // being formatted as a standard time.
            setTextView(R.id.news9_time_tv, MXUTimeFormatUtil.getStandardTime(Long.parseLong(newsDetailBean.getPublish_time())));
        }
        // A new listener is attached on each bind, capturing this bean and position so recycled
        // rows report their current item.
        itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                if (newsDetailBean != null){
                    if(clickListener!=null){
                        clickListener.onItemClickListener(newsDetailBean,position);
                    }else{
                        // Without a click listener, id, title and content_fromid are joined with
                        // the module id into a route, and the bean's outlink is passed alongside
                        // it for navigation.
                        Map<String,String> map = new HashMap<String,String>();
                        map.put("id", newsDetailBean.getId());
                        map.put("title", newsDetailBean.getTitle());
                        map.put("content_fromid", newsDetailBean.getContent_fromid());
                        Go2Util.goTo(mContext, Go2Util.join(newsDetailBean.getModule_id(), "", map), newsDetailBean.getOutlink(),
                                "", null);
                    }
                }
            }
        });
    }

}
