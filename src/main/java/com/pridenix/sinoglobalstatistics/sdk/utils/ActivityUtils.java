/*
 * Static list of the activities seen on resume, kept so that all of them can be finished after a
 * crash. Both methods lock the class, so an add cannot interleave with the exit sweep.
 */
package com.pridenix.sinoglobalstatistics.sdk.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用统计Activity管理集合
 */
public class ActivityUtils {

	/**
	 * Every activity that AgentAnalysis.onResume has seen, each once.
	 */
	private static List<Activity> activities = new ArrayList<Activity>();

	public static synchronized void addAppActivity(Activity activity) {
		// The contains check keeps each activity in the list once, however often it resumes.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/**
	 * 结束所有记录的Activity，在应用崩溃后调用
	 */
	public static synchronized void exitApp() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Clearing drops every reference once the activities are finished, so a later add starts
		// from an empty list.
		activities.clear();
	}
}
