/*
 * Wraps an HttpRequest, and only classes of its package can create one. generateRequest delegates
 * to that request, and execute hands this call to the HttpCore singleton.
 */
package com.torreto.utils.http.request;

import com.torreto.utils.http.HttpCore;
import com.torreto.utils.http.callback.Callback;

import okhttp3.Request;

/**
 * 可执行的请求调用对象，由HttpRequest.build()创建
 */
public class RequestCall {
	
	private HttpRequest httpRequest;
	
	RequestCall(HttpRequest request) {
		this.httpRequest = request;
	}
	
	public Request generateRequest(Callback<?> callback) {
		return httpRequest.generateRequest(callback);
	}
	
	/**
	 * 异步执行请求，结果通过callback返回
	 * 
	 * @param callback
	 */
	public <T> void execute(Callback<T> callback) {
		HttpCore.getInstance().execute(this, callback);
	}
	
}
