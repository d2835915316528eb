/*
 * Wraps an int id, fixed when constructed, with a tag of any type that callers attach and read
 * back; dispose leaves both in place.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

public class DataPoolModel extends BaseModel implements ModelImpl {
    private int mId;
    private Object mTag;

    public int getId() {
        return mId;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public DataPoolModel(int id) {
        mId = id;
    }

    @Override
    public void dispose() {

    }
}
