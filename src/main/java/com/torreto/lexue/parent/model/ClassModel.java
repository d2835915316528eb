/*
 * Holds a class record whose id and name can be overwritten and whose status and math book can
 * only be read. Its student id, name and avatar are writable, so one record can carry the child it
 * is listed under.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

/**
 * A class a student belongs to. The student fields are filled locally when the classes of
 * all children are listed together.
 */
public class ClassModel extends BaseModel implements ModelImpl {
    private int id;
    private String name;
    private int status;
    /**
     * No setter exists for the book, so it stays null unless the object is filled some other way.
     */
    private BookModel math;
    /**
     * Written only through setStudentId and stays 0, the int default, until then.
     */
    private int studentId;
    private String studentName;
    private String studentAvatar;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public BookModel getMath() {
        return math;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentAvatar() {
        return studentAvatar;
    }

    public void setStudentAvatar(String studentAvatar) {
        this.studentAvatar = studentAvatar;
    }

    @Override
    public void dispose() {

    }
}
