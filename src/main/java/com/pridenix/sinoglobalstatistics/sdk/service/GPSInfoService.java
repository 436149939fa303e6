/*
 * Keeps the latest GPS fix for the whole process through one shared instance; PhysicsDataUtils
 * reads it when filling terminal and usage records. Fixes arrive only between
 * registenerLocationChangeListener and unRegisterLocationChangeListener, and they are delivered on
 * the main looper. The volatile field lets reader threads see the newest fix. After unregistering,
 * the last fix is kept and still returned, as LocationTest expects.
 */
package com.pridenix.sinoglobalstatistics.sdk.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Description  :  GPS定位服务，保存设备报告的最后一个位置
 * */
public class GPSInfoService implements LocationListener {

	private static GPSInfoService instance;

	private LocationManager locationManager;

	/**
	 * The last fix; null until the device reports one.
	 */
	private volatile Location location;

	private GPSInfoService(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized GPSInfoService getInstance(Context context) {
		if (instance == null) {
			// The application context is kept so the singleton holds no reference to the activity
			// that first asked for it.
			instance = new GPSInfoService(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 注册GPS位置监听，位置在主线程上送达
	 */
	public void registenerLocationChangeListener() {
		// A minimum time of 0 and a minimum distance of 0 ask the provider for every update it
		// produces.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this, Looper.getMainLooper());
	}

	/**
	 * 移除位置监听，之后的位置不再记录
	 */
	public void unRegisterLocationChangeListener() {
		locationManager.removeUpdates(this);
	}

	public Location getLocation() {
		return location;
	}

	@Override
	public void onLocationChanged(Location location) {
		this.location = location;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
