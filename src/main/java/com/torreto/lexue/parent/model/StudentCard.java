/*
 * Holds a student's card data as read-only values: id, number, real name, integer gender and
 * status codes, and an avatar string. There are no setters, and dispose does nothing.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

public class StudentCard extends BaseModel implements ModelImpl {
    private int id;
    private String number;
    private String realName;
    private int gender;
    private String avatar;
    private int status;

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getRealName() {
        return realName;
    }

    public int getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void dispose() {

    }
}
