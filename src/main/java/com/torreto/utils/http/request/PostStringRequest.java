/*
 * Builds a POST request. When parameters are given and there is no raw content, the body is a
 * URL-encoded form made from the parameters. Otherwise the body is the raw content string sent
 * with the chosen media type. The constructor turns null content into "" and a null media type
 * into the form-encoded default, so buildRequestBody never sees either as null.
 */
package com.torreto.utils.http.request;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求方式，HttpRequestBody定义方式的POST请求
 */
public class PostStringRequest extends HttpRequest {
	
	/** 默认HTTP请求参数类型 */
	public static MediaType MEDIA_TYPE_DEFAULT = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
	/** utf-8传输JSON识别类型 */
	public static MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
	
	/** POST HTTP的参数内容 */
	private String mContent;
	/**
	 * The declared type for a raw-content body; it is not used for form bodies.
	 */
	private MediaType mMediaType;
	
	/**
	 * 构造方法
	 * 
	 * @param url
	 *            POST HTTP的服务器请求地址
	 * @param tag
	 *            HTTP任务的TAG标签
	 * @param params
	 *            POST HTTP的参数
	 * @param headers
	 *            POST HTTP的头信息
	 * @param content
	 *            POST HTTP的参数内容
	 * @param mediaType
	 *            POST HTTP的声明内容类型
	 */
	public PostStringRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, String content, MediaType mediaType) {
		super(url, tag, params, headers);
		this.mContent = content;
		this.mMediaType = mediaType;
		// Makes an empty string the "no content" marker that buildRequestBody tests for.
		if (this.mContent == null) {
			this.mContent = "";
		}
		if (this.mMediaType == null) {
			this.mMediaType = MEDIA_TYPE_DEFAULT;
		}
	}
	
	@Override
	protected RequestBody buildRequestBody() {
		// Content wins over parameters. For example, params {a=1} with content "" sends the form
		// "a=1", but the same params with content "{}" send "{}" and ignore the params.
		if (mParams != null && mParams.size() > 0 && TextUtils.isEmpty(mContent)) {
			//若有需要参数并且无直接内容写入，执行键值对请求
			FormBody.Builder builder = new FormBody.Builder();
			for (Map.Entry<String, String> entry : mParams.entrySet()) {
				builder.add(entry.getKey(), entry.getValue());
			}
			return builder.build();
		}
		// Also reached when both the params and the content are empty, which gives an empty body
		// with the default type.
		return RequestBody.create(mMediaType, mContent);
	}
	
	/**
	 * 继续完善请求构造方法
	 */
	@Override
	protected Request buildRequest(Request.Builder builder, RequestBody requestBody) {
		// 创建POST请求
		return builder.post(requestBody).build();
	}
	
}
