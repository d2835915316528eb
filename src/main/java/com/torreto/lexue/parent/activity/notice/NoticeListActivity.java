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
import com.torreto.lexue.parent.tools.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseToolbarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.activity_notice_list);
		getContentView();
		loadNotices();
		PrefsStore.clearNoticeStatus(getApplicationContext());//清空小红点状态缓存
		PrefsStore.clearVoteStatus(getApplicationContext());//清空投票小红点状态缓存
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if(requestCode==NoticeViewActivity.REQUEST_CODE_NOTICE_VIEW){
			int id = data.getIntExtra(NoticeViewActivity.EXTRA_ID_KEY, 0);
			if(id>0){
				adapter.markAsRead(id);
			}
			List<String> mreadIds1 = getStoredIds();
			adapter.setReadIds(mreadIds1);
			adapter.notifyDataSetChanged();
			
		}
		} else if (requestCode == 1000) {
			// the poll screen removed its id from the stored list
			adapter.setReadIds(getStoredIds());
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	
	ListController listHelper;
	private NoticeListAdapter adapter;
	private void getContentView() {
		listHelper = new ListController(this, R.id.listNoticeList);
		List<String> readIds =getStoredIds();
		adapter = new NoticeListAdapter(this, listHelper.getRefreshView(),readIds);
		listHelper.setAdapter(adapter);
		listHelper.setPullEnabled(true);
		listHelper.setRefreshing(true);
		listHelper.setLoadCompleteCallback(new NoticeListRefreshListener(this));
		adapter.setOnNoticeClickListener(new NoticeListItemListener(this));
	}
	
	//获取小红点状态
	private List<String> getStoredIds() {
			String ids = PrefsStore.getNoticeString(getApplicationContext());
			List<String> lists = new ArrayList<String>();
			if (null != ids && ids.length() > 0) {
				String[] arrayStatus = ids.split(",");
				for (int i = 0; i < arrayStatus.length; i++) {
					lists.add(arrayStatus[i]);
					System.out.println("-------小红点显示状态-------------"+ arrayStatus[i]);
				}
			}
			return lists;
		}

	
	final void loadNotices() {
		DataService.Notice.getListByParent(TeacherSession.currentClassId, TeacherSession.currentStudentId, listHelper.getItemCount(),
				10, new NoticeListCallback(this));
	}
	
}
