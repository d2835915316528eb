/*
 * A user with type code 0 that holds a list of StudentNewModel entries and a current entry, which
 * defaults to the first entry when it is first read.
 */
package com.torreto.lexue.parent.model;

import java.util.ArrayList;
import java.util.List;

public class TeacherModel extends UserModel {
    private List<StudentNewModel> students;
    private StudentNewModel currentStudents;

    public List<StudentNewModel> getStudentList() {
        return students;
    }

    /**
     * Returns a new list with the same entries, empty when none are set, so changing it leaves the
     * stored list alone.
     */
    public List<StudentNewModel> getJoinClasses() {
        List<StudentNewModel> allClass = new ArrayList<>();
        if (students != null) {
            for (StudentNewModel StudentNewModel : students) {
                allClass.add(StudentNewModel);
            }
            return allClass;
        } else {
            return allClass;
        }
    }

    /**
     * setClasses and setStudentList both replace the same stored list and leave the current entry
     * as it is.
     */
    public void setClasses(List<StudentNewModel> studentList) {
        students = studentList;
    }

    public void addClass(StudentNewModel StudentNewModel) {
        if (students == null)
            students = new ArrayList<StudentNewModel>();
        students.add(StudentNewModel);
    }

    /**
     * Once an entry is cached, later list changes do not move it; an empty list leaves it null,
     * and the next read tries again.
     */
    public StudentNewModel getCurrentStudent() {
        if (currentStudents == null) {
            List<StudentNewModel> joinClasses = getJoinClasses();
            if (joinClasses != null && joinClasses.size() > 0) {
                currentStudents = joinClasses.get(0);
            }
        }
        return currentStudents;
    }

    public void setCurrentStudent(StudentNewModel currentStudents) {
        this.currentStudents = currentStudents;
    }

    public TeacherModel() {
        this.type = 0;
    }

    @Override
    public void dispose() {

    }

    public void setStudentList(List<StudentNewModel> studentList) {
        students = studentList;
    }
}
