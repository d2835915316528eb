package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

/**
 * A cell of the plus menu: its name and icon resource. Built locally, not parsed.
 */
public class MenuAdapterModle extends BaseModel implements ModelImpl {
    private String name;
    private int picture;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPicture() {
        return picture;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }

    @Override
    public void dispose() {

    }
}
