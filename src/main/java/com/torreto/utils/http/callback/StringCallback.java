/*
 * Returns the whole response body as one string, read on the network thread.
 */
package com.torreto.utils.http.callback;

import okhttp3.Response;

/**
 * 以字符串返回结果的回调
 */
public abstract class StringCallback extends Callback<String> {
	
	@Override
	public String parseNetworkResponse(Response response) throws Exception {
		return response.body().string();
	}
	
}
