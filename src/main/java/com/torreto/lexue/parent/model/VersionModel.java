package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

/**
 * The latest version, and the oldest version still allowed (older ones must update).
 */
public class VersionModel extends BaseModel implements ModelImpl {
    private String version;
    private String limited;
    private String content;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getLimited() {
        return limited;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void dispose() {

    }
}
