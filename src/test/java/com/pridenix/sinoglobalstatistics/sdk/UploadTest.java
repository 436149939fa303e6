/*
 * Checks the SDK's uploads end to end: each test drives PageActivity and AgentAnalysis, then reads
 * what the stubs' statistics server received and which cache files stay filled. Recorded data goes
 * up at a later page resume, so most tests record a session, start the server, resume again and
 * wait for a cache to empty. Until startServer runs, the proxy setting from SdkTestSupport points
 * at a closed loopback port, so every send fails.
 */
package com.pridenix.sinoglobalstatistics.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pridenix.sinoglobalstatistics.sdk.bean.BaseVo;
import com.pridenix.sinoglobalstatistics.sdk.bean.LocationDataBean;
import com.pridenix.sinoglobalstatistics.sdk.service.httpService.HttpService;
import com.pridenix.sinoglobalstatistics.sdk.utils.FileBaseUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.PhySharedPreferenceUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.httpUtils.ConnectionUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.httpUtils.MyAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class UploadTest extends SdkTestSupport {

	/** Records a page visit and an event, then exits. */
	private void recordSession() {
		ActivityController<PageActivity> page = resumePage();
		AgentAnalysis.onEvent(page.get(), "buy");
		// Waiting for the event to reach the session keeps the pause and exit from racing its
		// recording.
		waitFor(() -> session().getEventData().size() == 1);
		pausePage(page);
		// After the exit the visit and the event sit in the analysis and event caches, as
		// serverDownKeepsCachesForALaterStart asserts.
		AgentAnalysis.onAppExit();
	}

	@Test
	public void nextStartUploadsTerminalInfoAndCaches() throws Exception {
		startServer();
		recordSession();
		resumePage();
		waitFor(() -> FileBaseUtils.isFileEmpty(app, FileBaseUtils.EVENT_FILE));

		// The appKey and channelId come from PageActivity.onResume; get(0) is the oldest body the
		// server kept for that action.
		JSONObject terminal = server.received("sendTerminalInfo.action").get(0);
		assertEquals("app-key-1", terminal.getString("appKey"));
		assertEquals("channel-1", terminal.getString("channelId"));
		JSONObject analysis = server.received("sendAnalysisInfo.action").get(0);
		assertEquals(PageActivity.class.getName(), analysis.getJSONArray("analysisData").getJSONObject(0)
				.getJSONArray("pageUsageData").getJSONObject(0).getString("pageName"));
		JSONObject events = server.received("sendEventInfo.action").get(0);
		assertEquals("buy", events.getJSONArray("eventData").getJSONObject(0)
				.getJSONArray("events").getJSONObject(0).getString("eventId"));
		// IS_REUSE is expected true after these uploads, while serverDownKeepsCachesForALaterStart
		// finds it still false with the server down.
		assertTrue(PhySharedPreferenceUtils.getBoolean(app, PhySharedPreferenceUtils.IS_REUSE));
		assertTrue(FileBaseUtils.isFileEmpty(app, FileBaseUtils.ANALYSIS_FILE));
	}

	@Test
	public void serverDownKeepsCachesForALaterStart() throws Exception {
		// No server yet: sends go to the closed port, so the caches must survive this start.
		recordSession();
		assertNotNull(FileBaseUtils.readAnaFromFile(app));
		assertNotNull(FileBaseUtils.readEveFromFile(app));
		assertFalse(PhySharedPreferenceUtils.getBoolean(app, PhySharedPreferenceUtils.IS_REUSE));

		startServer();
		resumePage();
		waitFor(() -> FileBaseUtils.isFileEmpty(app, FileBaseUtils.EVENT_FILE));
		// Exactly one of each shows the cached session went up once, and only at this later start.
		assertEquals(1, server.received("sendTerminalInfo.action").size());
		assertEquals(1, server.received("sendAnalysisInfo.action").size());
	}

	@Test
	public void rejectedUploadKeepsItsCache() throws Exception {
		recordSession();
		// A record cut short, as when the app died while writing it: the server answers 1002.
		FileBaseUtils.writeAnaToFile("{\"pageUsageData\": [", app);
		startServer();
		resumePage();
		// Events go up after the analysis upload was answered.
		waitFor(() -> server.received("sendEventInfo.action").size() == 1);
		assertTrue(server.received("sendAnalysisInfo.action").isEmpty());
		// The 1002 reply leaves the analysis cache filled.
		assertFalse(FileBaseUtils.isFileEmpty(app, FileBaseUtils.ANALYSIS_FILE));
	}

	@Test
	public void crashReachesTheServerAtTheNextStart() throws Exception {
		startServer();
		resumePage();
		NullPointerException crash = null;
		try {
			Object cart = null;
			cart.toString();
		} catch (NullPointerException e) {
			crash = e;
		}
		Thread thread = Thread.currentThread();
		// The thread's handler is the SDK's, since SdkTestSupport cleared it before the manager
		// wrapped it; calling it directly records the crash without ending the test thread.
		thread.getUncaughtExceptionHandler().uncaughtException(thread, crash);
		assertFalse(FileBaseUtils.isFileEmpty(app, FileBaseUtils.EXCEPTION_FILE));

		// This second resume is the next start, which sends the cached exception.
		resumePage();
		waitFor(() -> server.received("sendExceptionInfo.action").size() == 1);
		JSONObject received = server.received("sendExceptionInfo.action").get(0).getJSONArray("exceptionData")
				.getJSONObject(0);
		assertEquals(crash.toString(), received.getString("exName"));
		assertTrue(received.getString("exName").contains("\"cart\" is null"));
		waitFor(() -> FileBaseUtils.isFileEmpty(app, FileBaseUtils.EXCEPTION_FILE));
	}

	@Test
	public void userInfoReachesTheServer() throws Exception {
		startServer();
		resumePage();
		// Unlike the session caches, user info goes out without another resume; its appKey is the
		// one onResume gave.
		AgentAnalysis.sendUserInfo("u-7", "Ann", "vip", "likes tea");
		waitFor(() -> server.received("sendUserInfo.action").size() == 1);
		JSONObject user = server.received("sendUserInfo.action").get(0);
		assertEquals("u-7", user.getString("userId"));
		assertEquals("Ann", user.getString("userName"));
		assertEquals("vip", user.getString("userTag"));
		assertEquals("likes tea", user.getString("userExtra"));
		assertEquals("app-key-1", user.getString("appKey"));
	}

	@Test
	public void failedSendReachesTheTaskExceptionHook() {
		// The stand-ins are not started, so the connection is refused.
		List<String> calls = new ArrayList<String>();
		// With no server running the send is refused, so the task must call exception() and never
		// after().
		new MyAsyncTask<Void, Void, BaseVo>() {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return HttpService.getInstance().sendString("{}", ConnectionUtils.SEND_USER_INFO);
			}

			@Override
			public void after(BaseVo vo) {
				calls.add("after");
			}

			@Override
			public void exception() {
				calls.add("exception");
			}
		}.execute();
		waitFor(() -> {
			// Callbacks posted to the main looper run only when it is idled, so each poll idles it
			// before checking.
			shadowOf(Looper.getMainLooper()).idle();
			return !calls.isEmpty();
		});
		assertEquals(Arrays.asList("exception"), calls);
	}

	@Test
	public void ipLocationIsLookedUp() throws Exception {
		startServer();
		LocationDataBean location = HttpService.getInstance().getLocationInfo();
		assertEquals("1", location.getRet());
		assertEquals("127.0.0.0", location.getStart());
		assertEquals("本机", location.getCountry());
		assertEquals("环回地址", location.getType());
	}
}
