package com.torreto.utils.http.callback.api;

/**
 * 以单个实体为value的API返回信息
 */
public class ApiModelResult extends ApiResult {
	
}
