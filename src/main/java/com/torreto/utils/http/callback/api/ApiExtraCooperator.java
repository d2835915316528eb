package com.torreto.utils.http.callback.api;

/**
 * HTTP API例程，对与API回调的额外协助操作
 */
public abstract class ApiExtraCooperator {
	
	/**
	 * 确定回调是否已经准备就绪
	 * 
	 * @return 是否准备就绪(如果无特殊设定默认返回true)
	 */
	protected boolean isConfirmReady() {
		// By default every request may proceed. When a cooperator is set,
		// ApiResultCallback.isReady returns this instead of its parent's check.
		return true;
	}
	
	/**
	 * HTTP请求前执行方法
	 */
	protected abstract void onPrepare();
	
	/**
	 * HTTP请求成功执行方法
	 * 
	 * @param apiResult
	 */
	protected abstract void onApiSuccess(ApiResult apiResult);
	
	/**
	 * HTTP请求失败，返回信息处理执行方法
	 * 
	 * @param apiResult
	 */
	protected abstract void onApiError(ApiResult apiResult);
	
	/**
	 * 处理错误异常，可根据需要重新返回新的异常对象
	 * 
	 * @param errorType
	 * @param src
	 * @return 最终处理过后的异常
	 */
	protected Exception handleErrorException(int errorType, Exception src) {
		// By default the exception passes through unchanged. Whatever this returns is what
		// onError(int, Exception) receives.
		return src;
	}
	
	/**
	 * HTTP请求失败，异常产生执行方法
	 * 
	 * @param exception
	 */
	protected abstract void onError(Exception exception);
	
}
