/*
 * Keeps the SDK's three cache files in app-private storage as runs of comma-terminated JSON
 * records. Writers append one record per call; readFromFile returns a file's text minus its last
 * comma, which the read methods wrap in a JSON array plus the device fields from
 * PhysicsDataUtils.getUnchangeable. clear truncates a file after an accepted upload, and
 * getLastWriteTime parses the recordTime of the last record.
 */
package com.pridenix.sinoglobalstatistics.sdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * Description : 文件操作基本类
 * */
public class FileBaseUtils {
	
	/**
	 * Names passed to openFileOutput and openFileInput, so each file lives in the app's private
	 * files directory.
	 */
	public static final String ANALYSIS_FILE = "pridenix.cache";
	public static final String EXCEPTION_FILE = "exception.cache";
	public static final String EVENT_FILE = "event.cache";
	
	/**
	 * 向指定文件中写入数据
	 * @param data 写入数据
	 * @param context 上下文
	 * @param fileName 目标文件
	 * */
	public static void writeToFile(String data,Context context,String fileName) {
		if (context == null) {
			throw new RuntimeException();
		}
		OutputStream output;
		
		// Closes the caller's open object: for "{"a":1" at time 1700 the file gets
		// {"a":1,"recordTime":"1700"}, with a trailing comma.
		data = data + ",\"recordTime\":" + "\"" +  new Date().getTime()  + "\"},";
		
		try {
			// MODE_APPEND keeps earlier records; a failed open or write is printed and this record
			// is lost.
			output = context.openFileOutput(fileName,
					Context.MODE_APPEND);
			output.write(data.getBytes());
			output.flush();
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 向分析文件中写入数据
	 * @param data 写入数据
	 * @param context 上下文
	 * */
	public static void writeAnaToFile(String data,Context context) {
		writeToFile(data, context, ANALYSIS_FILE);
	}
	
	/**
	 * 向事件文件中写入数据
	 * @param data 写入数据
	 * @param context 上下文
	 * */
	public static void writeEveToFile(String data,Context context) {
		writeToFile(data, context, EVENT_FILE);
	}
	
	/**
	 * 向异常文件中写入数据
	 * @param data 写入数据
	 * @param context 上下文
	 * */
	public static void writeExcToFile(String data,Context context) {
		if (context == null) {
			throw new RuntimeException();
		}
		OutputStream output;
		
		// Exception records get only the separating comma; no recordTime is added.
		data = data + ",";
		
		try {
			output = context.openFileOutput(EXCEPTION_FILE,
					Context.MODE_APPEND);
			output.write(data.getBytes());
			output.flush();
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 从文件中读出数据
	 * */
	public static String readFromFile(Context context,String fileName) {
		if (context == null) {
			// A null context yields null, which isFileEmpty treats as empty.
			return null;
		}
		String data = null;
		InputStream in;
		try {
			in = context.openFileInput(fileName);
			// The bytes are decoded together, so a character split across two reads stays whole.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int readlen = 0;
			while ((readlen = in.read(buf)) != -1) {
				bytes.write(buf, 0, readlen);
			}
			in.close();
			data = bytes.toString();
			// Drops the trailing comma of the last record. An empty file makes substring throw,
			// and the catch returns null, as for a missing file.
			data = data.substring(0, data.length() - 1);
		} catch (Exception e) {
			return null;
		}
		return "" == data ? null : data;
	}
	/**
	 * 读取分析文件中的数据
	 * @param context 上下文
	 * */
	public static String readAnaFromFile(Context context) {
		String result = readFromFile(context, ANALYSIS_FILE);
		if (null != result) {
			// Records "{r1},{r2}" become {"analysisData": [{r1},{r2}], followed by the device
			// fields and a closing brace.
			result = "{\"analysisData\": [" + result + "],"
					+ PhysicsDataUtils.getUnchangeable(context) + "}";
		}
		return result;
	}
	/**
	 * 读取事件文件中的数据
	 * @param context 上下文
	 * */
	public static String readEveFromFile(Context context) {
		String result = readFromFile(context, EVENT_FILE);
		if (null != result) {
			result = "{\"eventData\": [" + result + "],"
					+ PhysicsDataUtils.getUnchangeable(context) + "}";
		}
		return result;
	}
	/**
	 * 读取异常文件中的数据
	 * @param context 上下文
	 * */
	public static String readExcFromFile(Context context) {
		String result = readFromFile(context, EXCEPTION_FILE);
		if (null != result) {
			result = "{\"exceptionData\": [" + result + "],"
					+ PhysicsDataUtils.getUnchangeable(context) + ", \"terminalDevice\":"+ "\"" + PhysicsDataUtils.getTerminalDevice(context) + "\"" + "}";
		}
		return result;
	}
	/**
	 * 获取制定文件的最后写入时间
	 * @param context 上下文
	 * @param fileName 文件名
	 * */
	public static long getLastWriteTime(Context context,String fileName) {
		if (context == null) {
			// Returns 0 for no context or no file, -1 for an empty or unparsable file, otherwise
			// the last record's time in milliseconds.
			return 0;
		}
		String data = null;
		InputStream in;
		long lastTime = 0;
		try {
			in = context.openFileInput(fileName);
			StringBuilder sb = new StringBuilder();
			byte[] buf = new byte[1024];
			int readlen = 0;
			while ((readlen = in.read(buf)) != -1) {
				sb.append(new String(buf, 0, readlen));
			}
			in.close();
			data = sb.toString();
			if(data == null || "".equals(data.trim())){
				return -1;
			}
			// Takes the text after the last colon and strips its leading quote and the closing
			// quote, brace and comma, so "1700"}, becomes 1700; any other ending fails parsing and
			// gives -1.
			String[] datas = data.split(":");
			data = datas[datas.length -1];
			data = data.substring(1, data.length() - 3);
			lastTime = Long.valueOf(data);
		} catch(FileNotFoundException e){
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return lastTime;
	}
	/**
	 * 获取分析文件的最后写入时间
	 * @param context 上下文
	 * */
	public static long getAnaLastWriteTime(Context context) {
		return getLastWriteTime(context,ANALYSIS_FILE);
	}

	/**
	 * 删除文件中的数据，之保留文件
	 * @param context 上下文
	 * @param fileName 文件名
	 * */
	public static void clear(Context context,String fileName) {
		if (context == null) {
			throw new RuntimeException();
		}
		OutputStream output;
		try {
			// Opening without MODE_APPEND truncates the file to zero length while keeping it in
			// place.
			output = context.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			output.write("".getBytes());
			output.flush();
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 判断文件中是否存在数据
	 * @param context 上下文
	 * @param fileName 属性文件
	 * @return true,为空
	 * */
	public static boolean isFileEmpty(Context context,String fileName) {
		String result = readFromFile(context, fileName);
		// A null result covers a missing, empty or unreadable file; otherwise
		// TextUtils.stringIsNull decides.
		if(result == null || TextUtils.stringIsNull(result)){
			return true;
		}else{
			return false;
		}
	}

}
