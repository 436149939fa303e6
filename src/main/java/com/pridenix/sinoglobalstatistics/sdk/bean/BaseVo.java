package com.pridenix.sinoglobalstatistics.sdk.bean;

/**
 *  Purpose: 服务器的应答，rescode为"0000"时表示成功
 */

public class BaseVo {

	private String rescode;

	private String resdesc;

	public BaseVo() {
	}

	/**
	 * @return rescode
	 */
	public String getRescode() {
		return rescode;
	}

	/**
	 * @param rescode 要设置的 rescode
	 */
	public void setRescode(String rescode) {
		this.rescode = rescode;
	}

	/**
	 * @param resdesc 要设置的 resdesc
	 */
	public void setResdesc(String resdesc) {
		this.resdesc = resdesc;
	}

}
