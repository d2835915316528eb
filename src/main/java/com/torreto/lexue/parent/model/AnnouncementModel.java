/*
 * Carries an announcement's content, url and level, readable only through getters, with no
 * setters; dispose has nothing to release.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

/**
 * Level 2 announcements close the app once dismissed.
 */
public class AnnouncementModel extends BaseModel implements ModelImpl {
    private String content;
    private String url;
    /**
     * Nothing here checks the level's range, so any int is kept as given.
     */
    private int level;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public void dispose() {

    }
}
