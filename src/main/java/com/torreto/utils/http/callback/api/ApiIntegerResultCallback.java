/*
 * Reads the JSON "value" element of a successful API response as an Integer, which is then handed
 * to onApiSuccess(result, value).
 */
package com.torreto.utils.http.callback.api;

import com.google.gson.JsonElement;

/**
 * HttpCallback for Integer
 */
public abstract class ApiIntegerResultCallback<T extends ApiResult> extends ApiValueResultCallback<T, Integer> {
	
	public ApiIntegerResultCallback() {
		super();
	}
	
	public ApiIntegerResultCallback(ApiExtraCooperator cooperator) {
		super(cooperator);
	}
	
	@Override
	protected Integer parseValue(JsonElement element) {
		// Gson throws if the element is not a single primitive value.
		return element.getAsInt();
	}
	
}
