/*
 * Holds one question and a student's attempt at it: level, type, url and content, the student's
 * answer, finish and right flags, right and wrong tallies, and a selected flag, all read only. It
 * is Serializable, so a whole question can be passed as bytes together with its answer.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.io.Serializable;

public class QuestionModel extends BaseModel implements ModelImpl, Serializable {
    private int id;
    private int level;
    private String url;
    private String content;
    private int type;
    private String studentAnswer;
    private boolean isFinish;
    private boolean isRight;
    private int rightTimes;
    private int wrongTimes;
    /**
     * No setter exists, so this keeps whatever value the object was filled with, which is false by
     * default.
     */
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public boolean isRight() {
        return isRight;
    }

    public int getRightTimes() {
        return rightTimes;
    }

    public int getWrongTimes() {
        return wrongTimes;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void dispose() {

    }
}
