/*
 * Lists recently viewed homework for the class and student held in TeacherSession. getContentView
 * builds the ListController and adapter, enables pull, and turns on the refreshing state.
 * loadRecents then sends the request, whose response HomeworkListCallback2 handles.
 * RecentsRefreshCallback is the controller's load-complete hook, and item taps go to
 * HomeworkItemClickListener2.
 */
package com.torreto.lexue.parent.activity.homework;

import android.os.Bundle;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.adapter.HomeworkListAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.archon.ListController;

//浏览记录
public class HomeworkRecentsActivity extends BaseToolbarActivity {

    private HomeworkListAdapter adapter;
    ListController recentsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_homework_recents);
        getContentView();
        // The controller and adapter are built before the request goes out.
        loadRecents();
    }

    private final void getContentView() {
        this.recentsList = new ListController(this, R.id.listHomeworkRecents);
        adapter = new HomeworkListAdapter(this, recentsList.getRefreshView(), null);
        recentsList.setAdapter(adapter);
        recentsList.setPullEnabled(true);
        // Shows the refreshing state immediately, because the first load starts right after setup.
        recentsList.setRefreshing(true);
        recentsList.setLoadCompleteCallback(new RecentsRefreshCallback(this));
        adapter.setOnHomeworkClickListener(new HomeworkItemClickListener2(this));
    }

    final void loadRecents() {
        DataService.Homework.getRecents(TeacherSession.currentClassId, TeacherSession.currentStudentId, new HomeworkListCallback2(this));
    }

}
