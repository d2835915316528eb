/*
 * Collects url, params and headers; build folds non-empty params into the url's query string and
 * passes everything to GetRequest.
 */
package com.torreto.utils.http.builder;

import com.torreto.utils.http.request.GetRequest;
import com.torreto.utils.http.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * GET请求构造器，请求参数拼接在地址的查询串中
 */
public class GetBuilder {
	
	private String url;
	private Map<String, String> params;
	private Map<String, String> headers;
	
	public GetBuilder setUrl(String url) {
		this.url = url;
		return this;
	}
	
	public GetBuilder setParams(Map<String, String> params) {
		this.params = params;
		return this;
	}
	
	public GetBuilder setHeaders(Map<String, String> headers) {
		this.headers = headers;
		return this;
	}
	
	public RequestCall build() {
		String requestUrl = url;
		// GetRequest不发送请求体，参数只能放进地址
		if (params != null && !params.isEmpty()) {
			// The url must be one HttpUrl can parse, such as an absolute http url, else parse
			// returns null and newBuilder throws. Params are appended in map order, so {page=2}
			// turns a url ending in /list into one ending in /list?page=2.
			HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
			}
			requestUrl = urlBuilder.build().toString();
		}
		return new GetRequest(requestUrl, null, params, headers).build();
	}
	
}
