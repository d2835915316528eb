package com.torreto.lexue.parent.activity.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GuideStepFragment extends Fragment {

	private int layoutResId;

	public GuideStepFragment() {
	}

	/**
	 * The layout to inflate is fixed at construction. It travels in the arguments so the fragment
	 * can be re-created from them.
	 */
	public GuideStepFragment(int layoutResId) {
		Bundle args = new Bundle();
		args.putInt("LAYOUT", layoutResId);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutResId = getArguments().getInt("LAYOUT");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates without attaching. The container attaches the view.
		return inflater.inflate(layoutResId, container, false);
	}
}
