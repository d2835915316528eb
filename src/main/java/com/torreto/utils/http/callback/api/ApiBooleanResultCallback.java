/*
 * Reads the JSON "value" element of a successful API response as a Boolean, which is then passed
 * to onApiSuccess(result, value).
 */
package com.torreto.utils.http.callback.api;

import com.google.gson.JsonElement;

public abstract class ApiBooleanResultCallback<T extends ApiResult> extends ApiValueResultCallback<T, Boolean>
{

	public ApiBooleanResultCallback()
	{
		super();
	}

	public ApiBooleanResultCallback(ApiExtraCooperator cooperator)
	{
		super(cooperator);
	}

	@Override
	protected Boolean parseValue(JsonElement element)
	{
		// Gson throws if the element is not a single primitive, for example an array or an object.
		return element.getAsBoolean();
	}

}
