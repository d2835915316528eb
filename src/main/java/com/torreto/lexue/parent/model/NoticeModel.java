/*
 * Holds one notice or vote as read-only data: content, date, status, author and images, plus
 * comment and read flags. For a vote it also holds a selection count, a deadline, voted and
 * anonymous flags, and the options. Only the read flag can change, through setIsRead.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.List;

/**
 * A notice (type 0) or a vote (any other type). The vote fields are empty for a notice.
 */
public class NoticeModel extends BaseModel implements ModelImpl {
    private int id;
    private int type;
    private String content;
    private String date;
    private int status;
    private UserModel user;
    private List<ImageModel> images;
    private boolean isComment;
    private boolean isRead;
    /**
     * Nothing here checks this count against the size of options, so it may exceed that size or be
     * 0.
     */
    private int selectCount;
    private String limitDate;
    private boolean isVote;
    private boolean isAnonymous;
    private List<OptionModel> options;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public UserModel getUser() {
        return user;
    }

    public List<ImageModel> getImages() {
        return images;
    }

    public boolean isComment() {
        return isComment;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * Named setIsRead while the getter is isRead, so code that looks for a setRead setter to pair
     * with it will not find one.
     */
    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public String getLimitDate() {
        return limitDate;
    }

    public boolean isVote() {
        return isVote;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public List<OptionModel> getOptions() {
        return options;
    }

    @Override
    public void dispose() {

    }
}
