/*
 * Robolectric tests of what the SDK writes to its analysis, event and exception files, read back
 * through FileBaseUtils and parsed as JSON. They cover pages recorded at exit, fragment pages,
 * click and timed events, a session closed by timeout, a new session after exit, crash handling,
 * rejected calls, calls without a matching partner and the log switch. The session state and the
 * page and wait helpers come from SdkTestSupport.
 */
package com.pridenix.sinoglobalstatistics.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.pridenix.sinoglobalstatistics.sdk.exception.NullParameterException;
import com.pridenix.sinoglobalstatistics.sdk.exception.SdkManagerNotInitialException;
import com.pridenix.sinoglobalstatistics.sdk.exception.WrongTimeSettedException;
import com.pridenix.sinoglobalstatistics.sdk.utils.FileBaseUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class RecordsTest extends SdkTestSupport {

	/**
	 * Each element of analysisData is one session's record, oldest first.
	 */
	private JSONArray analysisRecords() throws Exception {
		return json(FileBaseUtils.readAnaFromFile(app)).getJSONArray("analysisData");
	}

	@Test
	public void activityPageIsRecordedAtExit() throws Exception {
		ActivityController<PageActivity> page = resumePage();
		pausePage(page);
		AgentAnalysis.onAppExit();

		// onAppExit closes the session, so none is left open afterwards.
		assertNull(session());
		JSONObject upload = json(FileBaseUtils.readAnaFromFile(app));
		assertEquals("app-key-1", upload.getString("appKey"));
		JSONObject record = upload.getJSONArray("analysisData").getJSONObject(0);
		JSONObject visit = record.getJSONArray("pageUsageData").getJSONObject(0);
		assertEquals(PageActivity.class.getName(), visit.getString("pageName"));
		assertEquals("portrait", visit.getString("orientation"));
		assertTrue(visit.getLong("pageExitTime") >= visit.getLong("pageStartTime"));
		// The page count is written as a string, so "1" is compared rather than the number 1.
		assertEquals("1", record.getJSONObject("appUsageData").getString("pageNum"));
		assertEquals("channel-1", record.getJSONObject("appUsageData").getString("channelId"));
		assertTrue(record.has("recordTime"));

		// Right after onPause, without waiting: the record still holds its page and event, once each.
		page = resumePage();
		AgentAnalysis.onEvent(page.get(), "share");
		page.pause();
		AgentAnalysis.onAppExit();
		// The earlier session's record is at index 0, so index 1 is the record of this second
		// session.
		assertEquals(1, analysisRecords().getJSONObject(1).getJSONArray("pageUsageData").length());
		assertEquals(1, json(FileBaseUtils.readEveFromFile(app)).getJSONArray("eventData").getJSONObject(0)
				.getJSONArray("events").length());
	}

	@Test
	public void fragmentPageIsRecordedBesideItsActivity() throws Exception {
		ActivityController<PageActivity> page = resumePage();
		AgentAnalysis.onPageStart("ListFragment");
		// AgentAnalysis hands the call off to be handled later, so the test polls until the
		// session shows the change.
		waitFor(() -> session().getCurrentFragment() != null);
		AgentAnalysis.onPageEnd("ListFragment");
		waitFor(() -> session().getCurrentFragment() == null);
		pausePage(page);
		AgentAnalysis.onAppExit();

		JSONObject record = analysisRecords().getJSONObject(0);
		JSONObject fragment = record.getJSONArray("pageUsageData").getJSONObject(0);
		assertEquals("ListFragment", fragment.getString("pageName"));
		// A fragment's lastPageName is the activity that was open when the fragment started.
		assertEquals(PageActivity.class.getName(), fragment.getString("lastPageName"));
		// The fragment and its activity are two page entries, and the fragment comes first because
		// it ended first.
		assertEquals(2, record.getJSONArray("pageUsageData").length());
		assertEquals("2", record.getJSONObject("appUsageData").getString("pageNum"));
	}

	@Test
	public void clickAndTimedEventsAreRecorded() throws Exception {
		Activity activity = resumePage().get();
		AgentAnalysis.onEvent(activity, "share");
		AgentAnalysis.onEventBegin(activity, "video");
		Thread.sleep(30);
		AgentAnalysis.onEventEnd(activity, "video");
		waitFor(() -> session().getEventData().size() == 2);
		AgentAnalysis.onAppExit();

		JSONArray events = json(FileBaseUtils.readEveFromFile(app)).getJSONArray("eventData")
				.getJSONObject(0).getJSONArray("events");
		assertEquals("share", events.getJSONObject(0).getString("eventId"));
		// A click never gets an end time, so its endTime stays "0".
		assertEquals("0", events.getJSONObject(0).getString("endTime"));
		JSONObject video = events.getJSONObject(1);
		assertEquals("video", video.getString("eventId"));
		// The sleep puts at least 30 ms between the begin and the end of the video event.
		assertTrue(video.getLong("endTime") >= video.getLong("startTime") + 30);
	}

	@Test
	public void pausedAppTimesOutIntoARecord() throws Exception {
		ActivityController<PageActivity> page = resumePage();
		// The accepted range is 5000 to 3600000 inclusive, so the values one outside each end are
		// refused.
		assertThrows(WrongTimeSettedException.class, () -> AgentAnalysis.setSessionLastMillis(4999));
		assertThrows(WrongTimeSettedException.class, () -> AgentAnalysis.setSessionLastMillis(3600001));
		AgentAnalysis.setSessionLastMillis(5000);
		Thread.sleep(1000);
		pausePage(page);
		// The close time is taken at pause; the record later written by the timeout must carry
		// this time as appExitTime, not the moment the timeout fired.
		long closeTime = session().closeTime;
		waitFor(() -> session() == null);

		JSONObject record = analysisRecords().getJSONObject(0);
		assertEquals(String.valueOf(closeTime), record.getJSONObject("appUsageData").getString("appExitTime"));
		assertEquals(1, record.getJSONArray("pageUsageData").length());
	}

	@Test
	public void appGoesOnInANewSessionAfterExit() throws Exception {
		pausePage(resumePage());
		AgentAnalysis.onAppExit();
		// A plain Activity has no SDK calls of its own, so the test calls onResume and onPause for
		// it.
		Activity second = Robolectric.buildActivity(Activity.class).setup().get();
		AgentAnalysis.onResume(second);
		waitFor(() -> session() != null && session().getCurrentPage() != null);
		AgentAnalysis.onPause(second);
		waitFor(() -> session().getCurrentPage() == null);
		AgentAnalysis.onAppExit();

		JSONArray records = analysisRecords();
		// Two exits give two records, one per session.
		assertEquals(2, records.length());
		assertEquals(Activity.class.getName(), records.getJSONObject(1).getJSONArray("pageUsageData")
				.getJSONObject(0).getString("pageName"));
	}

	@Test
	public void crashRecordsTheExceptionAndFinishesActivities() throws Exception {
		List<Throwable> passedOn = new ArrayList<Throwable>();
		// Collects whatever reaches the app's own handler, so the test can check that the crash is
		// passed on after the SDK has recorded it.
		Thread.currentThread().setUncaughtExceptionHandler((crashed, ex) -> passedOn.add(ex));
		Activity activity = resumePage().get();
		AgentAnalysis.onPageStart("DetailFragment");
		waitFor(() -> session().getCurrentFragment() != null);
		Thread thread = Thread.currentThread();
		// The message contains quotes, so the exception record is valid JSON only if exName is
		// quoted properly.
		NumberFormatException thrown = new NumberFormatException("For input string: \"12a\"");
		thread.getUncaughtExceptionHandler().uncaughtException(thread, thrown);

		JSONObject crash = json(FileBaseUtils.readExcFromFile(app)).getJSONArray("exceptionData").getJSONObject(0);
		assertEquals("java.lang.NumberFormatException: For input string: \"12a\"", crash.getString("exName"));
		// The one-line trace starts with the exception name, joined to the first frame by the
		// separator this test expects.
		assertTrue(crash.getString("stackTrace").startsWith(crash.getString("exName") + "&#at "));
		assertEquals("channel-1", crash.getString("channelId"));
		// The open fragment and its activity are both closed into the record at the crash, which
		// gives two page entries.
		assertEquals(2, analysisRecords().getJSONObject(0).getJSONArray("pageUsageData").length());
		// The crash finishes every activity that ActivityUtils holds.
		assertTrue(activity.isFinishing());
		// The app's own handler still gets the crash, so the process ends as it would without the SDK.
		assertEquals(Arrays.asList(thrown), passedOn);
	}

	@Test
	public void callsBeforeTheFirstResumeAreRefused() {
		// The activity is built but never set up, so no onResume has run and the SDK is still
		// uninitialised.
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		assertThrows(SdkManagerNotInitialException.class, () -> AgentAnalysis.onPause(activity));
		assertThrows(SdkManagerNotInitialException.class, () -> AgentAnalysis.onEvent(activity, "share"));
		assertThrows(SdkManagerNotInitialException.class, () -> AgentAnalysis.onAppExit());
	}

	@Test
	public void nullContextOrEmptyNameIsRefused() {
		Activity activity = resumePage().get();
		// A null context is refused even after the SDK is initialised.
		assertThrows(NullParameterException.class, () -> AgentAnalysis.onResume(null));
		assertThrows(NullParameterException.class, () -> AgentAnalysis.onPause(null));
		// A name made only of blanks counts as empty, because the check trims it first.
		assertThrows(NullParameterException.class, () -> AgentAnalysis.onEvent(activity, " "));
		assertThrows(NullParameterException.class, () -> AgentAnalysis.onPageStart(""));
	}

	@Test
	public void unpairedCallsLeaveTheSessionAsItWas() throws Exception {
		ActivityController<PageActivity> page = resumePage();
		Object openPage = session().getCurrentPage();
		// A second resume of the page that is already open keeps the same page object and does not
		// count another page.
		AgentAnalysis.onResume(page.get());
		// An end without a begin adds nothing, so only the marker click makes the event count
		// reach 1.
		AgentAnalysis.onEventEnd(page.get(), "never-begun");
		AgentAnalysis.onEvent(page.get(), "marker");
		waitFor(() -> session().getEventData().size() == 1);
		assertSame(openPage, session().getCurrentPage());
		assertEquals(1, session().getAppUsage().getPageCount());

		pausePage(page);
		// A pause with no open page is ignored, and the session still holds a single statistics
		// entry.
		AgentAnalysis.onPause(page.get());
		AgentAnalysis.onEvent(page.get(), "marker");
		waitFor(() -> session().getEventData().size() == 2);
		assertEquals(1, session().getStastisticsData().size());
	}

	@Test
	public void debugSwitchSilencesTheLog() {
		resumePage();
		AgentAnalysis.setDebugModle(false);
		// The log is cleared only after logging is switched off, so any entry that follows would
		// come from setSessionLastMillis.
		ShadowLog.clear();
		AgentAnalysis.setSessionLastMillis(60000);
		// While the switch is off, no line is written under the SDK's tag.
		assertTrue(ShadowLog.getLogsForTag("--Analysis--").isEmpty());
		AgentAnalysis.setDebugModle(true);
		// Switching the log back on leaves a debug-level line of its own, which becomes the first
		// entry under the tag.
		assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("--Analysis--").get(0).type);
	}
}
