/*
 * Converts between data and GZIP bytes in memory. gZip and gZipCompress compress a byte array or a
 * string, and gZipUncompress inflates bytes back into a string; each returns null instead of
 * throwing when the stream work fails.
 */
package com.pridenix.sinoglobalstatistics.sdk.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

	/**
	 * Gzip压缩
	 * @param sourceByte
	 * @return
	 */
	public static byte[] gZip(byte[] sourceByte) {
		try {

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			GZIPOutputStream gos = new GZIPOutputStream(bos);
			gos.write(sourceByte);
			// finish writes the GZIP trailer; without it the bytes are not a complete GZIP stream.
			gos.finish();
			gos.close();
			byte[] bs = bos.toByteArray();
			bos.close();
			return bs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 字符串压缩为GZIP字节数组
	 * 
	 * @param str
	 * @return
	 */
	public static byte[] gZipCompress(String str) {
		// Encodes with the platform default charset, which gZipUncompress also uses when it
		// decodes.
		byte[] b = str.getBytes();
		ByteArrayInputStream bais = new ByteArrayInputStream(b);
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			GZIPOutputStream gzout = new GZIPOutputStream(baos);
			int count = 0;
			byte data[] = new byte[1024];
			while ((count = bais.read(data, 0, 1024)) != -1) {
				gzout.write(data, 0, count);
			}
			gzout.finish();
			gzout.close();
			return baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * GZIP解压缩
	 * 
	 * @param b
	 * @return
	 */
	public static String gZipUncompress(byte[] b) {
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(b);
			GZIPInputStream gzin = new GZIPInputStream(bais);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int count = 0;
			byte data[] = new byte[1024];
			while ((count = gzin.read(data, 0, 1024)) != -1) {
				baos.write(data, 0, count);
			}
			// Decodes only after every chunk is gathered, so a multi-byte character split across
			// reads stays whole.
			String outStr = baos.toString();
			baos.close();
			bais.close();
			gzin.close();
			return outStr;
		} catch (Exception e) {
			// Malformed or non-GZIP input yields null rather than an exception.
			return null;
		}
	}
}
