/*
 * Shows the result of one homework or one micro-test for a parent, chosen by whether the EXAM
 * extra is present and non-empty. onCreate reads the id from saved state or the intent, binds the
 * views, requests the result from DataService and removes that id from the matching
 * comma-separated list in PrefsStore. showHomework fills the header texts and a one-page pager
 * with the questions, and wires the point button to the loaded model. Pressing back sets result
 * code 567, which HomeworkListActivity uses to re-read its stored ids.
 */
package com.torreto.lexue.parent.activity.homework;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseFragment;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.widget.FragmentListPagerAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.tools.CustomDialog;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.ui.ProtoViewPager;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.util.NotificationHelper;
import com.torreto.lexue.parent.util.TextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeworkDetailActivity extends BaseToolbarActivity {
	
	public static final String EXTRA_ID_KEY = "EXTRA_ID";
	public static final String EXTRA_TEACHER_NAME_KEY = "EXTRA_TEACHER_NAME";
	public static final String EXTRA_STUDENT_ID_KEY = "EXTRA_STUDENT_ID";
	public static final String EXAM_KEY = "EXAM";
	/**
	 * Stays 0 until onCreate reads the student id extra, which defaults to -1 when absent.
	 */
	private int studentId = 0;

	/**
	 * These sizes and format strings are read once, when the class is initialized, and are shared
	 * by every instance.
	 */
	private static final float accuracyTextSize = LeXue.getInstance().getResources()
					.getDimension(R.dimen.homework_detail_accuracy_value_textSize);
	private static final float accuracyMinTextSize = LeXue.getInstance().getResources()
					.getDimension(R.dimen.homework_detail_accuracy_value_min_textSize);
	private static final String levelFormat = LeXue.getAppContext().getString(R.string.homework_detail_level);
	private static final String countFormat = LeXue.getAppContext().getString(R.string.homework_detail_count);

	private int homeworkId;
	private TextView nameText;
	private TextView dateText;
	private TextView accuracyText;
	private TextView levelText;
	private TextView questionCountText;
	private ProtoViewPager pager;
	private TextView rankingText;
	//耗时
	private TextView needTimeText;
	private FragmentListPagerAdapter pagerAdapter;
	private Button pointButton;
	
	String exam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.activity_homework_detail);
		// A missing id (0) sends the user to the load activity and closes this screen instead.
		if (restoreHomeworkId(savedInstanceState)) {
			getContentView();
			exam = getIntent().getStringExtra(EXAM_KEY);
			studentId = getIntent().getIntExtra(EXTRA_STUDENT_ID_KEY, -1);
			//有微测标记时加载微测详情，否则加载作业详情
			if (exam != null && exam.length() >0) {
				setToolbarTitle("微测详情");
				loadExamResult();
				removeCurrentHomework(2);
			}else{
				PrefsStore.clearHomeStatus(getApplicationContext());
				// The explicit student id wins only when positive; the default of -1 and 0 both
				// fall back to the session's current student.
				if (studentId>0) {
					loadStudentResult(studentId);
				}else{
					loadStudentResult(TeacherSession.currentStudentId);
				}
				removeCurrentHomework(1);
			}
		} else {
			DeviceUtils.startLoadActivity(this);
			finish();
		}
	}

	/**
	 * Must run before showHomework, which writes into every view looked up here.
	 */
	private void getContentView() {
		NotificationHelper.cancelAlertNotification();
		nameText = (TextView) findViewById(R.id.textHomeworkDetailName);
		dateText = (TextView) findViewById(R.id.textHomeworkDetailDate);
		accuracyText = (TextView) findViewById(R.id.textHomeworkDetailAccuracy);
		levelText = (TextView) findViewById(R.id.textHomeworkDetailLevel);
		questionCountText = (TextView) findViewById(R.id.textHomeworkDetailCount);
		pager = (ProtoViewPager) findViewById(R.id.pagerHomeworkDetail);
		rankingText = (TextView) findViewById(R.id.textHomeworkRankingTv);
		needTimeText = (TextView) findViewById(R.id.textHomeworkNeedTimeTv);
		pointButton = (Button) findViewById(R.id.buttonHomeworkDetailPoint);
		
		ImageButton refresh = (ImageButton) findViewById(R.id.buttonNavigationReturn);
		refresh.setOnClickListener(new ResultCloseClickListener(HomeworkDetailActivity.this));
	}
	
	/**
	 * Type 1 edits the homework id list and any other type edits the micro-test list. Both are
	 * stored as comma-separated strings. Nothing is written when the stored string is null or
	 * empty.
	 */
	private void removeCurrentHomework(int type){
		//如果是普通作业则删除普通的，如果是微测则删除微测的
		String old = null;
		if (type == 1) {
			old = PrefsStore.getHomeString(getApplicationContext());
		}else{
			old = PrefsStore.getMicrometeringString(getApplicationContext());
		}
		
		if (old != null && old.length() >0) {
			//分割字符串
			String [] ids = old.split(",");
			List<String> idString = new ArrayList<String>();
			if (ids != null) {
				
			}else if (ids.equals("") ) {
				ids[0] = old+"";
			}
			//删除对应的那个作业
			for (int i = 0; i < ids.length; i++) {
				if(!ids[i].equals(homeworkId+"")){
					idString.add(ids[i]);
				}
			}
			old = "";
			if (idString != null && idString.size() >0 ) {
				//把剩下的再装成String
				if (idString.size() ==1) {
					old = idString.get(0)+"";
				}else{
					// Each entry is put in front of the string built so far, so ["3","7"] becomes
					// "7,3,"; the order is reversed and the string ends with a comma, which
					// split(",") discards when it is read back.
					for (int i = 0; i < idString.size(); i++) {
						old = idString.get(i)+","+old;
					}
				}
				if (type == 1) {
					PrefsStore.saveHomeString(getApplicationContext(), old);
				}else{
					PrefsStore.saveMicrometeringString(getApplicationContext(), old);
				}
			}else{
				if (type == 1) {
					PrefsStore.clearHomeString(getApplicationContext());
				}else{
					PrefsStore.clearMicrometeringString(getApplicationContext());
				}
				
			}
		}
	}

	/**
	 * Package-private and not called within this class.
	 */
	void showHomework(HomeworkModel homework) {
		nameText.setText(homework.getName());
		dateText.setText(TextUtil.toMonthDay(homework.getDate()));
		if (homework != null && homework.getStudent() !=null) {
			// The fraction is scaled and truncated, e.g. 0.857 gives 85; at 100 or more the
			// smaller text size is used so three digits fit.
			int accuracy = (int) (homework.getStudent().getRightPercent()*100.0);
			accuracyText.setText(String.valueOf(accuracy));
			accuracyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, accuracy >= 100 ? accuracyMinTextSize : accuracyTextSize);
			needTimeText.setText("耗时："+TextUtil.formatDurationChinese(homework.getStudent().getFinishTime()));
			// The ranking is hidden for micro-tests and when the finish order is 0 or negative;
			// otherwise it reads like "finished Nth in the class".
			if ((exam != null && !exam.equals("")) || homework.getStudent().getFinishOrder() <= 0) {
				rankingText.setVisibility(View.GONE);
			}else{
				rankingText.setText("全班第"+homework.getStudent().getFinishOrder()+"个完成");
			}
		}
		levelText.setText(String.format(Locale.getDefault(), levelFormat, homework.getLevel()));
		questionCountText.setText(String.format(Locale.getDefault(), countFormat,
				homework.getQuestionTotal()));

		// The pager gets a fresh adapter holding a single question fragment each time this runs.
		List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
		HomeworkQuestionFragment questionFragment =
						new HomeworkQuestionFragment(homeworkId);
		questionFragment.setQuestions(homework.getQuestions());
		fragmentList.add(questionFragment);

		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
		pager.setAdapter(pagerAdapter);

		pointButton.setOnClickListener(new PointClickListener(HomeworkDetailActivity.this, homework));
	}
	
	
	private void loadStudentResult(int studentId) {
		System.out.println(homeworkId + "-作业编号-------------学生编号--" + studentId);
		DataService.Homework.getStudentResult(homeworkId, studentId, new StudentResultCallback(HomeworkDetailActivity.this));
	}
	private void loadExamResult() {
		System.out.println(homeworkId + "-微测编号--");
		DataService.Homework.getExamResult(homeworkId, new ExamResultCallback(HomeworkDetailActivity.this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt(EXTRA_ID_KEY, homeworkId);
		super.onSaveInstanceState(outState);
	}

	/**
	 * The saved bundle takes priority over the intent so the same item reloads after recreation;
	 * returns false only when the id resolved to 0.
	 */
	private boolean restoreHomeworkId(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			homeworkId = savedInstanceState.getInt(EXTRA_ID_KEY);
		} else {
			homeworkId = getIntent().getIntExtra(EXTRA_ID_KEY, 0);
		}
		return homeworkId != 0;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Result 567 is the code HomeworkListActivity checks to refresh its read-state ids.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(567);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * 删除作业需要显示的dialog
	 * @param teacherName
	 */
	CustomDialog dialog;
	/**
	 * Builds a one-button notice: the cancel button and edit field are hidden and the title names
	 * the teacher. The content view is set before show(), and the child views are looked up
	 * afterwards.
	 */
	public void showDeletedDialog(String teacherName) {
		dialog = new CustomDialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		TextView titileTv = (TextView) dialog.findViewById(R.id.titileTv);
		Button cancelButton = (Button) dialog.findViewById(R.id.dialogCancel);
		Button okButton = (Button) dialog.findViewById(R.id.dialogOk);
		cancelButton.setVisibility(View.GONE);
		EditText editText = (EditText) dialog.findViewById(R.id.dialogMessageEdit);
		editText.setVisibility(View.GONE);
		titileTv.setText("该作业已被你孩子的老师"+teacherName+"删除");
		okButton.setOnClickListener(new DismissClickListener2(HomeworkDetailActivity.this));
	}

}
