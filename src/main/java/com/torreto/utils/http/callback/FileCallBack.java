/*
 * Streams a response body into destFileDir/destFileName on the network thread and returns that
 * File, which HttpCore then hands to onResponse.
 */
package com.torreto.utils.http.callback;

import com.torreto.utils.http.HttpCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * 下载文件的回调，返回内容写入指定文件，写入进度在主线程回调inProgress
 */
public abstract class FileCallBack extends Callback<File> {
	
	/** 目标文件存储的文件夹路径 */
	private String destFileDir;
	/** 目标文件存储的文件名 */
	private String destFileName;
	
	public FileCallBack(String destFileDir, String destFileName) {
		this.destFileDir = destFileDir;
		this.destFileName = destFileName;
	}
	
	@Override
	public File parseNetworkResponse(Response response) throws Exception {
		// The folder is created if missing; an existing file of that name is overwritten.
		File dir = new File(destFileDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, destFileName);
		
		InputStream is = response.body().byteStream();
		FileOutputStream fos = new FileOutputStream(file);
		try {
			final long total = response.body().contentLength();
			long sum = 0;
			byte[] buf = new byte[8192];
			int len;
			while ((len = is.read(buf)) != -1) {
				fos.write(buf, 0, len);
				sum += len;
				// 长度未知时不回调进度
				if (total > 0) {
					final float progress = sum * 1.0f / total;
					HttpCore.getInstance().getHandler().post(new Runnable() {
						
						@Override
						public void run() {
							inProgress(progress);
						}
					});
				}
			}
			fos.flush();
		} finally {
			fos.close();
			is.close();
		}
		return file;
	}
	
}
