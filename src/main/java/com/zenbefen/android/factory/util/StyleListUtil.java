/*
 * Static helpers for style-list items: deciding whether an item is a video, formatting its click
 * count for display, and turning items into statistics or watch-history records. News clicks go to
 * CloudStatisticsUtil.sendContent with a bean built by getCloudStatiticsBean. Video durations go
 * to sendDuraContent. onWatchAction copies a video bean into an ExtendDBBean for
 * ExtendDBUtil.update. The class keeps no state of its own.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.util.extend.ExtendDBBean;
import com.zenbefen.android.factory.util.extend.ExtendDBUtil;
import com.zenbefen.android.factory.util.statistics.CloudContentType;
import com.zenbefen.android.factory.util.statistics.CloudEvent;
import com.zenbefen.android.factory.util.statistics.CloudStatisticsUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.ConvertUtils;

/**
 * 样式列表工具类
 */
public class StyleListUtil {


    /**
     * Any one of three tests is enough: the content-video flag, module "vod", or an outlink
     * starting with "vod/". Example: module "news" with outlink "vod/12" counts as video. A null
     * bean throws.
     */
    public static boolean isVideo(StyleListBean styleListBean) {
        return ConvertUtils.toBoolean(styleListBean.getIs_have_content_video())
                || TextUtils.equals(styleListBean.getModule_id(), "vod")
                || ((!TextUtils.isEmpty(styleListBean.getOutlink()) && styleListBean.getOutlink().startsWith("vod/")));
    }

    //设置内容阅读量
    public static void setClickNum(StyleListBean bean, TextView style_list_sub_audio_num_tv) {
        int clickNum = ConvertUtils.toInt(bean.getClick_num());
        String str;
        // Above 10000 the count is shown in units of 万 (ten thousand) with one decimal: 12345
        // becomes 1.2345, rounded to 1.2, giving "1.2万". Exactly 10000 takes the next branch and
        // shows "10000". A negative count shows "0".
        if (clickNum > 10000) {
            str = ConvertUtils.round((float) (clickNum * 1.0 / 10000), 1) + "万";
        } else if (clickNum >= 0) {
            str = clickNum + "";
        } else {
            str = "0";
        }
        Util.setTextView(style_list_sub_audio_num_tv, str);
    }


    //统计视频播放时长
    public static void onVideoStatisticsAction(Context mContext, ListVideoBean bean, long currentPosition) {
        // Position in milliseconds is turned into whole seconds by integer division, for example
        // 65432 becomes "65".
        CloudStatisticsUtil.sendDuraContent(mContext, bean.getSite_id(), bean.getId(), bean.getContent_fromid(),
                bean.getTitle(), bean.getColumn_id(), bean.getColumnName(), bean.getBundle_id(),
                CloudEvent.duration, currentPosition / 1000 + "", CloudContentType.content);
    }

    //统计新闻阅读量
    public static void onStatiticsAction(Context mContext, StyleListBean bean) {
        // The null check means getCloudStatiticsBean never returns null on this path.
        if (bean == null) {
            return;
        }
        CloudStatisticsShareBean statisticsShareBean = getCloudStatiticsBean(bean);
        CloudStatisticsUtil.sendContent(mContext, statisticsShareBean, CloudEvent.click);
    }

    /**
     * Returns null for a null bean. content_type is always fixed to CloudContentType.content.
     */
    private static CloudStatisticsShareBean getCloudStatiticsBean(StyleListBean bean) {
        CloudStatisticsShareBean statisticsShareBean = null;
        if (bean != null) {
            statisticsShareBean = new CloudStatisticsShareBean();
            statisticsShareBean.setSite_id(bean.getSite_id());
            statisticsShareBean.setBundle_id(bean.getBundle_id());
            statisticsShareBean.setColumn_id(bean.getColumn_id());
            statisticsShareBean.setColumn_name(bean.getColumn_name());
            statisticsShareBean.setContent_fromid(bean.getContent_fromid());
            statisticsShareBean.setContent_id(bean.getContent_id());
            statisticsShareBean.setPublish_time(bean.getPublish_time());
            statisticsShareBean.setTitle(bean.getTitle());
            statisticsShareBean.setModule_id(bean.getModule_id());
            statisticsShareBean.setContent_type(CloudContentType.content);
            statisticsShareBean.setId(bean.getId());
        }
        return statisticsShareBean;
    }


    /**
     * A fresh record is built from the bean on each call and handed to ExtendDBUtil.update.
     */
    public static void onWatchAction(ListVideoBean bean) {
        ExtendDBUtil.update(getExtendBean(bean));
    }

    private static ExtendDBBean getExtendBean(ListVideoBean bean) {
        if (bean == null) {
            return null;
        }
        ExtendDBBean extendDBBean = new ExtendDBBean();
        extendDBBean.setId(bean.getId());
        extendDBBean.setIndexpic(bean.getIndexPicBean());
        extendDBBean.setPlay_percent(bean.getCurrentPercent());
        extendDBBean.setTitle(bean.getTitle());
        // Watch time is stored in seconds, as a string, by integer division: 5999 ms gives "5".
        extendDBBean.setWatch_time(System.currentTimeMillis() / 1000 + "");
        extendDBBean.setPeriocal(bean.getPeriocal());
        // The user id is the global setting at the moment of the call.
        extendDBBean.setUser_id(Variable.SETTING_USER_ID);
        extendDBBean.setModule_id(bean.getModule_id());
        extendDBBean.setOutlink(bean.getOutlink());
        return extendDBBean;
    }
}
