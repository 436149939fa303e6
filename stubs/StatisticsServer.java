/*
 * Stand-in for the statistics server (ConnectionUtils.URL, http://stats.example/FCTApp/appstat/),
 * which can't be had here. It takes the gzip JSON bodies that the SDK posts, keeps what it
 * accepted and answers in the server's reply form. IpLocationServer, the stand-in for the IP
 * location service, shares its loopback port: the JVM's http.proxyHost / http.proxyPort setting
 * sends every http request of the SDK to one address, and the request's host and path pick the
 * stand-in.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class StatisticsServer {

	public static final String PATH = "/FCTApp/appstat/";

	/** The actions that the server takes, as ConnectionUtils names them. */
	private static final List<String> ACTIONS = Arrays.asList("sendTerminalInfo.action",
			"sendAnalysisInfo.action", "sendExceptionInfo.action", "sendEventInfo.action",
			"sendUserInfo.action");

	private final HttpServer server;

	/** Every accepted upload, in the order it came: the action, then the JSON it carried. */
	private final List<Map.Entry<String, JSONObject>> received = new ArrayList<Map.Entry<String, JSONObject>>();

	/** Starts both stand-ins on 127.0.0.1; port 0 takes a free port. */
	public StatisticsServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, this::handle);
		server.createContext(IpLocationServer.PATH, new IpLocationServer());
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The JSON bodies accepted for one action, oldest first. */
	public synchronized List<JSONObject> received(String action) {
		List<JSONObject> bodies = new ArrayList<JSONObject>();
		for (Map.Entry<String, JSONObject> upload : received) {
			if (upload.getKey().equals(action)) {
				bodies.add(upload.getValue());
			}
		}
		return bodies;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			answer(exchange);
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private void answer(HttpExchange exchange) throws IOException, JSONException {
		String action = exchange.getRequestURI().getPath().substring(PATH.length());
		String reply;
		if (!ACTIONS.contains(action)) {
			reply = reply("1001", "unknown action " + action);
		} else {
			String body = unzip(exchange.getRequestBody());
			Object json = null;
			try {
				json = body == null ? null : new JSONTokener(body).nextValue();
			} catch (Exception e) {
				json = null;
			}
			if (json instanceof JSONObject) {
				synchronized (this) {
					received.add(new AbstractMap.SimpleEntry<String, JSONObject>(action, (JSONObject) json));
				}
				System.out.println("[statistics stand-in] " + action + " " + body);
				reply = reply("0000", "accepted " + action + " with " + ((JSONObject) json).length() + " fields");
			} else {
				reply = reply("1002", "the body of " + action + " is not gzip JSON");
			}
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String reply(String rescode, String resdesc) throws JSONException {
		return new JSONObject().put("rescode", rescode).put("resdesc", resdesc).toString();
	}

	/** The un-gzipped body, or null when it is not gzip. */
	private static String unzip(InputStream in) throws IOException {
		byte[] raw = in.readAllBytes();
		try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(raw))) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			gzip.transferTo(out);
			return out.toString(StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	/** Starts the stand-ins on the port given (8090 by default) until the process is stopped. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		new StatisticsServer(port);
		System.out.println("[statistics stand-in] listening on 127.0.0.1:" + port
				+ "; point the SDK at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port);
	}
}
