/*
 * Collects a text report about one question in a mission and sends it with
 * DataService.Chinese.reportReadQuestion. The question and mission ids arrive as intent extras.
 * The text watcher and the submit listener are each given this activity.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;

public class TitleErrorActivity extends BaseToolbarActivity {
	public static final String EXTRA_ID = "EXTRA_ID";
	public static final String EXTRA_MISSION_ID = "MISSION_ID";
	
	EditText messageEdit;
	Button commitButton;
	boolean submitting = false;
	
	private int questionId = -1;
	private int missionId = -1;
	String content = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState,R.layout.activity_title_error);
        // Both ids default to -1 when the extra is absent.
        questionId = getIntent().getIntExtra(EXTRA_ID, -1);
        missionId = getIntent().getIntExtra(EXTRA_MISSION_ID, -1);
        System.out.println("----mQuestionId------"+questionId);
		getContentView();
	}
	
	private void getContentView(){
		
		messageEdit=(EditText)findViewById(R.id.messageEt);
		//添加监听输入的文本
		messageEdit.addTextChangedListener(new TitleErrorTextWatcher(this));
		commitButton=(Button)findViewById(R.id.commitBtn);
		commitButton.setOnClickListener(new TitleErrorSubmitClickListener(this));
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The question id is saved under the same key name as its intent extra.
		outState.putInt(EXTRA_ID, questionId);
		super.onSaveInstanceState(outState);
	}
	

    /**
     * 题目反馈
     * @param content 反馈的内容
     */
    void reportQuestion(String content){
        // Sends the missionId and questionId read in onCreate, and TitleErrorReportCallback
        // handles the outcome.
        DataService.Chinese.reportReadQuestion(missionId,questionId, content, new TitleErrorReportCallback(this));
    }
	
}
