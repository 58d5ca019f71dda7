/*
 * Turns column-list JSON into flat lists of StyleListBean rows. Each top-level element is a
 * column: it may yield a header bean, then each of its data groups is mapped by cssid. A group
 * becomes one bean holding all its items, several beans holding two items each, or its items added
 * directly. getStyleListBeans and getStyleList3Beans differ only in which cssids take each shape
 * and in the fixed-style switch. Both build items through getItemBeanList and pairs through
 * splitList, and both add the number of top-level elements to the static offset.
 */
package com.zenbefen.android.factory.util;

import android.text.TextUtils;

import com.zenbefen.android.factory.bean.IndexPicBean;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.util.ConvertUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StyleList1JsonUtil {

    public static final String header_cssid1 = "50";
    public static final String header_cssid2 = "51";
    public static final String header_cssid3 = "52";
    public static final String header_cssid4 = "53";
    /**
     * Cssid forced on every group when getStyleListBeans runs in fixed-style mode; it matches no
     * listed case, so those groups are flattened into plain item beans.
     */
    public static final String find_cssid = "22";

    /**
     * Running count of top-level columns parsed by either method. It only grows while parsing, so
     * callers restart it with setOffset; for example, setOffset(0) and then parsing an array of 3
     * columns leaves 3.
     */
    public static int offset=0;

    public static int getOffset() {
        return offset;
    }

    public static void setOffset(int offset) {
        StyleList1JsonUtil.offset = offset;
    }

    /**
     * With isFixStyle true, no header beans are emitted and every group is treated as cssid 22.
     * Any exception in the outer loop ends parsing and returns the beans built so far, so a
     * non-object element stops all remaining columns.
     */
    public static ArrayList<StyleListBean> getStyleListBeans(String data,boolean isFixStyle) {
        ArrayList<StyleListBean> styleListBeans = new ArrayList<>();

        try {
            JSONArray styleListArray = new JSONArray(data);
            if (styleListArray != null && styleListArray.length() > 0) {
                // Offset grows by the full element count before any element is parsed, so it
                // counts columns even if parsing later stops early.
                offset = offset + styleListArray.length();
                for (int i = 0; i < styleListArray.length(); i++) {
                    JSONObject styleListObj = styleListArray.optJSONObject(i);
                    // _extend supplies fallbacks for is_output and innerurl, and the extended
                    // name.
                    JSONObject extendObj = styleListObj.optJSONObject("_extend");
                    StringBuilder stringBuilder = new StringBuilder();
                    String isOutput = JsonUtil.parseJsonBykey(styleListObj, "is_output");
                    if (Util.isEmpty(isOutput)) {
                        isOutput = JsonUtil.parseJsonBykey(extendObj, "_ext_output");
                    }
                    // The column picture URL joins host, dir, filepath and filename with no
                    // separators; if indexpic is absent or not a JSON object, the builder stays
                    // empty and an empty string is passed on.
                    try {
                        JSONObject img_obj = new JSONObject(JsonUtil.parseJsonBykey(styleListObj, "indexpic"));
                        stringBuilder
                                .append(JsonUtil.parseJsonBykey(img_obj, "host"))
                                .append(JsonUtil.parseJsonBykey(img_obj, "dir"))
                                .append(JsonUtil.parseJsonBykey(img_obj, "filepath"))
                                .append(JsonUtil.parseJsonBykey(img_obj, "filename"));
                    } catch (Exception e) {
                    }

                    // A header bean is emitted only when is_output (or _ext_output when that is
                    // empty) converts to true and fixed-style mode is off.
                    if (ConvertUtils.toBoolean(isOutput) && !isFixStyle) {
                        StyleListBean headerStyleListBean = new StyleListBean();
                        String columnName = JsonUtil.parseJsonBykey(styleListObj, "name");
                        headerStyleListBean.setColumn_name(columnName);
                        headerStyleListBean.setCssid(styleListObj.optString("cssid"));
                        headerStyleListBean.setSite_id(JsonUtil.parseJsonBykey(styleListObj, "site_id"));
                        String innerurl = JsonUtil.parseJsonBykey(styleListObj, "innerurl");
                        // The header's inner link falls back to _ext_innerlink, and its cssid is
                        // read from the column itself rather than from a group.
                        if (Util.isEmpty(innerurl)) {
                            innerurl = JsonUtil.parseJsonBykey(extendObj, "_ext_innerlink");
                        }
                        headerStyleListBean.setExtend_name(JsonUtil.parseJsonBykey(extendObj, "_ext_name"));
                        headerStyleListBean.setInnerurl(innerurl);
                        headerStyleListBean.setIs_ouput(isOutput);
                        headerStyleListBean.setColumn_index_pic(stringBuilder.toString());

                        styleListBeans.add(headerStyleListBean);
                    }


                    // The column's linkurl is copied onto every item bean in all of its groups.
                    String linkUrl = JsonUtil.parseJsonBykey(styleListObj, "linkurl");

                    JSONArray dataArray = styleListObj.optJSONArray("data");
                    if (dataArray != null && dataArray.length() > 0) {

                        for (int j = 0; j < dataArray.length(); j++) {
                            JSONObject dataObj = dataArray.optJSONObject(j);
                            // A group without a child data array yields no items, since
                            // getItemBeanList catches the failure and returns an empty list.
                            JSONArray childDataArray = dataObj.optJSONArray("data");

                            String cssid;
                            if (isFixStyle) {
                                cssid=find_cssid;
                            } else {
                                // The group cssid comes from cssid, falling back to the css_id
                                // field when that is empty.
                                cssid = JsonUtil.parseJsonBykey(dataObj, "cssid");
                                if(TextUtils.isEmpty(cssid)){
                                    cssid=dataObj.optString("css_id");
                                }
                            }

                            // Case 23 shares the branch below with the other listed ids; any id
                            // not listed, including an empty one and the fixed-style 22, goes to
                            // default.
                            switch (cssid) {
                                case "23":

                                case "21":
                                case "1":
                                case "2":
                                case "3":
                                case "5":
                                case "7":
                                case "9":
                                case "10":
                                case "12":
                                case "14":
                                case "15":
                                case "17":
                                case "20":

                                    // Among the listed ids, 1, 2, 3, 7, 9, 12, 14 and 20 become
                                    // one bean holding the whole item list, while 21, 23, 5, 10,
                                    // 15 and 17 are paired.
                                    if ("1".equals(cssid) || "2".equals(cssid) || "3".equals(cssid) || "7".equals(cssid)
                                            || "12".equals(cssid) || "14".equals(cssid) || "20".equals(cssid) || "9".equals(cssid)) {

                                        StyleListBean styleListBean = new StyleListBean();
                                        styleListBean.setCssid(cssid);
                                        // Both the group bean and each of its items carry the
                                        // column picture.
                                        styleListBean.setSubStyeListBeans(getItemBeanList(childDataArray, cssid, stringBuilder.toString(), linkUrl));
                                        styleListBean.setColumn_index_pic(stringBuilder.toString());
                                        styleListBeans.add(styleListBean);
                                    } else {
                                        // pair items two per row
                                        ArrayList<StyleListBean> listBeans = getItemBeanList(childDataArray, cssid, stringBuilder.toString(), linkUrl);
                                        // Each pair becomes its own bean, so 5 items give rows of
                                        // 2, 2 and 1; unlike the single-bean case, these row beans
                                        // get no column picture.
                                        ArrayList<ArrayList> listBeanArrayList = splitList(listBeans, 2);

                                        if (listBeanArrayList != null && listBeanArrayList.size() > 0) {
                                            for (ArrayList<StyleListBean> list : listBeanArrayList) {
                                                StyleListBean styleListBeanTwo = new StyleListBean();
                                                styleListBeanTwo.setCssid(cssid);
                                                styleListBeanTwo.setSubStyeListBeans(list);
                                                styleListBeans.add(styleListBeanTwo);
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    // Default cssids add each item bean straight to the result
                                    // instead of wrapping them.
                                    styleListBeans.addAll(getItemBeanList(childDataArray, cssid, stringBuilder.toString(), linkUrl));
                                    break;
                            }
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return styleListBeans;
    }



    /**
     * Walks columns the same way as getStyleListBeans but has no fixed-style switch. A header is
     * emitted whenever output is on, ids 1, 2 and 3 become one bean each, 9 is split into pairs,
     * and everything else is flattened. It also advances offset by the column count.
     */
    public static ArrayList<StyleListBean> getStyleList3Beans(String data) {
        ArrayList<StyleListBean> styleListBeans = new ArrayList<>();

        try {
            JSONArray styleListArray = new JSONArray(data);
            if (styleListArray != null && styleListArray.length() > 0) {
                offset = offset + styleListArray.length();
                for (int i = 0; i < styleListArray.length(); i++) {
                    JSONObject styleListObj = styleListArray.optJSONObject(i);
                    JSONObject extendObj = styleListObj.optJSONObject("_extend");
                    StringBuilder stringBuilder = new StringBuilder();
                    String isOutput = JsonUtil.parseJsonBykey(styleListObj, "is_output");
                    if (Util.isEmpty(isOutput)) {
                        isOutput = JsonUtil.parseJsonBykey(extendObj, "_ext_output");
                    }
                    try {
                        JSONObject img_obj = new JSONObject(JsonUtil.parseJsonBykey(styleListObj, "indexpic"));
                        stringBuilder
                                .append(JsonUtil.parseJsonBykey(img_obj, "host"))
                                .append(JsonUtil.parseJsonBykey(img_obj, "dir"))
                                .append(JsonUtil.parseJsonBykey(img_obj, "filepath"))
                                .append(JsonUtil.parseJsonBykey(img_obj, "filename"));
                    } catch (Exception e) {
                    }

                    if (ConvertUtils.toBoolean(isOutput)) {
                        StyleListBean headerStyleListBean = new StyleListBean();
                        String columnName = JsonUtil.parseJsonBykey(styleListObj, "name");
                        headerStyleListBean.setColumn_name(columnName);
                        headerStyleListBean.setCssid(styleListObj.optString("cssid"));
                        headerStyleListBean.setSite_id(JsonUtil.parseJsonBykey(styleListObj, "site_id"));
                        String innerurl = JsonUtil.parseJsonBykey(styleListObj, "innerurl");
                        if (Util.isEmpty(innerurl)) {
                            innerurl = JsonUtil.parseJsonBykey(extendObj, "_ext_innerlink");
                        }
                        headerStyleListBean.setExtend_name(JsonUtil.parseJsonBykey(extendObj, "_ext_name"));
                        headerStyleListBean.setInnerurl(innerurl);
                        headerStyleListBean.setIs_ouput(isOutput);
                        headerStyleListBean.setColumn_index_pic(stringBuilder.toString());

                        styleListBeans.add(headerStyleListBean);
                    }


                    String linkUrl = JsonUtil.parseJsonBykey(styleListObj, "linkurl");

                    JSONArray dataArray = styleListObj.optJSONArray("data");
                    if (dataArray != null && dataArray.length() > 0) {

                        for (int j = 0; j < dataArray.length(); j++) {
                            JSONObject dataObj = dataArray.optJSONObject(j);
                            JSONArray childDataArray = dataObj.optJSONArray("data");

                            String cssid = JsonUtil.parseJsonBykey(dataObj, "cssid");
                            if(TextUtils.isEmpty(cssid)){
                                cssid=dataObj.optString("css_id");
                            }

                            switch (cssid) {
                                case "1":
                                case "2":
                                case "3":
                                    StyleListBean styleListBean = new StyleListBean();
                                    styleListBean.setCssid(cssid);
                                    styleListBean.setSubStyeListBeans(getItemBeanList(childDataArray, cssid, stringBuilder.toString(), linkUrl));
                                    styleListBean.setColumn_index_pic(stringBuilder.toString());
                                    styleListBeans.add(styleListBean);
                                    break;
                                // Cssid 9 is paired here, whereas getStyleListBeans keeps 9 as one
                                // bean.
                                case "9":
                                    ArrayList<StyleListBean> listBeans = getItemBeanList(childDataArray, cssid, stringBuilder.toString(), linkUrl);

                                    ArrayList<ArrayList> listBeanArrayList = splitList(listBeans, 2);
                                    if (listBeanArrayList != null && listBeanArrayList.size() > 0) {
                                        for (ArrayList<StyleListBean> list : listBeanArrayList) {
                                            StyleListBean styleListBeanTwo = new StyleListBean();
                                            styleListBeanTwo.setCssid(cssid);
                                            styleListBeanTwo.setSubStyeListBeans(list);
                                            styleListBeans.add(styleListBeanTwo);
                                        }
                                    }
                                    break;

                                default:

                                    styleListBeans.addAll(getItemBeanList(childDataArray, cssid, stringBuilder.toString(), linkUrl));
                                    break;
                            }
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return styleListBeans;
    }

    /**
     * 将list按照n的大小，等份切割
     */
    public static ArrayList<ArrayList> splitList(ArrayList targe, int size) {
        // Splits targe into consecutive sublists of at most size elements; size must be positive
        // because it is used as a divisor, and an empty targe gives an empty result.
        ArrayList<ArrayList> listArr = new ArrayList<ArrayList>();
        int arrSize = 0;
        // The sublist count is the division rounded up: 5 items with size 2 give 5/2+1 = 3, while
        // 4 items give exactly 2.
        if (targe.size() % size == 0) {
            arrSize = targe.size() / size;
        } else {
            arrSize = targe.size() / size + 1;
        }
        for (int i = 0; i < arrSize; i++) {
            ArrayList sub = new ArrayList<>();
            // The inner loop walks the full window from i*size to i*size+size-1, and the check
            // below skips indexes past the end, so only the last sublist can be short, e.g. [4]
            // for 5 items.
            for (int j = i * size; j <= size * (i + 1) - 1; j++) {
                if (j <= targe.size() - 1) {
                    sub.add(targe.get(j));
                }
            }
            listArr.add(sub);
        }
        return listArr;
    }

    /**
     * Builds one StyleListBean per element of array, stamping each with the caller's cssid (or the
     * item's own when that is empty), the column picture and linkurl. A null array or a non-object
     * element throws into the outer catch, which returns the beans built before it.
     */
    public static ArrayList<StyleListBean> getItemBeanList(JSONArray array, String cssid, String column_index_pic, String linkUrl) {
        ArrayList<StyleListBean> itemBeans = new ArrayList<>();
        try {

            for (int i = 0, size = array.length(); i < size; i++) {

                StyleListBean bean = new StyleListBean();
                JSONObject obj = array.optJSONObject(i);

                JSONObject extendObj = obj.optJSONObject("_extend");
                // The bottom-right tag falls back to format_duration when _ext_tag_rb is empty.
                String tagRb = JsonUtil.parseJsonBykey(extendObj, "_ext_tag_rb");
                if (Util.isEmpty(tagRb)) {
                    tagRb = JsonUtil.parseJsonBykey(obj, "format_duration");
                }
                bean.setTag_rb(tagRb);

                bean.setTag_lt(JsonUtil.parseJsonBykey(extendObj, "_ext_tag_lt"));

                bean.setColumn_index_pic(column_index_pic);

                bean.setId(JsonUtil.parseJsonBykey(obj, "id"));
                bean.setSite_id(JsonUtil.parseJsonBykey(obj, "site_id"));
                bean.setTitle(JsonUtil.parseJsonBykey(obj, "title"));
                bean.setBrief(JsonUtil.parseJsonBykey(obj, "brief"));
                bean.setModule_id(JsonUtil.parseJsonBykey(obj, "module_id"));
                bean.setContent_id(JsonUtil.parseJsonBykey(obj, "content_id"));
                bean.setOutlink(JsonUtil.parseJsonBykey(obj, "outlink"));
                bean.setPublish_time(JsonUtil.parseJsonBykey(obj, "publish_time"));
                bean.setSource(JsonUtil.parseJsonBykey(obj, "source"));
                bean.setSubTitle(JsonUtil.parseJsonBykey(obj, "subtitle"));
                if (Util.isEmpty(cssid)) {
                    bean.setCssid(JsonUtil.parseJsonBykey(obj, "cssid"));
                } else {
                    bean.setCssid(cssid);
                }
                bean.setContent_fromid(JsonUtil.parseJsonBykey(obj, "content_fromid"));
                bean.setColumn_name(JsonUtil.parseJsonBykey(obj, "column_name"));
                bean.setColumn_id(JsonUtil.parseJsonBykey(obj, "column_id"));
                bean.setBundle_id(JsonUtil.parseJsonBykey(obj, "bundle_id"));
                bean.setAuthor(JsonUtil.parseJsonBykey(obj, "author"));
                bean.setComment_num(JsonUtil.parseJsonBykey(obj, "comment_num"));
                bean.setClick_num(JsonUtil.parseJsonBykey(obj, "click_num"));
                bean.setKeywords(JsonUtil.parseJsonBykey(obj, "keywords"));
                bean.setCreate_user(JsonUtil.parseJsonBykey(obj, "create_user"));
                bean.setIs_have_content_video(JsonUtil.parseJsonBykey(obj, "is_have_content_video"));
                bean.setPraise_count(JsonUtil.parseJsonBykey(obj, "praise_count"));
                bean.setPraise_num(JsonUtil.parseJsonBykey(obj, "praise_num"));
                bean.setIs_top(JsonUtil.parseJsonBykey(obj, "is_top"));

                // Without a catalog object this whole block is skipped, leaving avatar and label
                // unset; a catalog without auth_info still reaches the label step, because only
                // the avatar try fails.
                try {
                    JSONObject catalogObj = obj.optJSONObject("catalog");
                    JSONObject authInfoObj = catalogObj.optJSONObject("auth_info");
                    try {
                        JSONObject avatarObj = authInfoObj.optJSONObject("avatar");
                        String avatar = JsonUtil.parseJsonBykey(avatarObj, "host")
                                + JsonUtil.parseJsonBykey(avatarObj, "dir")
                                + JsonUtil.parseJsonBykey(avatarObj, "filepath")
                                + JsonUtil.parseJsonBykey(avatarObj, "filename");
                        bean.setAvatar(avatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONArray labelArray = catalogObj.optJSONArray("labels");
                        JSONArray labelColorArray = catalogObj.optJSONArray("labels_colors");

                        // Only the first label and the first label color are kept.
                        if (labelArray != null && labelArray.length() > 0) {
                            String label = labelArray.optString(0);
                            bean.setTag(label);
                        }

                        if (labelColorArray != null && labelColorArray.length() > 0) {
                            String labelColor = labelColorArray.optString(0);
                            bean.setTagColor(labelColor);
                        }
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // These steps share one try. A missing indexpic leaves everything here unset; a
                // missing index_pics array stops after the image URL, leaving the picture list,
                // the indexpic bean and the child data unset. A missing childs_data drops only the
                // child data.
                try {
                    JSONObject img_obj = new JSONObject(JsonUtil.parseJsonBykey(obj, "indexpic"));
                    bean.setImgUrl(JsonUtil.parseJsonBykey(img_obj, "host")
                            + JsonUtil.parseJsonBykey(img_obj, "dir")
                            + JsonUtil.parseJsonBykey(img_obj, "filepath")
                            + JsonUtil.parseJsonBykey(img_obj, "filename"));

                    JSONArray imgs_arry = obj.optJSONArray("index_pics");
                    ArrayList<IndexPicBean> indexPicsBeans = new ArrayList<>();
                    for (int j = 0; j < imgs_arry.length(); j++) {
                        IndexPicBean indexPicsBean = new IndexPicBean();
                        JSONObject jsonObject = imgs_arry.optJSONObject(j);
                        indexPicsBean.setUrl(
                                JsonUtil.parseJsonBykey(jsonObject, "host")
                                        + JsonUtil.parseJsonBykey(jsonObject, "dir")
                                        + JsonUtil.parseJsonBykey(jsonObject, "filepath")
                                        + JsonUtil.parseJsonBykey(jsonObject, "filename")
                        );
                        indexPicsBeans.add(indexPicsBean);
                    }
                    bean.setIndexPicsBean(indexPicsBeans);
                    // indexpic is also kept in its four separate parts, besides the joined URL
                    // above.
                    IndexPicBean indexPicBean = new IndexPicBean();
                    indexPicBean.setHost(JsonUtil.parseJsonBykey(img_obj, "host"));
                    indexPicBean.setDir(JsonUtil.parseJsonBykey(img_obj, "dir"));
                    indexPicBean.setFilename(JsonUtil.parseJsonBykey(img_obj, "filename"));
                    indexPicBean.setFilepath(JsonUtil.parseJsonBykey(img_obj, "filepath"));
                    bean.setIndexpicBean(indexPicBean);

                    JSONArray childs_data = obj.optJSONArray("childs_data");
                    ArrayList<IndexPicBean> childs_datas = new ArrayList<>();
                    for (int j = 0; j < childs_data.length(); j++) {
                        IndexPicBean indexPicsBean = new IndexPicBean();
                        JSONObject jsonObject = childs_data.optJSONObject(j);
                        indexPicsBean.setUrl(
                                JsonUtil.parseJsonBykey(jsonObject, "host")
                                        + JsonUtil.parseJsonBykey(jsonObject, "dir")
                                        + JsonUtil.parseJsonBykey(jsonObject, "filepath")
                                        + JsonUtil.parseJsonBykey(jsonObject, "filename")
                        );
                        childs_datas.add(indexPicsBean);
                    }
                    bean.setChildDataBeans(childs_datas);
                } catch (Exception e) {
                }

                try {
                    // The video URL puts a slash between dir and filepath, unlike the picture
                    // URLs, which join their parts directly; a failure here leaves the video unset
                    // without affecting the bean.
                    if (!TextUtils.isEmpty(JsonUtil.parseJsonBykey(obj, "video"))) {
                        JSONObject video_obj = new JSONObject(JsonUtil.parseJsonBykey(obj, "video"));
                        bean.setVideo(JsonUtil.parseJsonBykey(video_obj, "host")
                                + JsonUtil.parseJsonBykey(video_obj, "dir") + "/"
                                + JsonUtil.parseJsonBykey(video_obj, "filepath")
                                + JsonUtil.parseJsonBykey(video_obj, "filename"));
                    }
                } catch (Exception e) {
                }
                bean.setLinkurl(linkUrl);
                itemBeans.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemBeans;
    }
}
