package com.pridenix.sinoglobalstatistics.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.pridenix.sinoglobalstatistics.sdk.AgentAnalysis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.StatisticsServer;

/**
 * The example: a host app's activity that reports to the SDK, run under Robolectric (Android's
 * stand-in host here) against the statistics stand-in from stubs/. It starts the app twice in one
 * process, so that the second start uploads what the first recorded. Not part of the test run:
 * mvn -q test -Dtest=ExampleApp
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

	public static class ShopActivity extends Activity {
		Button buy;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			buy = new Button(this);
			buy.setText("Buy");
			buy.setOnClickListener(view -> AgentAnalysis.onEvent(this, "buy"));
			setContentView(buy);
		}

		@Override
		protected void onResume() {
			super.onResume();
			AgentAnalysis.onResume(this, "example-app-key", "example-store");
		}

		@Override
		protected void onPause() {
			super.onPause();
			AgentAnalysis.onPause(this);
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			if (isFinishing()) {
				AgentAnalysis.onAppExit();
			}
		}

		void playVideo() throws InterruptedException {
			AgentAnalysis.onEventBegin(this, "video");
			Thread.sleep(300);
			AgentAnalysis.onEventEnd(this, "video");
		}
	}

	@Test
	public void run() throws Exception {
		StatisticsServer server = new StatisticsServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		for (int start = 1; start <= 2; start++) {
			System.out.println("[example] start " + start);
			ActivityController<ShopActivity> controller = Robolectric.buildActivity(ShopActivity.class).setup();
			controller.get().buy.performClick();
			controller.get().playVideo();
			Thread.sleep(500);
			controller.get().finish();
			controller.pause().stop().destroy();
		}
		long deadline = System.currentTimeMillis() + 30000;
		while (server.received("sendEventInfo.action").isEmpty() && System.currentTimeMillis() < deadline) {
			Thread.sleep(100);
		}
		System.out.println("[example] uploads received: terminal info " + server.received("sendTerminalInfo.action").size()
				+ ", analysis " + server.received("sendAnalysisInfo.action").size()
				+ ", events " + server.received("sendEventInfo.action").size());
		server.stop();
	}
}
