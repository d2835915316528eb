package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.List;

/**
 * A child of the parent, with the classes the child has joined and the math book in use.
 */
public class StudentNewModel extends BaseModel implements ModelImpl {
    private int id;
    private String realName;
    private String avatar;
    private List<ClassModel> classes;
    private BookModel math;

    public int getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<ClassModel> getClasses() {
        return classes;
    }

    public BookModel getMath() {
        return math;
    }

    @Override
    public void dispose() {

    }
}
