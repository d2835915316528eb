/*
 * Holds the title, text, target address and image used for sharing; every getter passes its field
 * through getValue, so callers get an empty string instead of null.
 */
package com.torreto.lexue.parent.model;

import android.text.TextUtils;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

public class ShareModel extends BaseModel implements ModelImpl {
    private String title;
    private String text;
    private String targetUrl;
    private String image;

    public String getTitle() {
        return getValue(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return getValue(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTargetUrl() {
        return getValue(targetUrl);
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImage() {
        return getValue(image);
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * TextUtils.isEmpty is true for null and for length zero, so both come back as ""; any other
     * text, even spaces only, is returned unchanged.
     */
    private String getValue(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @Override
    public void dispose() {

    }
}
