/*
 * Holds one knowledge point: id, name, wrong count and three integer ability values, all read
 * only. It is Serializable, so it can be passed or stored as bytes together with its int and
 * String fields.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.io.Serializable;

public class PointModel extends BaseModel implements ModelImpl, Serializable {
    private int id;
    private String name;
    private int wrongCount;
    private int abilityOriginal;
    private int abilityUpdate;
    private int abilityClass;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public int getAbilityOriginal() {
        return abilityOriginal;
    }

    public int getAbilityUpdate() {
        return abilityUpdate;
    }

    public int getAbilityClass() {
        return abilityClass;
    }

    @Override
    public void dispose() {

    }
}
