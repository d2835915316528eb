/*
 * Holds one stage: an index, a page range from pageFrom to pageTo, a duration, a times count, a
 * lock flag and a rating, all read only.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

public class Stages extends BaseModel implements ModelImpl {
    private int index;
    /**
     * Nothing here checks that pageFrom is at most pageTo.
     */
    private int pageFrom;
    private int pageTo;
    private int duration;
    private int times;
    private boolean isLocked;
    private int rating;

    public int getIndex() {
        return index;
    }

    public int getPageFrom() {
        return pageFrom;
    }

    public int getPageTo() {
        return pageTo;
    }

    public int getDuration() {
        return duration;
    }

    public int getTimes() {
        return times;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public int getRating() {
        return rating;
    }

    @Override
    public void dispose() {

    }
}
