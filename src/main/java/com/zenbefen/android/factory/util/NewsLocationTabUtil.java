/*
 * Builds the location-based news tab and works out the display name of the local column.
 * loadLocateTab reads a pipe-separated config value and creates a placeholder TagBean. It asks the
 * locate_column endpoint for the current district, then hands the tag to the listener on success
 * and on error alike. The naming helpers read location names held in Variable and in the config
 * map, and getLocalColumnName writes its result back into two Variable fields.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.TagBean;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SharedPreferenceService;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsLocationTabUtil {

    public interface IDoNextListener {
        void doNext(TagBean tagBean);
    }

    public static void loadLocateTab(Context mContext, Map<String, String> module_data, Map<String, String> api_data, IDoNextListener mIDoNextListener) {

        // The config value is split on pipes; an empty value means no local tab, so the listener
        // gets null and no request is sent.
        String columnLocalCity = ConfigureUtils.getMultiValue(module_data, "attrs/CompColumnBar/columnLocalCity", "");

        if (TextUtils.isEmpty(columnLocalCity)) {
            if (mIDoNextListener != null) {
                mIDoNextListener.doNext(null);
            }
        } else {
            // format: cityId|defaultCity|sign
            String[] columnInfo = columnLocalCity.split("\\|");

            String cityid = "";
            String defaultcity = "";
            String defaultSign = "";
            // Index errors from a short value are swallowed here, so a value without a second part
            // leaves defaultcity empty.
            try {
                cityid = columnInfo[0];
                ConvertUtils.toInt(cityid, 1);
                if (TextUtils.isEmpty(defaultcity)) {
                    defaultcity = columnInfo[1];
                }
            } catch (Exception e) {

            }

            // The configured default only fills the global district name when it is still empty;
            // an existing name wins and becomes the tab name.
            if (TextUtils.isEmpty(Variable.LOCATION_DISTRICT_NAME)) {
                Variable.LOCATION_DISTRICT_NAME = defaultcity;
            }
            // The tab starts with id -1 and the district name, and keeps them whenever the request
            // fails or its response can't be read.
            final TagBean localTag = new TagBean();
            localTag.setId("-1");
            localTag.setName(Variable.LOCATION_DISTRICT_NAME);
            localTag.setHaveSecondColumn("1");
            localTag.setIs_dy("1");
            try {
                if (columnInfo.length > 2) {
                    defaultSign = columnInfo[2];
                }
                // With fewer than three parts the sign stays empty and the link is only the scheme
                // prefix.
                localTag.setLinkUrl("mxuinner://" + defaultSign);
            } catch (Exception e) {
                e.printStackTrace();
            }


            String url = ConfigureUtils.getUrl(api_data, "locate_column", null) + "&name=" + Variable.LOCATION_DISTRICT_NAME;
            DataRequestUtil.getInstance(mContext).request(url, new DataRequestUtil.SuccessResponseListener() {
                @Override
                public void successResponse(String response) {

                    // Only the first element of the response array is read; a JSON error keeps the
                    // placeholder id and name, and the listener is still called below.
                    if (!TextUtils.isEmpty(response) && ValidateHelper.isHogeValidData(mContext,response)) {
                        try {
                            JSONArray array = new JSONArray(response);
                            JSONObject cityobj = array.getJSONObject(0);
                            localTag.setId(JsonUtil.parseJsonBykey(cityobj, "id"));
                            localTag.setName(JsonUtil.parseJsonBykey(cityobj, "name"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (mIDoNextListener != null) {
                        mIDoNextListener.doNext(localTag);
                    }
                }
            }, new DataRequestUtil.ErrorResponseListener() {
                @Override
                public void errorResponse(String error) {
                    // A failed request still delivers the placeholder tag, so the caller can
                    // always go on.
                    if (mIDoNextListener != null) {
                        mIDoNextListener.doNext(localTag);
                    }
                }
            });
        }
    }

    /**
     * The name comes from the configured location level, falling back to Variable.CITY_NAME, and
     * loses one trailing suffix character. A stored city from the change view then overrides it
     * when that view is enabled.
     */
    public static String getLocalColumnName() {
        String showLocalName = getLocalActionName();
        if (TextUtils.isEmpty(showLocalName)) {
            showLocalName = Variable.CITY_NAME;
        }

        if (!TextUtils.isEmpty(showLocalName) && (showLocalName.endsWith("市") || showLocalName.endsWith("省"))) {
            showLocalName = showLocalName.substring(0, showLocalName.length() - 1);
        }

        if (Variable.isShowLocationChangeView) {
            String name = SharedPreferenceService.getInstance(BaseApplication.getInstance()).get("LOCATION_CHANGE_CITY", "");
            if (!Util.isEmpty(name)) {
                showLocalName = name;
            }
        }

        Variable.MIX8_CITY_NAME = showLocalName;
        Variable.LOCAL_COLUMN_NAME = showLocalName;
        return showLocalName;
    }

    /**
     * columnLocationLevel picks province (0), city (1) or district (2), each with its suffix
     * character removed; any other value returns Variable.CITY_NAME as is.
     */
    public static String getLocalActionName()
    {
        String level = ConfigureUtils.getMultiValue(ConfigureUtils.config_map,"attrs/columnLocationLevel","1");

        switch (level)
        {
            case "0": //省级
                return Variable.LOCATION_PROVINCE_NAME.replace("省","");
            case "1":
                return Variable.LOCATION_CITY_NAME.replace("市","");
            case "2":
            {
                String columnLocationIgnoreArea = ConfigureUtils.getMultiValue(ConfigureUtils.config_map,"attrs/columnLocationIgnoreArea","0");
                // At district level, a district name containing the checked character is swapped
                // for the city name only when columnLocationIgnoreArea is 1; otherwise the
                // district name is returned without that character.
                return Variable.LOCATION_DISTRICT_NAME.contains("区") && TextUtils.equals("1",columnLocationIgnoreArea)
                        ? Variable.LOCATION_CITY_NAME.replace("市",""):Variable.LOCATION_DISTRICT_NAME.replace("区","");
            }
            default:
                return Variable.CITY_NAME;
        }
    }

}
