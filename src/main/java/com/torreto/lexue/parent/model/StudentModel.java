/*
 * A user with type code 2 that adds a student's ability scores, parents and per-task results
 * (title, finish state, correct ratio, finish date, time and order) plus a check flag. Every
 * member is a plain accessor with no derived values.
 */
package com.torreto.lexue.parent.model;

import java.util.List;

public class StudentModel extends UserModel {
    /**
     * ability, abilityOriginal and abilityUpdate are three separate stored numbers; no method here
     * computes one from the others.
     */
    private int ability;
    private List<ParentModel> parents;
    private int abilityOriginal;
    private int abilityUpdate;
    private String title;
    private boolean isFinish;
    /**
     * Stored as given; nothing here decides whether it is a fraction or a percentage.
     */
    private double rightPercent;
    private String finishDate;
    private boolean isCheck;
    private int finishTime;
    private int finishOrder;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAbility() {
        return ability;
    }

    public void setAbility(int ability) {
        this.ability = ability;
    }

    public List<ParentModel> getParents() {
        return parents;
    }

    public void setParents(List<ParentModel> parents) {
        this.parents = parents;
    }

    public int getAbilityOriginal() {
        return abilityOriginal;
    }

    public void setAbilityOriginal(int abilityOriginal) {
        this.abilityOriginal = abilityOriginal;
    }

    public int getAbilityUpdate() {
        return abilityUpdate;
    }

    public void setAbilityUpdate(int abilityUpdate) {
        this.abilityUpdate = abilityUpdate;
    }

    public boolean isFinish() {
        return isFinish;
    }

    /**
     * setIsFinish and setFinish write the same field, so either one changes what isFinish returns.
     */
    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public double getRightPercent() {
        return rightPercent;
    }

    public void setRightPercent(double rightPercent) {
        this.rightPercent = rightPercent;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * 2 is the student code in the user type field, beside 0 for teachers and 1 for parents in the
     * sibling classes.
     */
    public StudentModel() {
        this.type = 2;
    }

    @Override
    public void dispose() {

    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public int getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(int finishTime) {
        this.finishTime = finishTime;
    }

    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public int getFinishOrder() {
        return finishOrder;
    }

    public void setFinishOrder(int finishOrder) {
        this.finishOrder = finishOrder;
    }
}
