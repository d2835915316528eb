package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.model.HomeworkModel;

import java.util.List;

/**
 * One row per knowledge point of the micro-test: its name, then its questions in a grid.
 */
public class HomeworkGroupAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Package-private because the grid listeners read the groups and the listener at tap time.
	 */
	List<HomeworkModel> homeworks;
	OnGroupActionListener listener;

	public HomeworkGroupAdapter(Context context, List<HomeworkModel> homeworks) {
		this.context = context;
		this.homeworks = homeworks;
	}

	/**
	 * Only swaps the reference; the caller calls notifyDataSetChanged.
	 */
	public void setHomeworks(List<HomeworkModel> homeworks) {
		this.homeworks = homeworks;
	}

	public void setOnGroupActionListener(OnGroupActionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return homeworks != null ? homeworks.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return homeworks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: View.inflate(context, R.layout.list_item_homework_group, null);
		HomeworkModel homework = homeworks.get(position);
		((TextView) view.findViewById(R.id.textListItemHomeworkGroupName)).setText(homework.getName());

		GridView grid = (GridView) view.findViewById(R.id.gridListItemHomeworkGroup);
		QuestionGridAdapter gridAdapter = new QuestionGridAdapter(context, homework.getQuestions());
		gridAdapter.setOnQuestionSelectedListener(new HomeworkGridItemListener(this, position));
		grid.setAdapter(gridAdapter);
		grid.setOnItemClickListener(new QuestionGridItemClickListener(this, position));
		return view;
	}

	/**
	 * state 1: the last (blank) cell was tapped, to add a question; 2: a question was tapped, to
	 * try it; 3: a question was removed.
	 */
	public interface OnGroupActionListener {
		void onGroupAction(int groupPosition, int position, int state);
	}
}
