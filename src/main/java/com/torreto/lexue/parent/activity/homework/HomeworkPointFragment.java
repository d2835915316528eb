/*
 * Fragment that lists a homework's knowledge points. The caller stores the list through setPoints
 * before the view is built. onCreateView inflates the layout, wraps its BatchListView in a
 * BatchListController backed by a PointListAdapter, and loads the stored points into it.
 */
package com.torreto.lexue.parent.activity.homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseFragment;
import com.torreto.lexue.parent.adapter.PointListAdapter;
import com.torreto.lexue.parent.archon.BatchListController;
import com.torreto.lexue.parent.model.PointModel;
import com.torreto.lexue.parent.ui.BatchListView;

import java.util.List;

/**
 * 知识点内容
 * 
 */
public class HomeworkPointFragment extends BaseFragment {
	
	private List<PointModel> points;
	private BatchListController listController;
	private PointListAdapter adapter;
	
	public HomeworkPointFragment() {
		
	}

	/**
	 * Only read in onCreateView, so it must be called before the view is created; a later call
	 * does not refresh a list already shown.
	 */
	public void setPoints(List<PointModel> points) {
		this.points = points;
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
			= (LinearLayout) inflater.inflate(R.layout.fragment_homework_detail_point,
				container, 
				false);
		
		BatchListView listView = (BatchListView) view.findViewById(R.id.listHomeworkDetailPoint);
		
		listController = new BatchListController(getActivity(), listView);
		adapter = new PointListAdapter(getActivity(), listController.getListView());
		listController.setModel(adapter);
		
		// Fills the list with whatever points were stored; if setPoints was never called, this
		// passes null.
		listController.replaceItems(points);
		
		return view;
	}
}
