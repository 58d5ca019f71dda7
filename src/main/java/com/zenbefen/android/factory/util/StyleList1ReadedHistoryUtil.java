/*
 * Colours a list item's title by whether it has been read, and opens the item's detail page and
 * records the visit. initReaded looks up the read flag in the local database and picks one of two
 * colours resolved in the constructor. goDetail sends a statistic for items with an outlink,
 * navigates, and then calls setReaded. setReaded stores the read mark and adds a browse-history
 * entry, either over the network or in the local database, as a configuration flag decides. The
 * caller's FinalDb is passed through unchanged to every lookup and save.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.util.json.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.db.FinalDb;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 模版1 阅读记录和最近浏览工具类
 */
public class StyleList1ReadedHistoryUtil {

    //标题颜色
    private int readTitleColor;
    private int defaultTitleColor;

    /**
     * Both colours are resolved once here and reused for every item this instance styles.
     */
    public StyleList1ReadedHistoryUtil() {
        readTitleColor = ConfigureUtils.getMultiColor(ConfigureUtils.config_map, "attrs/titleSelectedColor", "#858585");
        defaultTitleColor = ColorUtil.getColor("#FF333333");
    }

    //判断条目已读，是否需要设置阅读样式
    public void initReaded(FinalDb fdb, StyleListBean itemBaseBean, TextView mix_title) {
        // Same as the four-argument form with read styling always enabled.
        initReaded(fdb, itemBaseBean, true, mix_title);
    }

    public void initReaded(FinalDb fdb, StyleListBean itemBaseBean, boolean enableReaded, TextView mix_title) {
        // With a null view or enableReaded false the colour is not touched, so the view keeps
        // whatever colour it had before.
        if (mix_title != null && enableReaded) {
            // Module id and item id together are the read-record key, the same pair setReaded
            // saves; itemBaseBean must be non-null here.
            boolean isReaded = ReadedUtil.isReaded(fdb, itemBaseBean.getModule_id(), itemBaseBean.getId());
            if (isReaded) {//标题
                mix_title.setTextColor(readTitleColor);
            } else {
                // The default colour is set explicitly so an unread item clears a read colour set
                // earlier on the same view.
                mix_title.setTextColor(defaultTitleColor);
            }
        }
    }

    //跳转详情页
    public void goDetail(FinalDb fdb, final Context mContext, StyleListBean itemBaseBean, boolean enableHistory, TextView mix_title) {
        // A null bean does nothing: no statistic, no navigation, no history.
        if (itemBaseBean == null)
            return;
        if (!TextUtils.isEmpty(itemBaseBean.getOutlink())) {
            NewsJsonUtil.onNewsStatiticsAction(mContext, itemBaseBean);
        }
        // Extra parameters that Go2Util.join combines with the module id to build the destination.
        Map<String, String> map = new HashMap<>();
        map.put("title", itemBaseBean.getTitle());
        map.put("content_fromid", itemBaseBean.getContent_fromid());

        Bundle bundle = new Bundle();
        bundle.putString("id", itemBaseBean.getId());
        // Target link: when cssid equals StyleList1JsonUtil.find_cssid and linkurl is non-empty,
        // linkurl is used, otherwise outlink, even if empty. Example: matching cssid with linkurl
        // "a" gives "a"; a non-matching cssid gives outlink.
        Go2Util.goTo(mContext, Go2Util.join(itemBaseBean.getModule_id(), "", map),
                (TextUtils.equals(StyleList1JsonUtil.find_cssid, itemBaseBean.getCssid()) && !TextUtils.isEmpty(itemBaseBean.getLinkurl()) ? itemBaseBean.getLinkurl() : itemBaseBean.getOutlink()), "",
                bundle);
        // setReaded always returns true, so with enableHistory the title turns to the read colour.
        // Navigation is started before the visit is recorded.
        if (enableHistory && setReaded(fdb, mContext, itemBaseBean)) {
            if (mix_title != null)
                mix_title.setTextColor(readTitleColor);
        }
    }

    /**
     * The read mark is saved first in both history modes, and the method returns true without
     * waiting for the network request.
     */
    public boolean setReaded(FinalDb fdb, final Context mContext, StyleListBean itemBaseBean) {
        //添加已读记录
        ReadedUtil.saveReaded(fdb,itemBaseBean.getModule_id(), itemBaseBean.getId());

        // 添加最近浏览记录
        String cloudHistory = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/cloudHistory", "0");
        // Only the exact value "1" selects cloud history; the default "0" and any other value use
        // the local database, and the two modes never both write.
        if (TextUtils.equals("1", cloudHistory)) {
            // Module id and content id are appended with "&", without URL encoding.
            String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "cloudHistory/m_myHistory_add")
                    + "&module_id=" + itemBaseBean.getModule_id()
                    + "&content_id=" + itemBaseBean.getId();
            // The result is only logged: no error listener is given and nothing is reported back
            // to the caller.
            DataRequestUtil.getInstance(mContext).request(url, new DataRequestUtil.SuccessResponseListener() {
                @Override
                public void successResponse(String response) {
                    if (!ValidateHelper.isHogeValidData(mContext, response, false)) {
                        Log.e("SZH", "历史记录添加失败:response:" + response);
                    } else {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // Status is taken from the first element of the response array; an
                            // empty or non-array response throws and is caught below.
                            JSONObject itemObj = jsonArray.getJSONObject(0);
                            String status = JsonUtil.parseJsonBykey(itemObj, "status");
                            if (TextUtils.equals("1",status)){
                                Log.e("SZH", "历史记录添加成功:response:" + response);
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }, null);
        } else {
            // Local history stores content_id and id as separate values, along with the display
            // fields.
            BrowseHistoryDBUtil.save(fdb, itemBaseBean.getContent_id(),
                    itemBaseBean.getId(),
                    itemBaseBean.getContent_fromid(),
                    itemBaseBean.getImgUrl(),
                    itemBaseBean.getOutlink(),
                    itemBaseBean.getModule_id(),
                    itemBaseBean.getTitle(),
                    itemBaseBean.getPublish_time(),
                    itemBaseBean.getContent_url());
        }
        return true;
    }
}
