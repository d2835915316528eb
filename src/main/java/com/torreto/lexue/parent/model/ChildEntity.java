/*
 * Holds one mutable middle node of a three-level selection tree: a name, a checked flag toggled in
 * place by changeChecked, a wrong count, and the list of MeClass leaves below it.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.ArrayList;

/**
 * Second level of a chapter selection tree: a subchapter or a point, with the point names
 * below it. Built locally, not parsed.
 */
public class ChildEntity extends BaseModel implements ModelImpl {
    private String id;
    private String groupName;
    private boolean isChecked;
    private int wrongCount;
    /**
     * Null until setChildNames is called. Both the setter and the getter pass this same list
     * object, so changes made through either one show up in this node.
     */
    private ArrayList<MeClass> childNames;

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

    public int getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public ArrayList<MeClass> getChildNames() {
        return childNames;
    }

    public void setChildNames(ArrayList<MeClass> childNames) {
        this.childNames = childNames;
    }

    /**
     * Flips the flag from its current value, so two calls restore it; use setChecked to force a
     * value.
     */
    public void changeChecked() {
        isChecked = !isChecked;
    }

    @Override
    public void dispose() {

    }
}
