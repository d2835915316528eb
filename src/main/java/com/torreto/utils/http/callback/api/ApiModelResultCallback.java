/*
 * Maps the JSON "value" element of a successful response onto any model or list type V with Gson.
 */
package com.torreto.utils.http.callback.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public abstract class ApiModelResultCallback<T extends ApiResult, V> extends ApiValueResultCallback<T, V> {
	
	public ApiModelResultCallback() {
		super();
	}
	
	public ApiModelResultCallback(ApiExtraCooperator cooperator) {
		super(cooperator);
	}
	
	/**
	 * parse提供了对整个string的编译，成员mResult，getResult()方法的赋值、取值操作，这里仅在handleValue()具体的值生成列表或实体对象
	 **/
	@SuppressWarnings("unchecked")
	@Override
	protected V parseValue(JsonElement element) {
		// Index 1, the same as INDEX_GENERIC_V, selects V from the concrete subclass's generic
		// declaration, so each subclass must fix V to a concrete type.
		return (V) new Gson().fromJson(element, getSuperclassTypeParameter(1));
	}
	
}
