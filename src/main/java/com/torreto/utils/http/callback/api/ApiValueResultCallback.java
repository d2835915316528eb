/*
 * Adds a typed value to the API callback. handleValue runs inside parse, after the success check
 * and before onApiSuccess. It stores the subclass's parseValue output in value, and onApiSuccess
 * forwards that value together with the result.
 */
package com.torreto.utils.http.callback.api;

import com.google.gson.JsonElement;

public abstract class ApiValueResultCallback<T extends ApiResult, V> extends ApiResultCallback<T>
{

	/**
	 * getSuperclassTypeParameter()方法的索引ID
	 * 在当前其类为abstract类型，而其派生类会为其提供泛型信息，所以这里索引为1
	 */
	public static final int INDEX_GENERIC_V = 1;

	private V value;

	public ApiValueResultCallback()
	{
		super();
	}

	public ApiValueResultCallback(ApiExtraCooperator cooperator)
	{
		super(cooperator);
	}

	@Override
	protected final void handleValue(JsonElement element)
	{
		// Runs only when the response has a "value" key; otherwise value is left unchanged.
		value = parseValue(element);
	}

	@Override
	public final void onApiSuccess(T result)
	{
		// The value is already set here, because parse ran handleValue before onResponse was
		// called.
		onApiSuccess(result, value);
	}

	/**
	 * 返回已解析好的value参数部分的对象实体
	 * 
	 * @param element
	 * @return
	 */
	protected abstract V parseValue(JsonElement element);

	/**
	 * 返回解析好的value
	 * 
	 * @return
	 */
	public final V getValue()
	{
		return value;
	}

	/**
	 * 返回执行请求后请求结果的处理
	 * 
	 * @param result
	 * @param value
	 */
	public abstract void onApiSuccess(T result, V value);

}
