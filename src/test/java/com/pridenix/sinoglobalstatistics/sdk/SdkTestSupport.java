package com.pridenix.sinoglobalstatistics.sdk;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;

import com.pridenix.sinoglobalstatistics.sdk.multi.AppExitThread;
import com.pridenix.sinoglobalstatistics.sdk.multi.MyNetWorkListener;
import com.pridenix.sinoglobalstatistics.sdk.service.GPSInfoService;
import com.pridenix.sinoglobalstatistics.sdk.utils.ActivityUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.SALogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.StatisticsServer;

/**
 * Starts every test from a fresh SDK: the SDK keeps static singletons while Robolectric gives each
 * test a new Application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestSupport {

	/** An app's page that reports its lifecycle to the SDK, as the SDK's users do. */
	public static class PageActivity extends Activity {
		@Override
		protected void onResume() {
			super.onResume();
			AgentAnalysis.onResume(this, "app-key-1", "channel-1");
		}

		@Override
		protected void onPause() {
			super.onPause();
			AgentAnalysis.onPause(this);
		}
	}

	protected Context app;

	/** The statistics and IP location stand-ins from stubs/, once a test starts them. */
	protected StatisticsServer server;

	@Before
	public void resetSdk() throws Exception {
		app = RuntimeEnvironment.getApplication();
		setStatic(AgentAnalysis.class, "manager", null);
		setStatic(SdkManager.class, "instance", null);
		setStatic(SdkManager.class, "context", null);
		setStatic(GPSInfoService.class, "instance", null);
		setStatic(ActivityUtils.class, "activities", new ArrayList<Activity>());
		SALogUtils.FLAG = true;
		// Each test's manager wraps the handler it finds on this thread: start from none.
		Thread.currentThread().setUncaughtExceptionHandler(null);
		// The code's fixed hosts go through this proxy setting: to a closed loopback port, unless
		// a test starts the stand-ins from stubs/ and points it at them.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "1");
	}

	@After
	public void endSession() throws Exception {
		// The sleeping watchers of this test end here rather than wake in a later one.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof MyNetWorkListener || thread instanceof AppExitThread) {
				thread.interrupt();
			}
		}
		SdkManager manager = SdkManager.getSdkManager();
		if (manager != null && manager.getSession() != null) {
			manager.destroySession();
			Thread.sleep(100);
		}
		if (server != null) {
			server.stop();
		}
	}

	/** Starts the stand-ins and points the proxy setting at them. */
	protected void startServer() throws Exception {
		server = new StatisticsServer(0);
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Resumes a new PageActivity and waits until the SDK has opened its page. */
	protected ActivityController<PageActivity> resumePage() {
		ActivityController<PageActivity> controller = Robolectric.buildActivity(PageActivity.class).setup();
		waitFor(() -> session() != null && session().getCurrentPage() != null);
		return controller;
	}

	/** Pauses the activity and waits until the SDK has closed its page. */
	protected void pausePage(ActivityController<PageActivity> controller) {
		controller.pause();
		waitFor(() -> session() != null && session().getCurrentPage() == null);
	}

	protected static SdkSession session() {
		return SdkManager.getSdkManager().getSession();
	}

	protected static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				fail("condition not met in 20 s");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** A cache read back through FileBaseUtils' read methods, which must give valid JSON. */
	protected static JSONObject json(String text) throws Exception {
		if (text == null) {
			fail("the cache is empty");
		}
		return new JSONObject(text);
	}
}
