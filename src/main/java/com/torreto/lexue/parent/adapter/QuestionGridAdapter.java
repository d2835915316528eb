package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.model.QuestionModel;

import java.util.List;

/**
 * The questions of one knowledge point as numbered cells. The last question is the blank one the
 * group ends with; its cell shows "+" and adds a question of the same kind when tapped.
 */
public class QuestionGridAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The group's own list, so a removed question leaves the group too.
	 */
	private List<QuestionModel> questions;
	private OnQuestionSelectedListener listener;

	public QuestionGridAdapter(Context context, List<QuestionModel> questions) {
		this.context = context;
		this.questions = questions;
	}

	@Override
	public int getCount() {
		return questions != null ? questions.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: View.inflate(context, R.layout.grid_item_homework_group_question, null);
		TextView numberText = (TextView) view.findViewById(R.id.textGridItemHomeworkGroupQuestion);
		TextView removeText = (TextView) view.findViewById(R.id.textGridItemHomeworkGroupQuestionRemove);
		if (position == getCount() - 1) {
			numberText.setText("+");
			removeText.setVisibility(View.GONE);
			removeText.setOnClickListener(null);
		} else {
			numberText.setText(String.valueOf(position + 1));
			removeText.setVisibility(View.VISIBLE);
			// The remove mark drops the question from the group, then reports its index.
			removeText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					questions.remove(position);
					notifyDataSetChanged();
					if (listener != null) {
						listener.onSelected(position);
					}
				}
			});
		}
		return view;
	}

	public void setOnQuestionSelectedListener(OnQuestionSelectedListener listener) {
		this.listener = listener;
	}

	public interface OnQuestionSelectedListener {
		void onSelected(int index);
	}
}
