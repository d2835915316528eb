/*
 * Fragment that shows a grid of students, or a "none" text when there are no students. setStudents
 * must be called before onCreateView, because the grid is built once from the list held at that
 * moment. A later setStudents call does not rebuild it. Grid taps go to StudentItemClickListener,
 * which reads gridHelper to find the tapped student.
 */
package com.torreto.lexue.parent.activity.homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseFragment;
import com.torreto.lexue.parent.adapter.StudentGridAdapter;
import com.torreto.lexue.parent.archon.BatchGridHelper;
import com.torreto.lexue.parent.model.StudentModel;
import com.torreto.lexue.parent.ui.BatchGridView;

import java.util.List;

public class HomeworkDetailStudentFragment extends BaseFragment {

    /**
     * Package-visible so StudentItemClickListener can fetch the tapped item. It stays null when
     * the fragment was created without students.
     */
    BatchGridHelper gridHelper;

    private List<StudentModel> students;
    private StudentGridAdapter gridAdapter;
    private int position;

    public void setStudents(List<StudentModel> studentModels, int position) {
        this.students = studentModels;
        this.position = position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tells the host that this fragment takes part in the options menu, so the menu callbacks
        // are sent to it.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.fragment_homework_detail_student, container, false);
        BatchGridView gridView = (BatchGridView) layout.findViewById(R.id.gridHomeworkDetailStudent);
        TextView textView = (TextView) layout.findViewById(R.id.textHomeworkDetailStudentNone);
        // A null list and an empty list are handled the same way: the placeholder text is shown,
        // and no helper, adapter or listener is created.
        if (students == null || students.size() == 0) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            gridHelper = new BatchGridHelper(getActivity(), gridView);
            gridAdapter = new StudentGridAdapter(getActivity(), gridHelper.getGridView());
            // The column count is set before the adapter is attached and before the students are
            // pushed in with replaceAll.
            gridAdapter.updateColumnCount();
            gridHelper.setOnItemClickListener(new StudentItemClickListener(this));
            gridHelper.setAdapter(gridAdapter);
            gridHelper.replaceAll(students);
        }
        return layout;
    }

}
