/*
 * Subject picker for homework: the math and Chinese buttons each get a listener class holding this
 * activity. A child screen that returns result code 777 makes this screen return 777 and close as
 * well, so the code passes up through a chain of activities.
 */
package com.torreto.lexue.parent.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;

public class HomeWorkChoiceSubjectActivity extends BaseToolbarActivity {

	public static final String EXTRA_LOOK_HOMEWORK = "LOOK_HOMEWORK";
	/**
	 * 数学
	 */
	private ImageButton mathButton;
	/**
	 * 语文
	 */
	private ImageButton chineseButton;
	private String lookHomework;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.activity_home_work_choice_subject);
		lookHomework = getIntent().getStringExtra(EXTRA_LOOK_HOMEWORK);
		getContentView();
	}

	private void getContentView() {
		mathButton = (ImageButton) findViewById(R.id.mathImageBtn);
		chineseButton = (ImageButton) findViewById(R.id.chineseImageBtn);
		mathButton.setOnClickListener(new OpenHomeworkListListener(this));
		chineseButton.setOnClickListener(new OpenHomeworkTypeListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked; any request code is accepted, and any other result
		// leaves the screen open.
		switch (resultCode) {
		case 777:
			setResult(777);
			finish();
			break;
		}
	}

}
