/*
 * Pairs an int index with a cover string, both read only; it carries no other state, and dispose
 * does nothing.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

public class Indexes extends BaseModel implements ModelImpl {
    private int index;
    private String cover;

    public int getIndex() {
        return index;
    }

    public String getCover() {
        return cover;
    }

    @Override
    public void dispose() {

    }
}
