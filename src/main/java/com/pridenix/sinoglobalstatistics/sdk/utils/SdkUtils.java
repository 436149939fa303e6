/*
 * Small conversions used around records and uploads: a page name and orientation from a context, a
 * location as text, the joining of Data items into JSON, and the parsing of server replies with
 * org.json. Both parsers read keys with optString, so a missing key gives an empty string, and
 * they throw JSONException only on text that is not a JSON object.
 */
package com.pridenix.sinoglobalstatistics.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;

import com.pridenix.sinoglobalstatistics.sdk.bean.BaseVo;
import com.pridenix.sinoglobalstatistics.sdk.bean.Data;
import com.pridenix.sinoglobalstatistics.sdk.bean.LocationDataBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK辅助工具
 */
public class SdkUtils {

	/**
	 * 页面名称：Activity的类名
	 */
	public static String getPageName(Context context) {
		// Gives the runtime class name, so a subclass of an activity gets its own page name;
		// RecordsTest expects PageActivity.class.getName().
		return context.getClass().getName();
	}

	/**
	 * 屏幕方向：landscape或portrait
	 */
	public static String getOrientation(Context context) {
		int orientation = context.getResources().getConfiguration().orientation;
		// Every value other than landscape, including undefined, is reported as portrait.
		return orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
	}

	/**
	 * 位置转为"纬度,经度"，无位置时为空字符串
	 */
	public static String transferToString(Location location) {
		if (location == null) {
			return "";
		}
		// For example, latitude 31.5 and longitude 121.25 give "31.5,121.25", which is what
		// LocationTest checks.
		return location.getLatitude() + "," + location.getLongitude();
	}

	/**
	 * 各数据的JSON以逗号连接，调用者负责加上[ ]
	 */
	public static String transferToJson(ArrayList<Data> datas) {
		StringBuilder sb = new StringBuilder();
		for (Data data : datas) {
			// A comma is written only before the second and later items: two items give "{a},{b}",
			// and an empty list gives "".
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(data.getData());
		}
		return sb.toString();
	}

	/**
	 * 解析服务器的应答
	 */
	public static BaseVo inflateJsonToBV(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		BaseVo baseVo = new BaseVo();
		// A reply without rescode gives an empty string, not null, so callers comparing it with
		// "0000" see a failure instead of a NullPointerException.
		baseVo.setRescode(object.optString("rescode"));
		baseVo.setResdesc(object.optString("resdesc"));
		return baseVo;
	}

	/**
	 * 解析IP位置服务的应答：ConnectionUtils.postString截取等号后的JSON，末尾可能带分号
	 */
	public static LocationDataBean inflateJsonToLDB(String json) throws JSONException {
		json = json.trim();
		// Only one trailing semicolon is removed: "{...};" becomes "{...}". Surrounding blanks
		// were trimmed first so the semicolon is really last.
		if (json.endsWith(";")) {
			json = json.substring(0, json.length() - 1);
		}
		JSONObject object = new JSONObject(json);
		LocationDataBean bean = new LocationDataBean();
		bean.setRet(object.optString("ret"));
		bean.setStart(object.optString("start"));
		bean.setEnd(object.optString("end"));
		bean.setCountry(object.optString("country"));
		bean.setProvince(object.optString("province"));
		bean.setCity(object.optString("city"));
		bean.setDistrict(object.optString("district"));
		bean.setIsp(object.optString("isp"));
		bean.setType(object.optString("type"));
		bean.setDesc(object.optString("desc"));
		return bean;
	}
}
