/*
 * Holds the URL, tag, parameters and headers for one request, and turns them into an OkHttp
 * Request. generateRequest fixes the order of steps: the subclass builds a body, wrapRequestBody
 * may wrap it, the shared builder gets the URL, tag and headers, and then the subclass sets the
 * method and builds the request. build() wraps this object in a RequestCall for running.
 */
package com.torreto.utils.http.request;

import android.text.TextUtils;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.torreto.utils.http.callback.Callback;

import java.util.Map;

/**
 * 服务器网络请求器，普通的post请求或get请求
 */
public abstract class HttpRequest {
	
	/** 请求地址 */
	protected String mUrl;
	/** 请求标签 */
	protected Object mTag;
	/** 请求参数 */
	protected Map<String, String> mParams;
	/** 请求头 */
	protected Map<String, String> mHeaders;
	
	/**
	 * 标准的请求构造体，HTTP请求的tag，请求的地址，请求的请求参数，请求的请求头
	 * 
	 * @param url
	 * @param tag
	 * @param params
	 * @param headers
	 */
	protected HttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
		// The maps are stored as given, so later changes to them affect requests generated
		// afterwards.
		this.mUrl = url;
		this.mTag = tag;
		this.mParams = params;
		this.mHeaders = headers;
	}
	
	/**
	 * 生成request流体
	 * 
	 * @param body
	 * @param callback
	 * @return
	 */
	protected RequestBody wrapRequestBody(RequestBody body, final Callback callback) {
		// Returns the body unchanged unless a subclass overrides it; the callback is available to
		// such an override.
		return body;
	}
	
	/** 需要发送的请求 */
	protected Request.Builder builder = new Request.Builder();
	
	/**
	 * 创建可执行的请求调用对象，具体请求方式在派生对象中定义
	 * 
	 * @return
	 */
	public RequestCall build() {
		return new RequestCall(this);
	}
	
	/**
	 * The body is built before the builder is prepared. The builder is a field, so calling this
	 * again reuses and overwrites it.
	 */
	public Request generateRequest(Callback callback) {
		//RequestBody继续被封装
		RequestBody requestBody = wrapRequestBody(buildRequestBody(), callback);
		prepareBuilder();
		return buildRequest(builder, requestBody);
	}
	
	private void prepareBuilder() {
		// url() throws if mUrl is not a valid HTTP or HTTPS URL.
		builder.url(mUrl).tag(mTag);
		//补充请求头信息
		appendHeaders();
	}
	
	protected void appendHeaders() {
		
		Headers.Builder headerBuilder = new Headers.Builder();
		
		// With no headers, the builder keeps any headers it already has.
		if (mHeaders == null || mHeaders.isEmpty()) {
			return;
		}
		
		/** 添加请求头信息 */
		for (String key : mHeaders.keySet()) {
			// Entries with an empty key or value are skipped. For example, {"Auth": ""} adds
			// nothing.
			if (TextUtils.isEmpty(key) || TextUtils.isEmpty(mHeaders.get(key))) {
				continue;
			}
			// OkHttp rejects names or values with illegal characters; such a header is dropped and
			// the others are kept.
			try {
				headerBuilder.add(key, mHeaders.get(key));
			} catch (Exception e) {
				// 忽略无法添加的请求头
			}
		}
		// Replaces every header on the builder with the collected set.
		builder.headers(headerBuilder.build());
	}
	
	protected abstract RequestBody buildRequestBody();
	
	protected abstract Request buildRequest(Request.Builder builder, RequestBody requestBody);
	
}
