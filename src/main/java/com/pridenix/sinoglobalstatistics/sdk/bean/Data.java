package com.pridenix.sinoglobalstatistics.sdk.bean;

/**
 *  Purpose: 可以写入记录的数据
 */

public interface Data {

	/**
	 * @return 此数据的JSON文本
	 */
	public String getData();
}
