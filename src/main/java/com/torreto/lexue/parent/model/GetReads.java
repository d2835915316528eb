/*
 * Holds one selectable book entry with a name, a cover string, a mission id and a check flag that
 * callers set.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

public class GetReads extends BaseModel implements ModelImpl {
    private int id;
    private String name;
    private String cover;
    private int missionId;
    /**
     * Starts false, the boolean default, and changes only through setCheck.
     */
    private boolean isCheck;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public int getMissionId() {
        return missionId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public void dispose() {

    }
}
