/*
 * A row for one homework question. It shows the question's HTML title and a border image marking
 * it right, wrong or unanswered. The student's answer line appears only for wrong answers. The
 * display strings are loaded once from the application context.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.archon.HomeworkDetailHelper;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;

import java.util.Locale;

public class HomeworkQuestionItemView extends InflatedRelativeLayout implements Recyclable {

	private static final String noQuestionText = LeXue.getAppContext().getString(R.string.homework_detail_question_none);
	private static final String answerFormat = LeXue.getAppContext().getString(R.string.homework_detail_student_question_answer);

	private TextView titleView;
	private ImageView borderView;
	private TextView answerView;

	public HomeworkQuestionItemView(Context context) {
		super(context, R.layout.list_item_homework_detail_question);

		bindViews();
	}

	private void bindViews() {

		borderView = (ImageView) findViewById(R.id.layoutListItemHomeworkDetailQuestionBorder);
		titleView = (TextView) findViewById(R.id.textListItemHomeworkDetailQuestionTitle);
		answerView = (TextView) findViewById(R.id.textListItemHomeworkDetailQuestionAnswer);

	}

	/**
	 * Unanswered uses meizuo, right uses dui and wrong uses cuo. Only the wrong case shows the
	 * answer line.
	 */
	public void setAnswerState(boolean answered, boolean right) {
		if (answered) {
			if (right) {
				borderView.setBackgroundResource(R.drawable.dui);
			} else {
				borderView.setBackgroundResource(R.drawable.cuo);
			}
		} else {
			borderView.setBackgroundResource(R.drawable.meizuo);
		}

		answerView.setVisibility(answered && !right ? View.VISIBLE : View.GONE);
	}

	public void setTitle(String title) {
		// The check is on the rendered text, not the raw string, so markup that renders to nothing
		// also falls back to the no-question text.
		titleView.setText(Html.fromHtml(title));

		if (titleView.getText().length() == 0) {
			titleView.setText(noQuestionText);
		}
	}

	@Override
	public void recycle() {

		titleView = null;
		borderView = null;

	}

	/**
	 * This only sets the text. Visibility belongs to setAnswerState, so the two calls can come in
	 * either order.
	 */
	public void setAnswer(int questionType, String answer) {
		answerView.setText(String.format(Locale.getDefault(), answerFormat, HomeworkDetailHelper.formatAnswer(questionType, answer)));
	}

}
