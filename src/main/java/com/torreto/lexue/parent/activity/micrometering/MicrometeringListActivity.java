package com.torreto.lexue.parent.activity.micrometering;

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

public class MicrometeringListActivity extends BaseToolbarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.activity_micrometering_list);
		getContentView();
		loadExams(); 
		PrefsStore.clearMicrometeringStatus(getApplicationContext());//清空小红点状态缓存
	}
	
	
	ListController listHelper;
	private HomeworkListAdapter adapter;
	
	private void getContentView() {
		listHelper = new ListController(this, R.id.listMicrometeringList);
		List<String> readIds =getStoredIds();
		adapter = new HomeworkListAdapter(this, listHelper.getRefreshView(),readIds);
		listHelper.setAdapter(adapter);
		listHelper.setPullEnabled(true);
		listHelper.setRefreshing(true);
		listHelper.setLoadCompleteCallback(new MicrometeringRefreshListener(this));
		adapter.setOnHomeworkClickListener(new MicrometeringItemClickListener(this));
	}
	
	//获取小红点状态
	private List<String> getStoredIds() {
			String ids = PrefsStore.getMicrometeringString(getApplicationContext());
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

	
	final void loadExams() {
		DataService.Homework.getExamsByParent(TeacherSession.currentStudentId, listHelper.getItemCount(),
				10, new MicrometeringExamCallback(this));
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==567)
		{
			List<String> mreadIds1 = getStoredIds();
			adapter.setReadIds(mreadIds1);
			adapter.notifyDataSetChanged();
			
		}
	}

	
	
}
