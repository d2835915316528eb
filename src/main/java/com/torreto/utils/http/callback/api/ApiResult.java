/*
 * Holds the result code and message that Gson fills from each API response, and reads the raw
 * "value" element from the same JSON text. Only code 0 counts as success.
 */
package com.torreto.utils.http.callback.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * API例程返回信息的基础Model,提供成功/失败的基本信息，每种API例程中的result代码需要由服务器提供释义
 */
public class ApiResult {
	
	/** 获取返回结果的JSON元素 名 */
	public static final String ELEMENT_VALUE = "value";
	
	/** 成功返回代码 */
	public static final int CODE_SUCCESS = 0;
	/** 未初始化代码 */
	public static final int CODE_UNINITIALIZED = -1;
	
	/** 结果代码 */
	private int result = CODE_UNINITIALIZED;
	
	/** 返回事件信息 */
	private String message;
	
	public int getCode() {
		return result;
	}
	
	public void setCode(int code) {
		this.result = code;
	}
	
	/**
	 * Gson can use the no-argument constructor, so a response without a result field keeps -1 and
	 * does not count as a success.
	 */
	public boolean isSuccess() {
		return result == CODE_SUCCESS;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	/**
	 * 获取API返回信息中的value内容
	 * <p>
	 * 服务器返回的返回结果中value的JsonElement
	 * </p>
	 * 
	 * @param string
	 *            API返回的字符串，已校验是否正确
	 * @return api返回的JsonElement对象或NULL<br>
	 *         如果不是期望解析的对象，不要直接调用<br>
	 */
	@SuppressWarnings("deprecation")
	public static JsonElement getValue(String string) {
		// getAsJsonObject throws if the top level of the text is not a JSON object.
		JsonObject obj = new JsonParser().parse(string).getAsJsonObject();
		// A missing key gives null. An explicit JSON null gives a JsonNull element, not null.
		if (obj.has(ApiResult.ELEMENT_VALUE)) {
			return obj.get(ApiResult.ELEMENT_VALUE);
		} else {
			return null;
		}
	}
}
