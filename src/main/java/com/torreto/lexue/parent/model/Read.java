/*
 * Holds read-only book facts: a version id, name, author, publisher, cover string and description,
 * with no setters and an empty dispose.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

/**
 * The book of a Chinese reading post.
 */
public class Read extends BaseModel implements ModelImpl {
    /**
     * An int version id; this class has no other id field.
     */
    private int verId;
    private String name;
    private String author;
    private String publish;
    private String cover;
    private String description;

    public int getVerId() {
        return verId;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublish() {
        return publish;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void dispose() {

    }
}
