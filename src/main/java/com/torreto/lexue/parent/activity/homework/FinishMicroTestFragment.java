/*
 * Final step of the flow: shows an editable micro-test text and a commit button that sends it to
 * DataService. Once the view exists it registers MicroTestTextListener with the host activity,
 * which fills the text field when a string is chosen. CommitClickListener and
 * CreateHomeworkCallback read contentEdit, difficulty and commitButton directly from this
 * fragment.
 */
package com.torreto.lexue.parent.activity.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.api.WaitCooperator;

public class FinishMicroTestFragment extends Fragment {

	private View rootView;

	private String draftOne = "";
	private String draftTwo = "";
	private String draftThree = "";

	/**
	 * Sent as the difficulty when the homework is created; starts at 1.
	 */
	int difficulty = 1;

	EditText contentEdit;

	private String pointName;
	private String pointId;

	HomeWorkIntelligentGroupQuestionActivity activity;

	private boolean isPublished = false;

	private String[] optionList;
	Button commitButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_intelligent_finish,
				container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		activity = (HomeWorkIntelligentGroupQuestionActivity) getActivity();

		initViews();
		// Registered after initViews because the listener writes into contentEdit.
		activity.setStringListener(new MicroTestTextListener(this));
	}

	private void initViews() {
		commitButton = (Button) rootView.findViewById(R.id.btnIntelligentFinishCommit);
		contentEdit = (EditText) rootView.findViewById(R.id.editIntelligentFinishContent);
		// These two text views are stored on the activity itself, so code holding the activity can
		// write into this fragment's layout.
		activity.bottomText = (TextView) rootView.findViewById(R.id.textIntelligentFinishDiffcuty);
		activity.topText = (TextView) rootView.findViewById(R.id.textIntelligentFinishCount);

		commitButton.setOnClickListener(new CommitClickListener(this));

	}

	final void createHomework(final int studentId,final String content,final String answer,final int difficulty, int questionCount){

		// DataService takes content before studentId, the reverse of this method's parameter
		// order.
		DataService.Homework.create(content,studentId,answer,difficulty,questionCount,new CreateHomeworkCallback(this,new WaitCooperator(this.activity)));

	}

}
