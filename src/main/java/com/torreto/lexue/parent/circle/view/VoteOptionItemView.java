/*
 * Row view for one vote option. It switches between a voting mode with a checkbox and a result
 * mode with a count and a percentage bar. It can also expand to show the option's voters in a
 * grid. That grid is driven by a BatchGridHelper with an AvatarGridAdapter2, built on the first
 * setUsers call and reused on later ones. Every setter acts on views bound once in the
 * constructor, so each works only until recycle clears them.
 */
package com.torreto.lexue.parent.circle.view;

import android.app.Activity;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.adapter.AvatarGridAdapter2;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;
import com.torreto.lexue.parent.archon.BatchGridHelper;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.ui.BatchGridView;

import java.util.List;

public class VoteOptionItemView extends InflatedRelativeLayout implements Recyclable {
	private RelativeLayout layoutView;
	private TextView titleView;
	private CheckBox selectCheckBox;
	private ProgressBar percentBar;
	private TextView countView, countLabelView;
	private CheckBox expandCheckBox;
	private TextView selectedView;
	private RelativeLayout usersLayout;
	private BatchGridView usersGridView;
	/**
	 * Stays null until setUsers first needs it; it is then created once and kept for this view.
	 */
	private BatchGridHelper userGridController;
	private TextView noUsersView;

	/**
	 * 设置此投票选项的点击事件
	 * 
	 * @param listener
	 *            OnClickListener对象
	 */
	public void setOnTitleClickListener(OnClickListener listener) {
		layoutView.setOnClickListener(listener);
	}

	/**
	 * 设置该选项的标题是否可点击
	 * 
	 * @param enable
	 *            true:可点击,false:不可点击
	 */
	public void setTitleClickable(boolean enable) {
		layoutView.setClickable(enable);
	}

	/**
	 * 设置投票选项的标题
	 * 
	 * @param title
	 *            投票选项标题
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * 设置投票选项的百分比显示
	 * 
	 * @param percent
	 *            百分比.取值范围:[0,1]
	 */
	public void setPercent(float percent) {
		// Converts a fraction to a whole-number progress, truncating and never going below 1:
		// 0.456 gives 45, and 0 gives 1. Values above 1 are not capped here, so 1.2 passes 120 to
		// the bar.
		percentBar.setProgress(Math.max(1, (int) (percent * 100)));
	}

	/**
	 * 设置投票选项的投票人数显示
	 * 
	 * @param count
	 *            投票人数
	 */
	public void setCount(int count) {
		countView.setText(String.valueOf(count));
	}

	/**
	 * 设置投票模式和浏览模式
	 * 
	 * @param isVoteMode
	 *            true:投票模式(显示可选checkbox),false:浏览模式
	 */
	public void setVoteMode(boolean isVoteMode) {
		// The two branches mirror each other. Voting hides the count, its label and the bar and
		// shows the checkbox; browsing does the reverse.
		if (isVoteMode) {
			countView.setVisibility(GONE);
			countLabelView.setVisibility(GONE);
			percentBar.setVisibility(GONE);
			selectCheckBox.setVisibility(VISIBLE);
		} else {
			countView.setVisibility(VISIBLE);
			countLabelView.setVisibility(VISIBLE);
			percentBar.setVisibility(VISIBLE);
			selectCheckBox.setVisibility(GONE);
		}
	}

	/**
	 * 设置选项是否可以展开
	 * 
	 * @param canExpand
	 *            true:可以展开,false:不可以展开
	 */
	public void setCanExpand(boolean canExpand) {
		expandCheckBox.setVisibility(canExpand ? VISIBLE : GONE);
	}

	/**
	 * 设置投票选择checkbox的选中状态
	 * 
	 * @param isChecked
	 *            true:选中,false:未选中
	 */
	public void setChecked(boolean isChecked) {
		selectCheckBox.setChecked(isChecked);
	}

	/**
	 * 设置选中标记
	 * 
	 * @param isSelected
	 *            true:选中的,false:未选中的
	 */
	public void setIsSelected(boolean isSelected) {
		selectedView.setVisibility(isSelected ? VISIBLE : GONE);
	}

	/**
	 * 设置选项是否展开显示投票人名单
	 * 
	 * @param isExpand
	 *            true:展开,false:折叠
	 */
	public void setIsExpand(boolean isExpand) {
		expandCheckBox.setChecked(isExpand);
		// The arrow checkbox and the voter panel are set together, so they agree after this call.
		usersLayout.setVisibility(isExpand ? VISIBLE : GONE);
	}

	/**
	 * 设置投票人名单和名单的点击事件
	 * 
	 * @param users
	 *            投票人的名单列表,如果此列表为null或size为0,则表示无人投票,此时显示无人提示
	 * @param listener
	 *            名单的OnItemClickListener对象
	 */
	public void setUsers(List<UserModel> users, AdapterView.OnItemClickListener listener) {
		if (null == userGridController) {
			// The context must be an Activity, or these casts throw ClassCastException. The helper
			// and its adapter are made only once, so later calls reuse the same grid wiring for
			// this row.
			userGridController = new BatchGridHelper((Activity) getContext(), usersGridView);
			userGridController.setAdapter(new AvatarGridAdapter2((Activity) getContext(), userGridController
					.getGridView()));
		}

		// Set on every call, so the latest listener replaces the earlier one even when the helper
		// already existed.
		userGridController.setOnItemClickListener(listener);

		// Null and an empty list both count as no voters and show the hint. Otherwise the grid's
		// contents are replaced with the given users, and the adapter resizes the grid to fit
		// them.
		if (null != users && users.size() > 0) {
			noUsersView.setVisibility(GONE);
			usersGridView.setVisibility(VISIBLE);
			userGridController.replaceAll(users);
			((AvatarGridAdapter2) userGridController.getAdapter()).resizeGrid();
		} else {
			noUsersView.setVisibility(VISIBLE);
			usersGridView.setVisibility(GONE);
			// Clearing the adapter drops voters left from an earlier call, so a reused row shows
			// none.
			userGridController.getAdapter().clear();
		}
	}

	public VoteOptionItemView(Context context) {
		super(context, R.layout.list_item_vote_view_option);
		bindViews();
	}

	private void bindViews() {
		layoutView = (RelativeLayout) findViewById(R.id.layoutListItemVoteViewOption);
		titleView = (TextView) findViewById(R.id.textListItemVoteViewOptionTitle);
		selectCheckBox = (CheckBox) findViewById(R.id.checkListItemVoteViewOptionSelect);
		percentBar = (ProgressBar) findViewById(R.id.progressListItemVoteViewOptionPercent);
		countView = (TextView) findViewById(R.id.textListItemVoteViewOptionCount);
		countLabelView = (TextView) findViewById(R.id.labelListItemVoteViewOptionCount);
		expandCheckBox = (CheckBox) findViewById(R.id.checkListItemVoteViewOptionArraw);
		selectedView = (TextView) findViewById(R.id.textListItemVoteViewOptionSelected);
		usersLayout = (RelativeLayout) findViewById(R.id.layoutListItemVoteViewOptionUsers);
		usersGridView = (BatchGridView) findViewById(R.id.gridListItemVoteViewOptionUsers);
		noUsersView = (TextView) findViewById(R.id.textListItemVoteViewOptionUsersNone);
	}

	@Override
	public void recycle() {
		// Releases the bound child views; any setter that touches one throws NullPointerException
		// afterwards.
		layoutView = null;
		titleView = null;
		selectCheckBox = null;
		percentBar = null;
		countView = null;
		countLabelView = null;
		expandCheckBox = null;
		selectedView = null;
		usersGridView = null;
		usersLayout = null;
		noUsersView = null;
	}
}
