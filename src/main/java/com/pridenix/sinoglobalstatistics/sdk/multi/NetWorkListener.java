package com.pridenix.sinoglobalstatistics.sdk.multi;

import android.content.Context;

/**
 * 网络连接监听
 */
public interface NetWorkListener {

	/**
	 * 网络已连接时调用，返回true表示所有待发送的数据都已发送成功
	 */
	public boolean onNetworkConnected(Context context);
}
