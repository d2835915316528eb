/*
 * Fragment that lists a homework's questions and sends item clicks to a QuestionItemClickListener
 * built with this fragment. The questions are stored through setQuestions and are only pushed into
 * the BatchListController when onCreateView runs, so they must be set first.
 */
package com.torreto.lexue.parent.activity.homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseFragment;
import com.torreto.lexue.parent.adapter.QuestionListAdapter;
import com.torreto.lexue.parent.archon.BatchListController;
import com.torreto.lexue.parent.model.QuestionModel;
import com.torreto.lexue.parent.ui.BatchListView;

import java.util.List;

/**
 * 作业题目列表
 * 
 */
public class HomeworkQuestionFragment extends BaseFragment {
	
	private List<QuestionModel> questions;
	BatchListController listController;
	private QuestionListAdapter adapter;
	/**
	 * Stays -1 unless the one-argument constructor supplies a value; like listController it is
	 * package-private, so other classes in this package can reach it.
	 */
	int position = -1;
	
	public HomeworkQuestionFragment() {
		super();
	}

	public HomeworkQuestionFragment(int position) {
		super();
		this.position = position;
	}

	public void setQuestions(List<QuestionModel> questions) {
		this.questions = questions;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		LinearLayout view
			= (LinearLayout) inflater.inflate(R.layout.fragment_homework_detail_question,
				container, 
				false);
		
		BatchListView listView = (BatchListView) view.findViewById(R.id.listHomeworkDetailQuestion);
		
		listController = new BatchListController(getActivity(), listView);
		adapter = new QuestionListAdapter(getActivity(), listController.getListView());
		// The listener receives this fragment, which gives it access to the package-private
		// listController and position fields.
		listController.setOnItemClickListener(new QuestionItemClickListener(this));
		listController.setModel(adapter);
		
		// Loads the questions stored earlier, or null if setQuestions was not called first.
		listController.replaceItems(questions);
		
		return view;
	}
}
