/*
 * Holds one leaf of a selection tree: id, name, a check flag and a wrong count, all settable.
 * changeChecked flips the flag, and toString returns the name, so converting an item to a string
 * yields its name.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

/**
 * A point name in the third level of a chapter selection tree. Built locally, not parsed.
 */
public class MeClass extends BaseModel implements ModelImpl {
    private int id;
    private String name;
    private boolean isCheck;
    private int wrongCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public void changeChecked() {
        isCheck = !isCheck;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void dispose() {

    }
}
