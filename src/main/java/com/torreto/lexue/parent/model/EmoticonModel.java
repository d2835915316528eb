package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

/**
 * One cell of the emoticon pager: an emoticon image with its code, or an action cell.
 * Action 1 is delete.
 */
public class EmoticonModel extends BaseModel implements ModelImpl {
    private int image;
    private String code;
    private int action;

    public EmoticonModel(int image, String code) {
        this.image = image;
        this.code = code;
    }

    public EmoticonModel(int image, int action) {
        this.image = image;
        this.action = action;
    }

    public int getImage() {
        return image;
    }

    public String getCode() {
        return code;
    }

    public int getAction() {
        return action;
    }

    @Override
    public void dispose() {

    }
}
