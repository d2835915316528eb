/*
 * Reads the JSON "value" element of a successful API response as a String, which is then handed to
 * onApiSuccess(result, value).
 */
package com.torreto.utils.http.callback.api;

import com.google.gson.JsonElement;

/**
 * HttpCallback for String
 */
public abstract class ApiStringResultCallback<T extends ApiResult> extends ApiValueResultCallback<T, String> {
	
	public ApiStringResultCallback() {
		super();
	}
	
	public ApiStringResultCallback(ApiExtraCooperator cooperator) {
		super(cooperator);
	}
	
	@Override
	protected String parseValue(JsonElement element) {
		// Gson throws if the element is an object, or an array that does not hold exactly one
		// element.
		return element.getAsString();
	}
	
}
