/*
 * Reads the JSON "value" element of a successful API response as a Double, which is then passed to
 * onApiSuccess(result, value).
 */
package com.torreto.utils.http.callback.api;

import com.google.gson.JsonElement;

public abstract class ApiDoubleResultCallback<T extends ApiResult> extends ApiValueResultCallback<T, Double>
{

	public ApiDoubleResultCallback()
	{
		super();
	}

	public ApiDoubleResultCallback(ApiExtraCooperator cooperator)
	{
		super(cooperator);
	}

	@Override
	protected Double parseValue(JsonElement element)
	{
		// Gson throws if the element is not a single primitive value.
		return element.getAsDouble();
	}

}
