/*
 * Holds one node of a chapter tree through getters only. subchapters nests further ChapterModel
 * nodes to any depth, and points lists the points at this level. No setter in this class writes
 * any field.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.List;

public class ChapterModel extends BaseModel implements ModelImpl {
    private String id;
    private String name;
    private List<ChapterModel> subchapters;
    private List<PointModel> points;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChapterModel> getSubchapters() {
        return subchapters;
    }

    public List<PointModel> getPoints() {
        return points;
    }

    @Override
    public void dispose() {

    }
}
