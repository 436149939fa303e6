/*
 * Sends statistics JSON to a fixed server base path by HTTP POST and returns the reply body as a
 * string. postNormalString form-encodes the JSON and goes through execute and executeLoad, which
 * run the request on the client from CustomerHttpClient and keep the body only for status 200.
 * postGZIPString instead opens an HttpURLConnection, sends gzipped UTF-8 bytes as the raw body,
 * and unzips the reply when the server marks it gzip. postString appends a code to a caller-given
 * URL and extracts the text after '='. Failures fall back to fixed empty-field JSON strings, or to
 * null from execute.
 */
package com.pridenix.sinoglobalstatistics.sdk.utils.httpUtils;

import com.pridenix.sinoglobalstatistics.sdk.utils.GzipUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.SALogUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.TextUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class ConnectionUtils {
    /**
     * Base path; each post method appends the code argument to it, e.g. URL + SEND_EVENT_INFO
     * gives the full event endpoint.
     */
    private static final String URL = "http://stats.example/FCTApp/appstat/";
	private static final String ACCEPT = "Accept-Charset";
	private static final String UTF8 = "UTF-8";
	private static final String UTF8_ES = "UTF-8,*";

	private static final String REQUEST_URL = "请求：URL:-->:";
	private static final String RESPONSE_STATUS = "响应状态码：";
	private static final String RESPONSE_PARAMS = "";

	public static final String SEND_TERMINAL_INFO = "sendTerminalInfo.action"; // 上传终端信息
	public static final String SEND_ANALYSIS_INFO = "sendAnalysisInfo.action"; // 上传统计分析信息
	public static final String SEND_USER_INFO = "sendUserInfo.action"; // 上传用户信息
	public static final String SEND_EXCEPTION_INFO = "sendExceptionInfo.action"; // 上传异常信息
	public static final String SEND_EVENT_INFO = "sendEventInfo.action"; // 上传事件信息

	public static final String LOCATION_URL = "http://int.dpool.sina.com.cn/iplookup/iplookup.php?format=js&ip";

	private static Date serverDate;

	public static Date getServerDate() {
		return serverDate;
	}

	public static String postNormalString(String json, String code)
			throws Exception {
		// Empty input short-circuits with no network call and returns the same empty-field reply
		// that the gzip path uses for a non-200 status.
		if (TextUtils.stringIsNull(json)) {
			return "{\"rescode\":\"\",\"resdesc\":\"\"}";
		}
		String url = URL + code;
		SALogUtils.d(REQUEST_URL + url);
		HttpPost ht = new HttpPost(url);
		SALogUtils.d("SUBMIT" + json);

		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("json", json));
		ht.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
		// May return null when execute gets no response or a non-200 status.
		return execute(ht);
	}

	public static String postGZIPString(String json, String code)
			throws Exception {
		String url = URL + code;
		SALogUtils.d(REQUEST_URL + url);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(5 * 1000);
		connection.setReadTimeout(5 * 1000);
		connection.setDoOutput(true);
		connection.setRequestProperty("content-type", "text/xml; charset=UTF-8");
		connection.setRequestProperty("accept-encoding", "gzip");
		connection.setRequestProperty(ACCEPT, "utf-8");
		 
		SALogUtils.d("SUBMIT" + json);
		SALogUtils.d("data.length===>>" + json.getBytes("gbk").length);
		
		// The body sent is the gzip of the UTF-8 bytes, not a form field; the gbk length logged
		// above is only written to the log.
		byte[] zipedData = GzipUtils.gZip(json.getBytes(UTF8));
		
		SALogUtils.d("GZIP-->" + Arrays.toString(zipedData));
		SALogUtils.d("===>>zipedData" + GzipUtils.gZipUncompress(zipedData));
		
		OutputStream out = connection.getOutputStream(); 
		SALogUtils.d("zipedData.length===>>" + zipedData.length);
		 
		// The body must be written and the stream closed before getResponseCode, which sends the
		// request and waits for the reply.
		out.write(zipedData);
		out.flush();
		out.close();

		SALogUtils.d("ResponseCode-->" + connection.getResponseCode());
		
		if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
			String encoding = connection.getContentEncoding();
			StringBuffer strBuf = new StringBuffer();
			InputStream is = connection.getInputStream();
			InputStreamReader isReader = null;
			// Only an exact "gzip" Content-Encoding triggers decompression; any other or missing
			// value is read as plain UTF-8.
			if (encoding != null && encoding.equals("gzip")) {
				GZIPInputStream gzin = new GZIPInputStream(is);
				isReader = new InputStreamReader(gzin, UTF8);
			} else {
				isReader = new InputStreamReader(is, UTF8);
			}
			char[] data = new char[1024];
			int readCount = isReader.read(data);
			while (readCount != -1) {
				strBuf.append(new String(data, 0, readCount));
				readCount = isReader.read(data);
			}
			SALogUtils.d("result-->" + strBuf);
			connection.disconnect();
			return strBuf.toString();
		} else {
			connection.disconnect();
			return "{\"rescode\":\"\",\"resdesc\":\"\"}";
		}
	}

	public static String postString(String json, String code, String url)
			throws Exception {
		url += code;
		SALogUtils.d(REQUEST_URL + url);
		HttpPost ht = new HttpPost(url);
		SALogUtils.d("SUBMIT" + json);
		String responseStr = execute(ht);
		// Everything between the first and second '=' is returned trimmed, e.g. "x = {\"ret\":1}"
		// yields {"ret":1}; a null, empty or '='-free reply gets the fixed empty-field JSON.
		if (TextUtils.stringIsNull(responseStr) || !responseStr.contains("=")) {
			return "{\"ret\":\"\",\"start\":\"\",\"end\":\"\",\"country\":\"\",\"province\":\"\",\"city\":\"\",\"district\":\"\",\"isp\":\"\",\"type\":\"\",\"desc\":\"\"}";
		} else {
			return responseStr.split("=")[1].trim();
		}
	}

	/**
	 * Returns the UTF-8 body only for status 200; any other status leaves str null, so callers
	 * must handle null.
	 */
	private static String execute(HttpUriRequest reqMethod) throws Exception {
		String str = null;
		HttpResponse httpResp = executeLoad(reqMethod);
		if (null != httpResp) {
			int statusCode = httpResp.getStatusLine().getStatusCode();
			SALogUtils.d(RESPONSE_STATUS + statusCode);
			switch (statusCode) {
			case HttpStatus.SC_OK:
				str = EntityUtils.toString(httpResp.getEntity(), HTTP.UTF_8);
				SALogUtils.d(RESPONSE_PARAMS + "result-->" + str);
				break;
			default:
				break;
			}
		}
		return str;
	}

	public static HttpResponse executeLoad(HttpUriRequest request)
			throws Exception {
		// Adds an Accept-Charset header preferring UTF-8 to the request itself before sending;
		// exceptions from execute propagate unchanged.
		HttpClient httpClient = CustomerHttpClient.getInstance();
		request.addHeader(ACCEPT, UTF8_ES);
		return httpClient.execute(request);
	}
}
