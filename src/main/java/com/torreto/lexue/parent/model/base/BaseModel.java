package com.torreto.lexue.parent.model.base;

/**
 * 基础数据模型，Gson解析的实体都由此派生
 */
public abstract class BaseModel {

}
