package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

/**
 * Count of news on my posts since date, and the user behind the latest one.
 */
public class PostOverviewModel extends BaseModel implements ModelImpl {
    private int count;
    private UserModel lastUser;
    private String date;

    public int getCount() {
        return count;
    }

    public UserModel getLastUser() {
        return lastUser;
    }

    public String getDate() {
        return date;
    }

    @Override
    public void dispose() {

    }
}
