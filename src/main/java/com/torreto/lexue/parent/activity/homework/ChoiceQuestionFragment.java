/*
 * Lets the user pick a difficulty on a five-star row and a question count, then asks DataService
 * for a generated set of questions covering the knowledge points in the host activity's
 * selectedIds, and lists them grouped by point. State is shared through the host activity:
 * activity.homeworks is the list the adapter shows and the callbacks refill, and activity.count
 * tracks how many questions the set holds. SmartQuestionsCallback loads a whole set,
 * SingleQuestionCallback adds one question to a group, and GroupActionListener handles
 * per-question actions from the adapter. onActivityResult applies deletions or replacements made
 * in the try screen.
 */
package com.torreto.lexue.parent.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.adapter.HomeworkGroupAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.api.WaitCooperator;
import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.model.QuestionModel;
import com.torreto.lexue.parent.util.ToastHelper;

import java.util.ArrayList;

public class ChoiceQuestionFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private ListView choiceListView;
	/**
	 * Created in initAdapter over activity.homeworks; the callbacks and onActivityResult hand it
	 * the list again and call notifyDataSetChanged after each change.
	 */
	HomeworkGroupAdapter adapter;

	LinearLayout changeLayout;
	LinearLayout commitLayout;
	private ImageView starImage1;
	private ImageView starImage2;
	private ImageView starImage3;
	private ImageView starImage4;
	private ImageView starImage5;
	Button numberButton;

	HomeWorkIntelligentGroupQuestionActivity activity;

	/**
	 * Track which of the five stars are currently lit; initViews lights the first three so the row
	 * matches the default level of 3.
	 */
	private boolean selected1 = false;
	private boolean selected2 = false;
	private boolean selected3 = false;
	private boolean selected4 = false;
	private boolean selected5 = false;

	//选择的难度系数
	int selectedLevel = 3;
	// 选择的出题数量
	int questionCount = 0;

	/**
	 * Comma-separated ids of the selected knowledge points, rebuilt by buildQuestionIds before
	 * each set request.
	 */
	private String questionIds = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.homework_intelligent_choice_question_fragment,
				container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The cast requires the fragment to be hosted by HomeWorkIntelligentGroupQuestionActivity,
		// and every later step reads or writes that activity's fields.
		activity = (HomeWorkIntelligentGroupQuestionActivity) getActivity();
		// Order matters: the views must exist before the adapter is attached to choiceListView,
		// the list must exist before the adapter wraps it, and the adapter must exist before its
		// listener is set.
		initViews();
		initQuestionList();
		initAdapter();
		activity.setIndexListener(new QuestionNumListener(this));
		adapter.setOnGroupActionListener(new GroupActionListener(this));
	}

	private void initQuestionList(){
		// Replaces the activity's list with an empty one, so the adapter shows nothing until a set
		// is loaded.
		activity.homeworks = new ArrayList<HomeworkModel>();

	}

	private final void loadSmartQuestions(String existList, final int count,
										  final int level) {
		// The callback is built with a WaitCooperator on the host activity, and its onPrepare and
		// onFinished disable and re-enable the change and commit layouts around the request.
		DataService.Homework.getSmartMathQuestions(
				existList,
				count,
				level,
				new SmartQuestionsCallback(this, new WaitCooperator(activity)));
	}

	private void initAdapter() {

		adapter = new HomeworkGroupAdapter(getActivity(), activity.homeworks);

		choiceListView.setAdapter(adapter);

	}

	private void initViews() {
		choiceListView = (ListView) rootView
				.findViewById(R.id.choiceQuestionListview);
		changeLayout = (LinearLayout) rootView
				.findViewById(R.id.changeQuestionLinear);
		commitLayout = (LinearLayout) rootView
				.findViewById(R.id.choiceQuestionCommitLinear);

		starImage1 = (ImageView) rootView.findViewById(R.id.choiceQuestionImage1);
		starImage2 = (ImageView) rootView.findViewById(R.id.choiceQuestionImage2);
		starImage3 = (ImageView) rootView.findViewById(R.id.choiceQuestionImage3);
		starImage4 = (ImageView) rootView.findViewById(R.id.choiceQuestionImage4);
		starImage5 = (ImageView) rootView.findViewById(R.id.choiceQuestionImage5);

		// Matches the default selectedLevel of 3: three lit stars and the first three flags set.
		starImage1.setImageResource(R.drawable.rating_show);
		starImage2.setImageResource(R.drawable.rating_show);
		starImage3.setImageResource(R.drawable.rating_show);

		selected1 = true;
		selected2 = true;
		selected3 = true;

		Button minusButton = (Button) rootView
				.findViewById(R.id.choiceQuestionMinusBtn);
		Button plusButton = (Button) rootView
				.findViewById(R.id.choiceQuestionPlusBtn);
		numberButton = (Button) rootView.findViewById(R.id.choiceQuestionNumberBtn);

		changeLayout.setOnClickListener(this);
		commitLayout.setOnClickListener(this);
		starImage1.setOnClickListener(this);
		starImage2.setOnClickListener(this);
		starImage3.setOnClickListener(this);
		starImage4.setOnClickListener(this);
		starImage5.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.choiceQuestionImage1:
				// Each star sets the level to its own number. If that star was unlit, it and every
				// star before it are lit; if it was already lit, the stars after it are dimmed and
				// it stays lit. Example: at level 3, tapping star 1 dims stars 2 to 5 and sets the
				// level to 1.
				selectedLevel = 1;
				if (!selected1) {
					starImage1.setImageResource(R.drawable.rating_show);
					selected1 = true;
				} else {
					starImage2.setImageResource(R.drawable.rating);
					starImage3.setImageResource(R.drawable.rating);
					starImage4.setImageResource(R.drawable.rating);
					starImage5.setImageResource(R.drawable.rating);
					selected3 = false;
					selected4 = false;
					selected5 = false;
					selected2 = false;
				}
				break;
			case R.id.choiceQuestionImage2:
				selectedLevel = 2;

				if (!selected2) {
					starImage1.setImageResource(R.drawable.rating_show);
					starImage2.setImageResource(R.drawable.rating_show);
					selected1 = true;
					selected2 = true;
				} else {
					starImage3.setImageResource(R.drawable.rating);
					starImage4.setImageResource(R.drawable.rating);
					starImage5.setImageResource(R.drawable.rating);
					selected3 = false;
					selected4 = false;
					selected5 = false;
				}
				break;
			case R.id.choiceQuestionImage3:
				selectedLevel = 3;

				if (!selected3) {
					starImage1.setImageResource(R.drawable.rating_show);
					starImage2.setImageResource(R.drawable.rating_show);
					starImage3.setImageResource(R.drawable.rating_show);
					selected1 = true;
					selected2 = true;
					selected3 = true;
				} else {
					starImage4.setImageResource(R.drawable.rating);
					starImage5.setImageResource(R.drawable.rating);
					selected4 = false;
					selected5 = false;

				}
				break;
			case R.id.choiceQuestionImage4:
				selectedLevel = 4;

				if (!selected4) {
					starImage1.setImageResource(R.drawable.rating_show);
					starImage2.setImageResource(R.drawable.rating_show);
					starImage3.setImageResource(R.drawable.rating_show);
					starImage4.setImageResource(R.drawable.rating_show);
					selected1 = true;
					selected2 = true;
					selected3 = true;
					selected4 = true;
				} else {
					starImage5.setImageResource(R.drawable.rating);
					selected5 = false;

				}
				break;
			case R.id.choiceQuestionImage5:
				// Star 5 has no dimming branch because no star follows it; tapping it when already
				// lit only sets the level.
				selectedLevel = 5;

				if (!selected5) {
					starImage1.setImageResource(R.drawable.rating_show);
					starImage2.setImageResource(R.drawable.rating_show);
					starImage3.setImageResource(R.drawable.rating_show);
					starImage4.setImageResource(R.drawable.rating_show);
					starImage5.setImageResource(R.drawable.rating_show);
					selected1 = true;
					selected2 = true;
					selected3 = true;
					selected4 = true;
					selected5 = true;
				}

				break;
			case R.id.choiceQuestionMinusBtn:
				// Lowering is only possible once points are selected, and stops when the count is
				// at or below the number of selected points. Example: with 3 points, a count of 5
				// goes to 4, then 3, and the next tap shows the toast and leaves it at 3.
				if (activity.selectedIds != null
						&& activity.selectedIds.size() > 0) {
					if (questionCount <= activity.selectedIds.size()) {
						ToastHelper.showShortToast("题数必须大于知识点数");
					} else if (questionCount > 1) {
						questionCount--;
						numberButton.setText(questionCount + "");
					}
				}
				break;
			case R.id.choiceQuestionPlusBtn:

				// The count is capped at 10; starting from 0, the first tap gives 1.
				if(questionCount>=10){
					ToastHelper.showShortToast("最多选择10道题");
				} else {
					questionCount++;
					numberButton.setText(questionCount + "");
				}
				break;
			case R.id.changeQuestionLinear:

				// Stores the requested count in the activity before the request;
				// SmartQuestionsCallback later overwrites it with the number of questions actually
				// returned.
				activity.count = questionCount;
				if(activity.selectedIds != null
						&& activity.selectedIds.size() > 0){
					buildQuestionIds();
					this.loadSmartQuestions(questionIds,
							questionCount, selectedLevel);
				}
				break;
			case R.id.choiceQuestionCommitLinear:
				// Commit reveals the list and the change button and hides itself, then makes the
				// same request as change, without first copying questionCount into activity.count.
				choiceListView.setVisibility(View.VISIBLE);
				changeLayout.setVisibility(View.VISIBLE);
				commitLayout.setVisibility(View.GONE);

				if(activity.selectedIds != null
						&& activity.selectedIds.size() > 0){
					buildQuestionIds();
					this.loadSmartQuestions(questionIds,
							questionCount, selectedLevel);
				}

				break;
			default:
				break;
		}
	}

	// 将已选的知识点拼接成逗号分隔的字符串
	private void buildQuestionIds(){

		// Walks the ids from last to first, prepending each with a trailing comma so the original
		// order is kept, then cuts the final comma. Example: ids [4, 7] give "7," then "4,7,", and
		// questionIds becomes "4,7". With no ids the string stays empty and questionIds keeps its
		// previous value.
		String questionIdList = "";
		int size = activity.selectedIds.size();
		for (int i = size - 1; i >= 0; i--) {
			questionIdList = activity.selectedIds.get(i) + "," + questionIdList;
		}
		if(questionIdList != null && questionIdList.length() > 0){
			questionIds = questionIdList.substring(0, questionIdList.length()-1);
		}
	}

	final void loadSingleQuestion(int pointId, String existQuestion,
								  final int level, final int position) {
		// Requests one more question for pointId at the given level, excluding the ids in
		// existQuestion; position is the group index that SingleQuestionCallback inserts into.
		DataService.Homework.getSmartMathQuestion(
				pointId,
				existQuestion,
				level,
				0,
				new SingleQuestionCallback(this, position));
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Dispatches on the result code, not the request code. Both cases read the group and
		// question positions that GroupActionListener put into the intent for
		// HomeworkQuestionTryActivity, and both set submitted to mark the set as edited.
		switch (resultCode) {
			case 66:// 删除一道题
				activity.submitted = true;
				int pGroupPosition = data.getIntExtra("GROUP_POSITION", -1);
				int pPositon = data.getIntExtra("POSITION", -1);
				// Removing a question also lowers activity.count by one, so the 10-question checks
				// stay in step with the list.
				activity.homeworks.get(pGroupPosition).getQuestions().remove(pPositon);
				activity.count--;
				adapter.setHomeworks(activity.homeworks);
				adapter.notifyDataSetChanged();
				break;
			case 666:// 试一试后，用返回的题目替换当前题目
				activity.submitted = true;
				System.out.println("----------666-------------");
				QuestionModel question = (QuestionModel) data
						.getSerializableExtra("QUESTION_MODLE");
				int groupPosition = data.getIntExtra("GROUP_POSITION", -1);
				int pos = data.getIntExtra("POSITION", -1);
				// Replacing a question leaves the number of questions unchanged, so activity.count
				// is not touched.
				activity.homeworks.get(groupPosition).getQuestions().set(pos, question);
				adapter.setHomeworks(activity.homeworks);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}
}
