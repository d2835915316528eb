/*
 * Holds one student's result in a mission: a position, a clear flag, four double scores and the
 * list of stages, all read only.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.List;

public class GetReadMissionStudentResult extends BaseModel implements ModelImpl {
    /**
     * Taken as given; this class neither computes it nor checks it against other results.
     */
    private int position;
    private boolean isClear;
    private StudentModel student;
    private double information;
    private double inference;
    private double interpretation;
    private double evaluation;
    /**
     * One entry per stage as delivered; the getter returns this list itself, so every caller
     * shares it.
     */
    private List<Stages> stages;

    public int getPosition() {
        return position;
    }

    public boolean isClear() {
        return isClear;
    }

    public StudentModel getStudent() {
        return student;
    }

    public double getInformation() {
        return information;
    }

    public double getInference() {
        return inference;
    }

    public double getInterpretation() {
        return interpretation;
    }

    public double getEvaluation() {
        return evaluation;
    }

    public List<Stages> getStages() {
        return stages;
    }

    @Override
    public void dispose() {

    }
}
