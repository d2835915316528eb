/*
 * Handles a tap in HomeworkDetailStudentFragment's grid: it looks up the tapped student in the
 * fragment's gridHelper and shows a short toast. gridHelper is set only when the fragment had
 * students. That is also the only case in which the grid receives this listener.
 */
package com.torreto.lexue.parent.activity.homework;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.model.StudentModel;
import com.torreto.lexue.parent.util.ToastHelper;

class StudentItemClickListener implements AdapterView.OnItemClickListener {
    final HomeworkDetailStudentFragment fragment;

    StudentItemClickListener(HomeworkDetailStudentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        StudentModel student = (StudentModel) this.fragment.gridHelper.getItem(position);
        ToastHelper.showShortToast("----HomeworkDetailStudentFragment---------84----------");
    }
}
