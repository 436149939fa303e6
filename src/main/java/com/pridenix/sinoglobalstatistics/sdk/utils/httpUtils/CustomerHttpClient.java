/*
 * Builds one shared Apache HttpClient on first use and returns that same client afterwards.
 * getInstance is synchronized, so concurrent first calls still create only one client. The
 * thread-safe connection manager pools connections, so several upload threads can use the client
 * at once. Only the plain http scheme on port 80 is registered.
 */
package com.pridenix.sinoglobalstatistics.sdk.utils.httpUtils;

import java.net.ProxySelector;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * 全局唯一的HttpClient，可在多个线程中使用
 */
public class CustomerHttpClient {

	private static HttpClient customerHttpClient;

	private CustomerHttpClient() {
	}

	public static synchronized HttpClient getInstance() {
		if (null == customerHttpClient) {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			// Request bodies are encoded as UTF-8 unless an entity sets its own charset.
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			// The same 5 s as ConnectionUtils.postGZIPString.
			HttpConnectionParams.setConnectionTimeout(params, 5 * 1000);
			// The socket timeout limits each wait for data to 5 s; it does not limit the whole
			// request.
			HttpConnectionParams.setSoTimeout(params, 5 * 1000);
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			DefaultHttpClient client = new DefaultHttpClient(
					new ThreadSafeClientConnManager(params, schemeRegistry), params);
			// Routes as HttpURLConnection does, so the http.proxyHost / http.proxyPort setting
			// reaches this client too.
			client.setRoutePlanner(new ProxySelectorRoutePlanner(schemeRegistry, ProxySelector.getDefault()));
			// The field is set only after the client is fully configured, so no caller gets a
			// client that is only partly set up.
			customerHttpClient = client;
		}
		return customerHttpClient;
	}
}
