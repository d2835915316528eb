/*
 * Lists the parent's homework for the session's current class and student, backed by a
 * pull-to-refresh ListController and HomeworkListAdapter. The adapter also gets the ids stored in
 * PrefsStore's homework string, which the detail screen removes as items are opened. When a child
 * activity finishes with result 567, those ids are re-read and the list redrawn.
 */
package com.torreto.lexue.parent.activity.homework;

import android.content.Intent;
import android.os.Bundle;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.adapter.HomeworkListAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.archon.ListController;
import com.torreto.lexue.parent.tools.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class HomeworkListActivity extends BaseToolbarActivity {


	ListController homeworkList;
	private HomeworkListAdapter homeworkAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.activity_homework_list);
		// Views and adapter must exist before loading, because loadHomeworkList reads the
		// controller's item count.
		getContentView();
		loadHomeworkList();
		PrefsStore.clearHomeStatus(getApplicationContext());
	}

	private void getContentView() {
		homeworkList = new ListController(this, R.id.listHomeworkList);
		List<String> list = loadHomeworkIds();
		homeworkAdapter = new HomeworkListAdapter(this, homeworkList.getRefreshView(),list);
		homeworkList.setAdapter(homeworkAdapter);
		homeworkList.setPullEnabled(true);
		homeworkList.setRefreshing(true);

		homeworkList.setLoadCompleteCallback(new HomeworkListRefreshListener(HomeworkListActivity.this));
		homeworkAdapter.setOnHomeworkClickListener(new HomeworkItemClickListener(HomeworkListActivity.this));
	}
	
	
	/**
	 * Splits the stored comma-separated string; a null or empty value yields an empty list, and
	 * "4,9," yields ["4","9"] since split drops trailing empty strings.
	 */
	private List<String> loadHomeworkIds(){
		String old = PrefsStore.getHomeString(getApplicationContext());
		List<String> list = new ArrayList<String>();
		if (old != null && old.length()>0) {
			String [] ids = old.split(",");
			for (int i = 0; i <ids.length; i++) {
				list.add(ids[i]);
				System.out.println("-------小红点显示状态-------------"+ids[i]);
			}
		}
		
		return list;
	}

	/**
	 * Passes the number of items already listed together with 10 to the request.
	 */
	final void loadHomeworkList() {
		DataService.Homework.getListByParent(TeacherSession.currentClassId,
				TeacherSession.currentStudentId, homeworkList.getItemCount(), 10,
				new HomeworkListCallback(HomeworkListActivity.this));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code leaves the adapter's ids unchanged.
		if (resultCode == 567) {
			List<String> list = loadHomeworkIds();
			homeworkAdapter.setReadIds(list);
			homeworkAdapter.notifyDataSetChanged();
		}
	}

}
