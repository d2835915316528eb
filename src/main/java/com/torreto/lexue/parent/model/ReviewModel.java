/*
 * Wraps a single content string, readable through its getter; dispose does nothing.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

public class ReviewModel extends BaseModel implements ModelImpl {
    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public void dispose() {

    }
}
