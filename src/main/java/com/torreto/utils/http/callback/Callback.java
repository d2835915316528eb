package com.torreto.utils.http.callback;

import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP请求回调的基类。parseNetworkResponse在网络线程执行，其余方法都在主线程执行
 */
public abstract class Callback<T> {
	
	/**
	 * 确定请求是否可以发出，返回false时请求不发送，直接走onError和afterFailure
	 */
	public boolean isReady() {
		return true;
	}
	
	/**
	 * 请求发出前调用
	 * 
	 * @param request
	 */
	public void beforeRequest(Request request) {
	}
	
	/**
	 * 在网络线程解析返回结果
	 * 
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public abstract T parseNetworkResponse(Response response) throws Exception;
	
	/**
	 * 解析过程中抛出的异常先交给这里，返回true表示已自行处理，不再回调onError和afterFailure
	 * 
	 * @param e
	 * @return
	 */
	public boolean handleException(Exception e) {
		return false;
	}
	
	/**
	 * 进度回调，progress取值0~1
	 * 
	 * @param progress
	 */
	public void inProgress(float progress) {
	}
	
	public abstract void onResponse(T response);
	
	public abstract void onError(Request request, Exception e);
	
	/**
	 * onResponse之后调用
	 */
	public void afterResponse() {
	}
	
	/**
	 * onError之后调用
	 * 
	 * @param e
	 */
	public void afterFailure(Exception e) {
	}
	
}
