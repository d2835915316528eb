/*
 * Holds the details of one book: its text facts, a cover image and a list of page images, all read
 * only through getters. It is Serializable, so it can be written out whole, and Java serialization
 * then requires every field it holds, including the Cover entries, to be serializable too.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.io.Serializable;
import java.util.List;

public class GetReadDetail extends BaseModel implements ModelImpl, Serializable {
    private int id;
    private String name;
    private String author;
    private String publish;
    private String revision;
    private Cover cover;
    /**
     * May be null or empty; nothing in this class checks it.
     */
    private List<Cover> images;
    private String description;
    private String comment;
    private String rule;

    public int getId() {
        return id;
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

    public String getRevision() {
        return revision;
    }

    public Cover getCover() {
        return cover;
    }

    public List<Cover> getImages() {
        return images;
    }

    public String getDescription() {
        return description;
    }

    public String getComment() {
        return comment;
    }

    public String getRule() {
        return rule;
    }

    @Override
    public void dispose() {

    }
}
