/*
 * Sends OkHttp calls for a RequestCall and delivers each outcome to a Callback on the main thread.
 * execute builds the request and refuses it when the callback is not ready. Otherwise it calls
 * beforeRequest on the main thread and enqueues the request on one lazily created OkHttpClient.
 * Parsing runs on OkHttp's worker thread; the result and every failure are posted to the
 * main-looper Handler, which FileCallBack also uses for progress.
 */
package com.torreto.utils.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParseException;
import com.torreto.utils.http.builder.GetBuilder;
import com.torreto.utils.http.builder.PostStringBuilder;
import com.torreto.utils.http.callback.Callback;
import com.torreto.utils.http.callback.JsonCallback;
import com.torreto.utils.http.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求核心，持有OkHttpClient和主线程Handler。
 * 解析在OkHttp的线程执行，其余回调都投递到主线程
 */
public class HttpCore {
	
	private static HttpCore instance;
	
	private OkHttpClient mClient;
	private Handler mHandler;
	
	private HttpCore() {
		// Bound to the main looper, so everything posted here runs on the UI thread whichever
		// thread posts it.
		mHandler = new Handler(Looper.getMainLooper());
	}
	
	public static synchronized HttpCore getInstance() {
		if (instance == null) {
			instance = new HttpCore();
		}
		return instance;
	}
	
	public static GetBuilder get() {
		return new GetBuilder();
	}
	
	public static PostStringBuilder postString() {
		return new PostStringBuilder();
	}
	
	public Handler getHandler() {
		return mHandler;
	}
	
	/**
	 * 首次使用时创建
	 */
	public synchronized OkHttpClient getClient() {
		if (mClient == null) {
			mClient = new OkHttpClient();
		}
		return mClient;
	}
	
	/**
	 * 执行请求：未就绪时不发送；请求前在主线程回调beforeRequest；网络线程解析，结果和错误回到主线程
	 * 
	 * @param requestCall
	 * @param callback
	 */
	public <T> void execute(RequestCall requestCall, final Callback<T> callback) {
		// The request is built before the readiness check, so a refused call can still hand it to
		// onError.
		final Request request = requestCall.generateRequest(callback);
		if (!callback.isReady()) {
			sendFailure(callback, request, new IOException("Request not ready"));
			return;
		}
		runOnMain(new Runnable() {
			
			@Override
			public void run() {
				callback.beforeRequest(request);
				getClient().newCall(request).enqueue(new okhttp3.Callback() {
					
					@Override
					public void onFailure(Call call, IOException e) {
						sendFailure(callback, request, e);
					}
					
					@Override
					public void onResponse(Call call, Response response) {
						try {
							// A non-2xx status never reaches the parser; it fails with the code in
							// the message, e.g. "Unexpected code 404".
							if (!response.isSuccessful()) {
								sendFailure(callback, request, new IOException("Unexpected code " + response.code()));
								return;
							}
							final T result;
							try {
								result = callback.parseNetworkResponse(response);
							} catch (Exception e) {
								// 回调自行处理的异常（如API业务错误）由其自己收尾
								if (!callback.handleException(e)) {
									sendFailure(callback, request, e);
								}
								return;
							}
							mHandler.post(new Runnable() {
								
								@Override
								public void run() {
									callback.onResponse(result);
									callback.afterResponse();
								}
							});
						} finally {
							// Closed on every path, including early returns and parse failures,
							// after the parser has read the body.
							response.close();
						}
					}
				});
			}
		});
	}
	
	private void sendFailure(final Callback<?> callback, final Request request, final Exception e) {
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				// A Gson parse failure of a JsonCallback goes to onParseError instead of onError;
				// afterFailure follows either way.
				if (e instanceof JsonParseException && callback instanceof JsonCallback) {
					((JsonCallback<?>) callback).onParseError((JsonParseException) e);
				} else {
					callback.onError(request, e);
				}
				callback.afterFailure(e);
			}
		});
	}
	
	private void runOnMain(Runnable runnable) {
		// On the main thread the runnable runs at once, so beforeRequest is called before execute
		// returns.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			mHandler.post(runnable);
		}
	}
	
}
