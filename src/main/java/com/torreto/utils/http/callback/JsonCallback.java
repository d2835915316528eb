/*
 * Reads the whole body as a string and keeps it for getOriginal. Parses it with Gson into the type
 * argument a subclass gives JsonCallback. Any runtime failure while parsing leaves as a
 * JsonParseException, which HttpCore routes to onParseError.
 */
package com.torreto.utils.http.callback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.Response;

/**
 * 以Gson解析返回字符串的回调，结果类型由子类的泛型参数指定
 */
public abstract class JsonCallback<T> extends Callback<T> {
	
	/** 服务器返回的原始字符串 */
	private String mOriginal;
	
	@Override
	public T parseNetworkResponse(Response response) throws Exception {
		// Stored before parsing, so onParseError can still read the raw text.
		mOriginal = response.body().string();
		try {
			return parse(mOriginal);
		} catch (JsonParseException e) {
			throw e;
		} catch (RuntimeException e) {
			// 空字符串、null或结构不符的内容同样算作解析错误
			throw new JsonParseException(e);
		}
	}
	
	/**
	 * 解析返回字符串
	 * 
	 * @param string
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	protected T parse(String string) throws Exception {
		return (T) new Gson().fromJson(string, getSuperclassTypeParameter());
	}
	
	/**
	 * 返回内容无法解析时调用
	 * 
	 * @param e
	 */
	public abstract void onParseError(JsonParseException e);
	
	/**
	 * 最近一次请求返回的原始字符串
	 * 
	 * @return
	 */
	public String getOriginal() {
		return mOriginal;
	}
	
	protected Type getSuperclassTypeParameter() {
		return getSuperclassTypeParameter(0);
	}
	
	/**
	 * 取子类声明的第index个泛型参数
	 * 
	 * @param index
	 * @return
	 */
	protected Type getSuperclassTypeParameter(int index) {
		Type superclass = getClass().getGenericSuperclass();
		// Walks up past non-generic subclasses: for class A extends JsonCallback<List<User>> and
		// class B extends A, B yields List<User>.
		while (!(superclass instanceof ParameterizedType)) {
			superclass = ((Class<?>) superclass).getGenericSuperclass();
		}
		Type type = ((ParameterizedType) superclass).getActualTypeArguments()[index];
		// A raw subclass reaches Callback<T> and finds the variable T; parseNetworkResponse wraps
		// the resulting exception as a JsonParseException.
		if (type instanceof TypeVariable) {
			throw new IllegalStateException(getClass().getName() + " must declare the type arguments of its callback");
		}
		return $Gson$Types.canonicalize(type);
	}
	
}
