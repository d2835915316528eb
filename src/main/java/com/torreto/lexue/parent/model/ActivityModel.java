/*
 * Holds an activity's url and image as plain strings, readable only through getters; dispose has
 * nothing to release.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

public class ActivityModel extends BaseModel implements ModelImpl {
    private String url;
    private String image;

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    @Override
    public void dispose() {

    }
}
