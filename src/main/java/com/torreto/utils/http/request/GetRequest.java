/*
 * Builds a GET request with no body from the shared URL, tag and headers set up by HttpRequest.
 */
package com.torreto.utils.http.request;

import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Map;

/**
 * 网络请求方式，简单或复杂GET类型网络请求
 */
public class GetRequest extends HttpRequest {
	
	public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
		super(url, tag, params, headers);
	}
	
	/**
	 * Passed to wrapRequestBody as null and then ignored by buildRequest.
	 */
	@Override
	protected RequestBody buildRequestBody() {
		// GetRequest没有RequestBody
		return null;
	}
	
	/**
	 * The body argument is unused; get() builds a request without a body.
	 */
	@Override
	protected Request buildRequest(Request.Builder requestBuilder, RequestBody body) {
		// 创建GET请求
		return requestBuilder.get().build();
	}
	
}
