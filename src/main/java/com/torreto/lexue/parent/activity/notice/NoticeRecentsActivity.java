package com.torreto.lexue.parent.activity.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.adapter.NoticeListAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.archon.ListController;

public class NoticeRecentsActivity extends BaseToolbarActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.activity_notice_recents);
		getContentView();
		loadRecents();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if(requestCode==NoticeViewActivity.REQUEST_CODE_NOTICE_VIEW){
			int id = data.getIntExtra(NoticeViewActivity.EXTRA_ID_KEY, 0);
			if(id>0){
				adapter.markAsRead(id);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	ListController listHelper;
	private NoticeListAdapter adapter;
	private void getContentView() {
		listHelper = new ListController(this, R.id.listNoticeRecents);
		adapter = new NoticeListAdapter(this, listHelper.getRefreshView(), null);
		listHelper.setAdapter(adapter);
		listHelper.setPullEnabled(true);
		listHelper.setRefreshing(true);
		listHelper.setLoadCompleteCallback(new NoticeRecentsRefreshListener(this));
		adapter.setOnNoticeClickListener(new NoticeRecentsItemListener(this));
	}
	final void loadRecents() {
		DataService.Notice.getRecents(TeacherSession.currentClassId, new NoticeRecentsCallback(this));
	}
	
}
