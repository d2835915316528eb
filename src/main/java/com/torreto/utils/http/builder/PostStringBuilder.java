/*
 * Fluent holder for a POST's url, params, headers, content and media type; build passes all five
 * unchanged, with null as the second argument, to PostStringRequest.
 */
package com.torreto.utils.http.builder;

import com.torreto.utils.http.request.PostStringRequest;
import com.torreto.utils.http.request.RequestCall;

import java.util.Map;

import okhttp3.MediaType;

/**
 * POST请求构造器，有参数且无内容时发送表单，否则以mediaType发送content
 */
public class PostStringBuilder {
	
	private String url;
	private Map<String, String> params;
	private Map<String, String> headers;
	private String content;
	private MediaType mediaType;
	
	public PostStringBuilder setUrl(String url) {
		this.url = url;
		return this;
	}
	
	public PostStringBuilder setParams(Map<String, String> params) {
		this.params = params;
		return this;
	}
	
	public PostStringBuilder setHeaders(Map<String, String> headers) {
		this.headers = headers;
		return this;
	}
	
	public PostStringBuilder setContent(String content) {
		this.content = content;
		return this;
	}
	
	public PostStringBuilder setMediaType(MediaType mediaType) {
		this.mediaType = mediaType;
		return this;
	}
	
	/**
	 * The setters keep the given map references, so a map changed before build is sent as changed;
	 * each build makes a new RequestCall.
	 */
	public RequestCall build() {
		return new PostStringRequest(url, null, params, headers, content, mediaType).build();
	}
	
}
