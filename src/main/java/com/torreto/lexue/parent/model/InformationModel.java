/*
 * Holds one message record: a type with two ids and a status that qualify it, a title, content, a
 * date, a sender and a read flag. Only the read flag can change, through setRead, so a reader can
 * mark the message read locally.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.io.Serializable;

/**
 * Serializable, so the sender travels with it; UserModel is Serializable as well.
 */
public class InformationModel extends BaseModel implements ModelImpl, Serializable {
    private int id;
    private int type;
    private int typeId;
    private int typeSubId;
    private int typeStatus;
    private String title;
    private String content;
    private String date;
    private boolean isRead;
    private UserModel sender;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getTypeSubId() {
        return typeSubId;
    }

    public int getTypeStatus() {
        return typeStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public UserModel getSender() {
        return sender;
    }

    @Override
    public void dispose() {

    }
}
