/*
 * A user whose type code the constructor sets to 1.
 */
package com.torreto.lexue.parent.model;

public class ParentModel extends UserModel {

    public ParentModel() {
        this.type = 1;
    }

    @Override
    public void dispose() {

    }
}
