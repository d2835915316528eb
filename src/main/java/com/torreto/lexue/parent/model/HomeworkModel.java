/*
 * Holds one homework as read-only data: name and date, numeric codes for subject, type, level and
 * status, completion counts, the assigning user and the student, and lists of questions, points
 * and reviews. No setter exists, so every value comes from wherever the object is filled, and
 * callers only read it.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.List;

public class HomeworkModel extends BaseModel implements ModelImpl {
    private int id;
    private String name;
    private String date;
    private int subject;
    private int type;
    private int level;
    private int questionTotal;
    private boolean isFinish;
    private int status;
    private String pointName;
    /**
     * studentTotal and studentFinish are independent counts. Nothing here keeps studentFinish
     * within studentTotal, so a caller that divides them must guard against a total of zero.
     */
    private int studentTotal;
    private int studentFinish;
    private UserModel user;
    private StudentModel student;
    private List<QuestionModel> questions;
    private List<PointModel> points;
    private List<ReviewModel> reviews;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public int getSubject() {
        return subject;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public int getQuestionTotal() {
        return questionTotal;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public int getStatus() {
        return status;
    }

    public String getPointName() {
        return pointName;
    }

    public int getStudentTotal() {
        return studentTotal;
    }

    public int getStudentFinish() {
        return studentFinish;
    }

    public UserModel getUser() {
        return user;
    }

    public StudentModel getStudent() {
        return student;
    }

    public List<QuestionModel> getQuestions() {
        return questions;
    }

    public List<PointModel> getPoints() {
        return points;
    }

    public List<ReviewModel> getReviews() {
        return reviews;
    }

    @Override
    public void dispose() {

    }
}
