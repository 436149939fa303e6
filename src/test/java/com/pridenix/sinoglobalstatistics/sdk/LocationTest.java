/*
 * Robolectric tests that a GPS fix reported by the shadowed LocationManager shows up in both the
 * terminal-info upload and the app-usage record, and that fixes reported after auto-location is
 * switched off are ignored. The helpers app, server, json, waitFor, resumePage and pausePage come
 * from SdkTestSupport.
 */
package com.pridenix.sinoglobalstatistics.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.pridenix.sinoglobalstatistics.sdk.service.beanservice.PhysicsDataService;
import com.pridenix.sinoglobalstatistics.sdk.utils.FileBaseUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class LocationTest extends SdkTestSupport {

	/** The GPS device reports a fix. */
	private void reportFix(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// The listener is registered on the main looper, so the fix is delivered only when that
		// looper is run idle.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void gpsFixGoesIntoTerminalInfoAndAppUsage() throws Exception {
		// A first session runs before the server exists, so the terminal info the server later
		// receives is built after the fix.
		pausePage(resumePage());
		AgentAnalysis.setAutoLocation(true);
		reportFix(31.5, 121.25);
		AgentAnalysis.onAppExit();
		startServer();
		pausePage(resumePage());
		// An emptied analysis file shows that the upload from the second start has completed.
		waitFor(() -> FileBaseUtils.isFileEmpty(app, FileBaseUtils.ANALYSIS_FILE));
		AgentAnalysis.onAppExit();

		assertEquals("31.5,121.25", server.received("sendTerminalInfo.action").get(0).getString("location"));
		// After the second exit the file holds only the second session's record, which was made
		// after the fix.
		JSONArray records = json(FileBaseUtils.readAnaFromFile(app)).getJSONArray("analysisData");
		assertEquals("31.5,121.25", records.getJSONObject(0).getJSONObject("appUsageData").getString("location"));
	}

	@Test
	public void fixesAfterSwitchingOffAreNotTaken() throws Exception {
		resumePage();
		// No fix has been reported yet, so the location is the empty string written for a null
		// location.
		assertEquals("", new JSONObject(PhysicsDataService.getPhysicsData(app).getData()).getString("location"));
		AgentAnalysis.setAutoLocation(true);
		reportFix(31.5, 121.25);
		AgentAnalysis.setAutoLocation(false);
		// This fix arrives after updates were switched off, so the earlier fix of 31.5, 121.25
		// remains the stored one.
		reportFix(40.0, 116.5);
		assertEquals("31.5,121.25", new JSONObject(PhysicsDataService.getPhysicsData(app).getData()).getString("location"));
	}
}
