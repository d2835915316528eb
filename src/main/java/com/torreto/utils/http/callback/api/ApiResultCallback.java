/*
 * Drives an API call from response text to callbacks. parse, run on a background thread, builds T
 * with Gson and stores it in mResult. If the code is not success it throws ApiException, which
 * handleException turns into onApiError followed by afterResponse on HttpCore's handler. Otherwise
 * it passes any "value" element to handleValue and returns T for onResponse, which calls
 * onApiSuccess. An optional ApiExtraCooperator gets matching hooks: its readiness check replaces
 * the default one, onPrepare runs before the request, onApiSuccess or onApiError runs after a
 * response, and failures go through onError and handleErrorException. onFinished closes both the
 * response path and the failure path.
 */
package com.torreto.utils.http.callback.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.torreto.utils.http.HttpCore;
import com.torreto.utils.http.callback.JsonCallback;

import okhttp3.Request;

public abstract class ApiResultCallback<T extends ApiResult> extends JsonCallback<T>
{

	/** 解析过程中出现异常 */
	public static final int TYPE_ERROR_PARSE = 0;
	/** 网络请求过程中出现异常 */
	public static final int TYPE_ERROR_NETWORK = 1;

	/**
	 * 解析后的请求响应结果
	 */
	T mResult;

	private ApiExtraCooperator mCooperator;

	public ApiResultCallback()
	{
		super();
	}

	public ApiResultCallback(ApiExtraCooperator cooperator)
	{
		super();
		mCooperator = cooperator;
	}

	/**
	 * 设置请求的附加回调，完成对与API的返回数据的特有处理通道
	 * 
	 * @param cooperator
	 *            附加回调
	 */
	public void setExtraCooperator(ApiExtraCooperator cooperator)
	{
		mCooperator = cooperator;
	}

	public ApiExtraCooperator getExtraCooperator()
	{
		return mCooperator;
	}

	/**
	 * API例程的后台线程解析返回字符串，结果类型由子类的泛型参数指定；业务失败时抛出ApiException
	 * 
	 * @param response
	 *            待解析的返回字符串
	 * @return API例程自行定义的参数类型
	 */
	@Override
	protected final T parse(String response) throws Exception
	{
		// Clears the earlier result, so that a reused callback whose parse throws does not report
		// stale data.
		mResult = null;
		Gson gson = new Gson();

		@SuppressWarnings("unchecked")
		T api = (T) gson.fromJson(response, getSuperclassTypeParameter());
		// Stored before the success check, so that the onApiError posted from handleException can
		// read the failed result.
		mResult = api;

		if (!api.isSuccess())
		{
			throw new ApiException();
		}

		// Re-parses the whole string. handleValue runs only when a "value" key is present.
		JsonElement element = ApiResult.getValue(response);
		if (element != null)
		{
			handleValue(element);
		}

		return api;
	}

	@Override
	public final boolean isReady()
	{
		// A cooperator's answer replaces the superclass check; the two are not combined.
		if (mCooperator != null)
		{
			return mCooperator.isConfirmReady();
		}

		return super.isReady();
	}

	@Override
	public final void beforeRequest(Request request)
	{
		if (mCooperator != null)
		{
			mCooperator.onPrepare();
		}
		// The cooperator is prepared before the subclass's own onPrepare runs.
		onPrepare();
	}

	/**
	 * 网络请求发起前调用方法，如需要创建一些加载图形UI等操作，即不需要实际请求开始瞬间，创建前的处理方法
	 */
	protected void onPrepare()
	{
	}

	@Override
	public final void afterResponse()
	{
		if (mCooperator != null)
		{
			// A null mResult, or one whose code is not 0, goes to the cooperator's onApiError,
			// which may therefore receive null.
			if (mResult != null && mResult.isSuccess())
			{
				mCooperator.onApiSuccess(mResult);
			} else
			{
				mCooperator.onApiError(mResult);
			}
		}
		// onFinished is the last step of the response path.
		onFinished();
	}

	@Override
	public final void afterFailure(Exception e)
	{
		if (mCooperator != null)
		{
			mCooperator.onError(e);
		}
		// Network and parse failures also end with onFinished, after the cooperator's onError.
		onFinished();
	}

	/**
	 * 网络请求完毕后调用方法，应用于资源释放，UI销毁对象等操作，由afterResponse和afterFailure调用
	 */
	protected void onFinished()
	{
	}

	/**
	 * 解析出value内容后回调，子类可覆写
	 * 
	 * @param element
	 */
	protected void handleValue(JsonElement element)
	{
	}

	@Override
	public final void onParseError(JsonParseException e)
	{
		handleError(TYPE_ERROR_PARSE, e);
	}

	@Override
	public final void onError(Request request, Exception e)
	{
		handleError(TYPE_ERROR_NETWORK, e);
	}

	private void handleError(int type, Exception e)
	{
		if (this.mCooperator != null)
		{
			// The cooperator may swap the exception. type is TYPE_ERROR_PARSE (0) or
			// TYPE_ERROR_NETWORK (1).
			this.onError(type, this.mCooperator.handleErrorException(type, e));
		} else
		{
			this.onError(type, e);
		}
	}

	@Override
	public final void onResponse(T result)
	{
		onApiSuccess(result);
	}

	/**
	 * API例程的解析出的返回结果，如果不是解析的请求返回结果对象，不要直接调用<br>
	 * 
	 * @return API返回对象<br>
	 */
	public final T getResult()
	{
		return mResult;
	}

	/**
	 * 处理请求过程中抛出的异常，ApiException将转为onApiError回调
	 * 
	 * @param e
	 *            所throws的异常
	 */
	@Override
	public final boolean handleException(Exception e)
	{
		// 优先调用父类，如果父类有特殊处理流程的话，直接返回，如果父类不管的异常，再交给自身处理
		if (super.handleException(e))
		{
			return true;
		} else
		{
			if (e instanceof ApiException)
			{
				// Posted to HttpCore's handler, so the error callbacks run there rather than on
				// the parsing thread.
				HttpCore.getInstance().getHandler().post(new Runnable() {

					@Override
					public void run()
					{
						onApiError(mResult);
						// mResult is not a success here, so afterResponse also sends the
						// cooperator onApiError before onFinished.
						afterResponse();
					}
				});
				return true;
			}
			// Any other exception is left to the caller.
			return false;
		}
	}

	/**
	 * API例程执行请求返回并解析成功后的回调，在onResponse之中被执行
	 * 
	 * @param result
	 *            返回的解析对象
	 */
	public abstract void onApiSuccess(T result);

	/**
	 * API例程执行请求返回并解析成功，但服务器返回业务错误，由handleException触发执行
	 * 
	 * @param result
	 *            返回的解析对象
	 */
	public abstract void onApiError(T result);

	/**
	 * HTTP或者解析异常回调方法
	 * 
	 * @param errorType
	 * @param e
	 */
	public abstract void onError(int errorType, Exception e);
}
