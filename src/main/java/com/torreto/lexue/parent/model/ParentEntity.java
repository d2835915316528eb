/*
 * Holds the top node of a three-level selection tree: an id, a group name, a checked flag and a
 * list of ChildEntity nodes, each of which holds MeClass leaves.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.ArrayList;

/**
 * Outer group of a chapter selection tree; built locally, not parsed.
 */
public class ParentEntity extends BaseModel implements ModelImpl {
    private String id;
    private String groupName;
    private boolean isChecked;
    /**
     * Null until setChilds is called. The setter stores the given list itself, so later changes to
     * that list show up here.
     */
    private ArrayList<ChildEntity> childs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public ArrayList<ChildEntity> getChilds() {
        return childs;
    }

    public void setChilds(ArrayList<ChildEntity> childs) {
        this.childs = childs;
    }

    /**
     * Toggles only this node; the ChildEntity flags below it are left unchanged.
     */
    public void changeChecked() {
        isChecked = !isChecked;
    }

    @Override
    public void dispose() {

    }
}
