package com.torreto.lexue.parent.model.base;

/**
 * 基础M层接口
 */
public interface ModelImpl {

    /**
     * 清理资源
     */
    void dispose();
}
