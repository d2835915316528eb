/*
 * Extends ApiResult with an int count, which stays zero until set.
 */
package com.torreto.utils.http.callback.api;

/**
 * 分页列表的API返回信息，count为服务器上的总条数
 */
public class ApiListResult extends ApiResult {
	
	private int count;
	
	public int getCount() {
		return count;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
}
