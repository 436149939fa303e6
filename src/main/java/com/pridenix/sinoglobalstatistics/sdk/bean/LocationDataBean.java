/*
 * Holds an IP location service's answer as plain strings, one field per key of that answer, with
 * no logic of its own. SdkUtils.inflateJsonToLDB is the code here that fills it: it reads each key
 * with optString, so a key missing from the answer becomes an empty string rather than null.
 * Nothing here checks or converts the values.
 */
package com.pridenix.sinoglobalstatistics.sdk.bean;

/**
 *  Purpose: 当前IP所在地的位置信息，字段与IP位置服务的应答一致
 */

public class LocationDataBean {

	/**
	 * The ten fields keep the key names of the answer exactly, in the same order inflateJsonToLDB
	 * reads them, so adding a key means adding a field, a getter, a setter and one optString line
	 * there.
	 */
	private String ret;
	private String start;
	private String end;
	private String country;
	private String province;
	private String city;
	private String district;
	private String isp;
	private String type;
	private String desc;

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getIsp() {
		return isp;
	}

	public void setIsp(String isp) {
		this.isp = isp;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
