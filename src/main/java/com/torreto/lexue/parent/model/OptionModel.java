/*
 * Carries one selectable option: its id and text, how many times it was selected and by which
 * users, and two flags for whether it is selected and expanded. Every member is a plain getter or
 * setter, so nothing keeps selectTimes in step with the size of selectUsers.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.List;

public class OptionModel extends BaseModel implements ModelImpl {
    private int id;
    private String content;
    private int selectTimes;
    private boolean isSelect;
    private boolean isExpand;

    /**
     * Null until setSelectUsers is called; the getter returns the stored list itself.
     */
    private List<UserModel> selectUsers;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSelectTimes() {
        return selectTimes;
    }

    public void setSelectTimes(int selectTimes) {
        this.selectTimes = selectTimes;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public List<UserModel> getSelectUsers() {
        return selectUsers;
    }

    public void setSelectUsers(List<UserModel> selectUsers) {
        this.selectUsers = selectUsers;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    @Override
    public void dispose() {

    }
}
