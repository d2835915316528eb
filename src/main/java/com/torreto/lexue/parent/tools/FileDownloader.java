/*
 * Downloads a URL into a named file inside a directory, creating the directory when needed and
 * replacing any file already at that path. Failures are printed and swallowed, so a caller learns
 * of success only by checking whether the file exists afterwards.
 */
package com.torreto.lexue.parent.tools;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader {

	public static void downloadFile(String strurl, String dir, String filename) {
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(strurl);
			URLConnection conn = url.openConnection();
			is = conn.getInputStream();
			@SuppressWarnings("unused")
			int size = conn.getContentLength();

			File dres = new File(dir);
			if (!dres.exists()) {
				dres.mkdirs();
			}

			String filepath = dir + "/" + filename;
			File file = new File(filepath);
			if (file.exists()) {
				file.delete();
			}

			// 把数据存入路径＋文件名
			fos = new FileOutputStream(filepath);
			// Copies in 1024-byte chunks until read returns -1 at the end of the stream, writing
			// only the len bytes each read filled.
			byte[] buf = new byte[1024];
			while (true) {
				int len = is.read(buf);
				if (len == -1) {
					break;
				}
				fos.write(buf, 0, len);
			}

			fos.close();
			is.close();

		} catch (Exception e) {
			e.printStackTrace();
			// A part-written file would pass for a complete one the next time it is looked for.
			new File(dir + "/" + filename).delete();
		} finally {
			// Streams closed on the success path are closed again here. closeQuietly ignores any
			// error this raises, and skips a stream left null because opening failed.
			closeQuietly(fos);
			closeQuietly(is);
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception ignored) {
			}
		}
	}

}
