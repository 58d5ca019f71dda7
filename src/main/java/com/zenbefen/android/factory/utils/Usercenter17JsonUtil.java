/*
 * Turns a JSON array text into record beans and labels each record by how far its watch_time lies
 * from now. getRecordList reads each element's nested extends object into a bean. It passes that
 * watch time, with one Calendar captured before the loop, to getTimeScope, which returns one of
 * three resource strings.
 */
package com.zenbefen.android.factory.utils;

import com.zenbefen.android.factory.bean.Usercenter17RecordBean;
import com.zenbefen.android.factory.modusercenterstyle17.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Usercenter17JsonUtil {

	/**
	 * Returns null for empty content, for text that is not a JSON array, or for an empty array;
	 * otherwise it returns one bean per non-null element. An element without extends still adds an
	 * empty bean. A JSONException midway returns the beans added so far.
	 */
	public static ArrayList<Usercenter17RecordBean> getRecordList(String content){
		ArrayList<Usercenter17RecordBean> recordList = null;
		if (!Util.isEmpty(content)) {
			try {
				JSONArray jsonArray = new JSONArray(content);
				if(jsonArray != null && jsonArray.length() > 0){
					recordList = new ArrayList<Usercenter17RecordBean>();
					// Captured once so every record in one call is compared against the same
					// moment.
					Calendar currentData = Calendar.getInstance();
					currentData.setTime(new Date(System.currentTimeMillis()));
					int length = jsonArray.length();
					for (int i = 0; i < length; i++) {
						final JSONObject obj = (JSONObject) jsonArray.get(i);
						if (obj != null) {
							Usercenter17RecordBean bean = new Usercenter17RecordBean();
							if (!Util.isEmpty(JsonUtil.parseJsonBykey(obj, "extends"))) {
								JSONObject extendsData = obj.getJSONObject("extends");
								bean.setId(JsonUtil.parseJsonBykey(extendsData, "id"));
								try {
									// Has its own try block, so a malformed indexpic leaves the
									// image unset while the remaining fields are still read.
									if (!Util.isEmpty(JsonUtil.parseJsonBykey(extendsData, "indexpic"))) {
										JSONObject indexPicObj = extendsData.getJSONObject("indexpic");
										if (indexPicObj != null) {
											// Plain concatenation host + dir + filepath +
											// filename, with no separators added.
											bean.setIndexpic(JsonUtil.parseJsonBykey(indexPicObj, "host")+JsonUtil.parseJsonBykey(indexPicObj, "dir")
													+JsonUtil.parseJsonBykey(indexPicObj, "filepath")+JsonUtil.parseJsonBykey(indexPicObj, "filename"));
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								bean.setModule_id(JsonUtil.parseJsonBykey(extendsData, "module_id"));
								bean.setPeriocal(JsonUtil.parseJsonBykey(extendsData, "periocal"));
								bean.setPlay_percent(JsonUtil.parseJsonBykey(extendsData, "play_percent"));
								bean.setTitle(JsonUtil.parseJsonBykey(extendsData, "title"));
								bean.setUser_id(JsonUtil.parseJsonBykey(extendsData, "user_id"));
								bean.setWatch_time(JsonUtil.parseJsonBykey(extendsData, "watch_time"));
								// Runs after setWatch_time because it reads the value back from
								// the bean.
								bean.setWatch_data(getTimeScope(currentData, bean.getWatch_time()));
							}
							recordList.add(bean);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return recordList;
	}
	
	public static String getTimeScope(Calendar currentData,String time){
		String timeScope = null;
		if (!Util.isEmpty(time)) {
			String s = time;
			// A 10-digit value is taken as seconds and padded to milliseconds, so 1700000000
			// becomes 1700000000000; other lengths are used as milliseconds. An empty time returns
			// null.
			if (time.length() == 10) {
				s = time + "000";
			}
			Calendar recordData = Calendar.getInstance();
			Date date = new Date(ConvertUtils.toLong(s));
			if (date != null) {
				recordData.setTime(date);
				int currentY = currentData.get(Calendar.YEAR);
				int recordY = recordData.get(Calendar.YEAR);
				// Different years skip the day comparison and always give scope2, even for a
				// record from the last day of the previous year.
				if (recordY == currentY) {
					int currentDay = currentData.get(Calendar.DAY_OF_YEAR);
					int recordDay = recordData.get(Calendar.DAY_OF_YEAR);
					// Current day 100 with record day 100 gives 0 (scope0), with 98 gives 2
					// (scope1), and with 97 gives 3 (scope2). A later day in the same year gives a
					// negative difference, which also falls into scope1.
					int day = currentDay - recordDay;
					if (day == 0) {
						//当天
						timeScope = ResourceUtils.getString(R.string.usercenter17_record_time_scope0);
					}else if (day < 3) {
						//3天内
						timeScope = ResourceUtils.getString(R.string.usercenter17_record_time_scope1);
					}else {
						//3天前
						timeScope = ResourceUtils.getString(R.string.usercenter17_record_time_scope2);
					}
				}else {
					//不同年份
					timeScope = ResourceUtils.getString(R.string.usercenter17_record_time_scope2);
				}
			}
		}
		return timeScope;
	}
	
}
