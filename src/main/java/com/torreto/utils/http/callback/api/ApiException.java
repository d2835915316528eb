/*
 * Thrown by ApiResultCallback.parse when the result code is not success.
 */
package com.torreto.utils.http.callback.api;

/**
 * 表示API调用后出现调用错误的异常
 */
public class ApiException extends Exception
{
	private static final long serialVersionUID = -2242010428853556214L;

}
