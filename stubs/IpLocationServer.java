/*
 * Stand-in for the IP location service (ConnectionUtils.LOCATION_URL), which can't be had here.
 * It looks the caller's address up in ip-locations.tsv beside this file and answers in the form
 * that ConnectionUtils.postString reads: a script line "var ... = {json};", cut at "=".
 * StatisticsServer starts it on its own loopback port.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IpLocationServer implements HttpHandler {

	public static final String PATH = "/iplookup/iplookup.php";

	/** The table's columns after the first two, which hold the range's first and last address. */
	private static final String[] FIELDS = { "country", "province", "city", "district", "isp", "type", "desc" };

	private final List<String> table;

	public IpLocationServer() throws IOException {
		table = Files.readAllLines(Paths.get("stubs", "ip-locations.tsv"), StandardCharsets.UTF_8);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		JSONObject json;
		try {
			json = lookUp(exchange.getRemoteAddress().getAddress());
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] bytes = ("var remote_ip_info = " + json + ";").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/javascript; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The row whose range holds the address; ret is 1 when one does and -1 when none does. */
	JSONObject lookUp(InetAddress address) throws JSONException {
		long ip = toLong(address.getHostAddress());
		for (String line : table) {
			String[] cells = line.split("\t", -1);
			if (line.startsWith("#") || cells.length != FIELDS.length + 2) {
				continue;
			}
			if (toLong(cells[0]) <= ip && ip <= toLong(cells[1])) {
				JSONObject json = new JSONObject().put("ret", 1).put("start", cells[0]).put("end", cells[1]);
				for (int i = 0; i < FIELDS.length; i++) {
					json.put(FIELDS[i], cells[i + 2]);
				}
				return json;
			}
		}
		return new JSONObject().put("ret", -1);
	}

	/** An IPv4 address as a number; any other address gives -1, which no range holds. */
	private static long toLong(String address) {
		String[] parts = address.split("\\.");
		if (parts.length != 4) {
			return -1;
		}
		long value = 0;
		for (String part : parts) {
			value = value * 256 + Integer.parseInt(part);
		}
		return value;
	}
}
