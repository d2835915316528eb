/*
 * Describes a book by id, name, cover, an index, a progress value and a list of Indexes entries,
 * each readable only through getters; dispose releases nothing.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.List;

public class BookModel extends BaseModel implements ModelImpl {
    private int id;
    private String name;
    private int index;
    private int progress;
    private String cover;
    private List<Indexes> indexes;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public int getProgress() {
        return progress;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes show in this model; it stays
     * null unless filled.
     */
    public List<Indexes> getIndexes() {
        return indexes;
    }

    @Override
    public void dispose() {

    }
}
