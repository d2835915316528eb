/*
 * A pop-up menu screen that slides a panel up and shows three entries in a grid, with taps routed
 * through MenuItemClickListener. The micro-test entry makes two server calls in order:
 * loadExamTimes, then loadParentBook from ExamTimesCallback, whose ParentBookCallback opens the
 * next screen and closes this one. The finish button and Back both play a slide-down animation,
 * and the activity finishes about 100 ms later through SendMessageThread and MenuHandler. The
 * student and class ids come from TeacherSession static fields that these helpers also read.
 */
package com.torreto.lexue.parent.activity.plusmenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.activity.homework.HomeWorkBookshelvesActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.api.WaitCooperator;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.MenuAdapterModle;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;

import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends BaseToolbarActivity implements View.OnClickListener{

	
	private GridView gridView;
	private List<MenuAdapterModle> m_listMenu;
	private ImageButton menu_btnFinish;
	private LinearLayout linearMenu;
	private MenuAdapter adapter;
	/**
	 * ExamTimesCallback passes this as the book type to loadParentBook; nothing shown changes it
	 * from 1.
	 */
	int bookType = 1;
	
	/**
	 * Created on the main thread when the activity is built, so messages sent from
	 * SendMessageThread run handleMessage on the main thread.
	 */
	Handler handler = new MenuHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);

		// initViews must run before initAdapter, which sets the adapter on the gridView found
		// there. initMenuItems must also come first, because the adapter keeps the list reference.
		initViews();
		initMenuItems();
		initAdapter();
	}
	
	
	/**
	 * Starts a new thread on each call; it sleeps 100 ms and then sends the given code, so with 10
	 * the finish comes just after the slide-down animation has begun.
	 */
	private void sendDelayedMessage(int what) {
		Thread thread = new SendMessageThread(this, what);
		thread.start();
	}

	/**
	 * The order of adding sets grid positions 0, 1 and 2, which MenuItemClickListener maps by
	 * position; reordering these entries changes which action each tile triggers.
	 */
	private void initMenuItems() {
		
		m_listMenu = new ArrayList<MenuAdapterModle>();

		MenuAdapterModle newModle3 = new MenuAdapterModle();
		newModle3.setPicture(R.drawable.men_icon3);
		newModle3.setName(getResources().getString(R.string.micrometering));
		m_listMenu.add(newModle3);

		MenuAdapterModle newModle4 = new MenuAdapterModle();
		newModle4.setPicture(R.drawable.men_icon4);
		newModle4.setName(getResources().getString(R.string.analysis));
		m_listMenu.add(newModle4);

		MenuAdapterModle newModle5 = new MenuAdapterModle();
		newModle5.setPicture(R.drawable.men_icon5);
		newModle5.setName(getResources().getString(R.string.licenseplate));
		m_listMenu.add(newModle5);
	}

	private void initAdapter() {
		adapter = new MenuAdapter(this, m_listMenu);
		gridView.setAdapter(adapter);
	}

	private void initViews() {
		
		gridView = (GridView) findViewById(R.id.gridMenu);
		menu_btnFinish = (ImageButton) findViewById(R.id.btnMenuFinish);
		linearMenu = (LinearLayout) findViewById(R.id.linearMenu);

		Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_up);
		// Makes the panel visible and plays the slide-up animation when the menu opens.
		linearMenu.setVisibility(View.VISIBLE);
		linearMenu.startAnimation(animation);
		menu_btnFinish.setOnClickListener(this);
		// A transparent selector removes the default highlight drawn on a tapped grid cell.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setOnItemClickListener(new MenuItemClickListener(this));
	}
	
	//检查是否已选择学生和班级
	final boolean checkStudentAndClass() {
		// Returns true only when both ids are positive. The student is checked first, so with no
		// student the class message is never shown.
		boolean hasNecessity = false;
		if(TeacherSession.currentStudentId <= 0) {
			ToastHelper.showShortToast(getString(R.string.exception_student_none));
		}
		else if(TeacherSession.currentClassId <= 0) {
			ToastHelper.showShortToast(getString(R.string.exception_class_none));
		}
		else {
			hasNecessity = true;
		}
		
		return hasNecessity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMenuFinish:
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_down);
			// Hides the panel at once while the slide-down animation starts; the activity itself
			// is finished later by message 10.
			linearMenu.setVisibility(View.GONE);
			linearMenu.startAnimation(animation);
			sendDelayedMessage(10);
			break;

		default:
			break;
		}
	}

	class MenuAdapter extends BaseAdapter {
		
		private LayoutInflater inflater;
		private List<MenuAdapterModle> items;
				
		public MenuAdapter(Context context, List<MenuAdapterModle> items) {
			this.items = items;
			inflater = LayoutInflater.from(context);
		}

		public void setItems(List<MenuAdapterModle> items) {
			this.items = items;
		}
		
		@Override
		public int getCount() {
			// A null list gives an empty grid; with a list, getView reads items.get(position)
			// directly.
			return this.items != null ? this.items.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return this.items != null ? this.items.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return this.items != null ? position : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
			// Recycled views keep their ViewHolder in the tag, so findViewById runs only when a
			// cell is first inflated.
			if(convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.adapter_menu, parent, false);
				
				holder.icon = (ImageView) convertView.findViewById(R.id.imageMenuAdapter);
				holder.title = (TextView) convertView.findViewById(R.id.textMenuAdapter);
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.icon.setImageResource(this.items.get(position).getPicture());
			holder.title.setText(this.items.get(position).getName());
			
			return convertView;
		}

		class ViewHolder {
			ImageView icon;
			TextView title;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode, so any started activity that returns 777 also
		// closes this menu.
		switch (resultCode) {
		case 777:
			finish();
			break;
		}
	}
	
	
		
	
	
	
	
	//接口获取微测次数
	void loadExamTimes(final int studentId) {
		// A new WaitCooperator is built for each request and handed to the callback, which decides
		// the next step from the count.
		final ApiExtraCooperator cooperator = new WaitCooperator(this);
		DataService.Homework.getExamTimes(studentId, new ExamTimesCallback(this, cooperator));
	}
	
	//获取书
	void loadParentBook(final int studentId, final int classId, final int bookType) {
		final ApiExtraCooperator cooperator = new WaitCooperator(this);
		DataService.Homework.getParentBook(studentId, classId, bookType, new ParentBookCallback(this, cooperator));
	}
	
	//打开书架
	final void openBookshelves() {
		// Finishes after starting the bookshelf, so the menu is removed from the back stack.
		final Intent intent = new Intent(this, HomeWorkBookshelvesActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		
		// Back is consumed by returning true and replaced with the same slide-down and delayed
		// finish as the finish button; other keys go to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_down);
			linearMenu.setVisibility(View.GONE);
			linearMenu.startAnimation(animation);
			sendDelayedMessage(10);
			flag = true;
		}
		else {
			flag = super.onKeyDown(keyCode, event);
		}
		
		return flag;
	}
}
