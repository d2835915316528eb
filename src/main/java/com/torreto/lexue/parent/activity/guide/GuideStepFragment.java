package com.torreto.lexue.parent.activity.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GuideStepFragment extends Fragment {

	private int layoutResId;

	/**
	 * The layout to inflate is fixed at construction.
	 */
	public GuideStepFragment(int layoutResId) {
		this.layoutResId = layoutResId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates without attaching. The container attaches the view.
		return inflater.inflate(layoutResId, container, false);
	}
}
