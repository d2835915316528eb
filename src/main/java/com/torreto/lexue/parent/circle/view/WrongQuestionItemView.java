/*
 * List row for a wrong question. It colours its border by the share of wrong answers, shows the
 * wrong count, and renders the question text from HTML. The constructor binds the three views the
 * setters use.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;
import com.torreto.lexue.parent.application.LeXue;

public class WrongQuestionItemView extends InflatedRelativeLayout implements Recyclable {
	private static final int wrongBorderColor = R.color.homework_detail_question_list_item_border_wrong;
	private static final int rightBorderColor = R.color.homework_detail_question_list_item_border_right;
	/**
	 * Pixel sizes are read once when the class loads and applied with COMPLEX_UNIT_PX, so no
	 * further scaling happens.
	 */
	private static final int minTextSize = LeXue.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.homework_detail_question_list_item_count_min_textSize);
	private static final int normalTextSize = LeXue.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.homework_detail_question_list_item_count_textSize);
	private static final String noneText = LeXue.getAppContext().getString(R.string.homework_detail_question_none);

	private RelativeLayout borderLayout;
	private TextView wrongCountView;
	private TextView titleView;

	/**
	 * 设置该题的回答情况
	 * 
	 * @param right
	 *            正确次数
	 * @param wrong
	 *            错误次数
	 */
	public void setCounts(int right, int wrong) {
		int color = wrongBorderColor;
		// The wrong share is computed in float. For example, 2 wrong of 5 gives 0.4 and picks the
		// right colour, while 3 of 5 gives 0.6 and keeps the wrong colour. With no answers at all,
		// 0/0 is NaN, the test fails and the wrong colour is used.
		if (((float) wrong) / (right + wrong) <= 0.4f) {
			color = rightBorderColor;
		}

		borderLayout.setBackgroundResource(color);

		wrongCountView.setText(String.valueOf(wrong));
		// A count of 100 or more, three digits and up, switches to the smaller text size; smaller
		// counts restore the normal size.
		wrongCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, wrong >= 100 ? minTextSize : normalTextSize);
	}

	/**
	 * 设置题目的文本
	 * 
	 * @param title
	 *            题目的文本(html代码)
	 */
	public void setTitle(String title) {
		titleView.setText(Html.fromHtml(title));
		// If the rendered HTML yields no text, the none label is shown instead.
		if (0 == titleView.getText().length()) {
			titleView.setText(noneText);
		}
	}

	public WrongQuestionItemView(Context context) {
		super(context, R.layout.list_item_wrong_question);
		bindViews();
	}

	private void bindViews() {
		borderLayout = (RelativeLayout) findViewById(R.id.layoutListItemWrongQuestionBorder);
		wrongCountView = (TextView) findViewById(R.id.textListItemWrongQuestionWrong);
		titleView = (TextView) findViewById(R.id.textListItemWrongQuestionTitle);
	}

	@Override
	public void recycle() {
		borderLayout = null;
		titleView = null;
		wrongCountView = null;
	}
}
