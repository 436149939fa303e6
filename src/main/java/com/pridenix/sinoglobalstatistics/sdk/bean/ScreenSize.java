/*
 * Pixel width and height of the display, fixed at construction; PhysicsDataUtils.injectData builds
 * it from DisplayMetrics.
 */
package com.pridenix.sinoglobalstatistics.sdk.bean;

/**
 *  Purpose: 屏幕尺寸（像素）
 */

public class ScreenSize {

	private int width;

	private int height;

	public ScreenSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Written by PhysicsDataBean.getData, for example 480*800.
	 */
	@Override
	public String toString() {
		return width + "*" + height;
	}

}
