/*
 * Renders a three-level checklist: ParentEntity groups, each holding ChildEntity entries, each
 * holding MeClass names. Every outer child row is a fresh nested ExpandableListView with a single
 * group (the entry) whose children are its names, driven by the inner ChildAdapter. Check state
 * lives in the model objects. The click listeners push it down or recompute it upward, then call
 * notifyDataSetChanged on the outer adapter so every level redraws. getGroupView must run for a
 * group before getChildView does, because it creates the per-group map in childViews that
 * getChildView stores into. Taps on names are forwarded to the OnChildItemClickListener set
 * through setOnItemCheckListener.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.model.ChildEntity;
import com.torreto.lexue.parent.model.MeClass;
import com.torreto.lexue.parent.model.ParentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView的Adapter，每个子项是一个嵌套的ExpandableListView
 */
public class ExpandableParentAdapter extends BaseExpandableListAdapter {

	Context context;

	private ArrayList<ParentEntity> parents;
	OnChildItemClickListener checkListener;

	/**
	 * Keys of toggled groups; the caller's list is kept by reference and changed in place by
	 * toggleGroupChecked.
	 */
	private List<String> checkedKeys;
	/**
	 * Tag of the view last passed to toggleGroupChecked.
	 */
	private String currentKey;
	private boolean modified = false;
	/**
	 * Nested list views indexed by group position, then by entry position; a group's inner map is
	 * replaced each time its group row is drawn.
	 */
	private SparseArray<SparseArray<ExpandableListView>> childViews;

	public ExpandableParentAdapter(Context context, ArrayList<ParentEntity> parents,
			List<String> checkedKeys) {
		this.context = context;
		this.parents = parents;
		this.checkedKeys = checkedKeys;
		childViews = new SparseArray<SparseArray<ExpandableListView>>();

	}

	/**
	 * Only swaps the list; the caller must call notifyDataSetChanged for the lists to redraw.
	 */
	public void setParents(ArrayList<ParentEntity> parents) {
		this.parents = parents;
	}

	//children
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildEntity(groupPosition, childPosition);
	}

	public ChildEntity getChildEntity(int groupPosition, int childPosition) {
		return parents.get(groupPosition).getChilds().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group with a null entry list reports no children, so getChildView is not asked for it.
		return parents.get(groupPosition).getChilds() != null ? parents.get(groupPosition).getChilds()
				.size() : 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {

		// Builds a new nested list every time and ignores convertView, so each entry row gets
		// listeners bound to its current positions.
		ExpandableListView childView = createChildListView();
		// The nested adapter gets a one-item list holding the same ChildEntity object, so checks
		// made inside it change the outer model directly.
		ArrayList<ChildEntity> childs = new ArrayList<ChildEntity>();

		ChildEntity child = getChildEntity(groupPosition, childPosition);

		child.setChecked(child.isChecked());
		childs.add(child);

		ChildAdapter childAdapter = new ChildAdapter(context, childView, childs, groupPosition,
				childPosition);
		// After any check inside the nested list, the whole outer adapter is redrawn so the group
		// checkboxes reflect the change.
		childAdapter.setOnCheckListener(new NotifyOnCheckListener(this));
		childView.setAdapter(childAdapter);
		if (child.getChildNames() != null) {
			// Height fits one header row plus one row per name; e.g. 3 names with meLinear of 48
			// px give 4 × 48 = 192 px. Entries with no names keep the single-row height from
			// createChildListView.
			childView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
					(child.getChildNames().size() + 1)
							* (int) context.getResources().getDimension(R.dimen.meLinear)));
		}

		// Expanded before the expand and collapse listeners are attached, so this call does not
		// resize; the height set above already fits the expanded state.
		childView.expandGroup(0);

		childView.setOnChildClickListener(new ChildClickForwarder(this, groupPosition, childPosition));

		childView.setOnGroupExpandListener(new GroupExpandLayoutListener(this, child, childView));
		childView.setOnGroupCollapseListener(new GroupCollapseLayoutListener(this, childView));
		System.out.println("groupPosition: " + groupPosition + " childPosition: " + childPosition);
		// Relies on getGroupView having already put an inner map for this group; get returns null
		// otherwise.
		childViews.get(groupPosition).put(childPosition, childView);
		return childView;
	}

	public ExpandableListView createChildListView() {
		// Starts one meLinear row high, enough for the collapsed header, with the scroll bar,
		// dividers and group indicator removed.
		ExpandableListView childView = new ExpandableListView(context);
		childView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
				(int) context.getResources().getDimension(R.dimen.meLinear)));
		childView.setVerticalScrollBarEnabled(false);
		childView.setDividerHeight(0);
		childView.setChildDivider(null);
		childView.setGroupIndicator(null); // 去掉箭头
		return childView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Outer children are not selectable; taps are handled inside the nested list instead.
		return false;
	}

	//group
	@Override
	public Object getGroup(int groupPosition) {
		return parents.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return parents != null ? parents.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		ParentEntity parent2 = parents.get(groupPosition);
		GroupHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.homework_intelligent_parent_group_item, null);
			holder = new GroupHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		System.out.println("groupPosition: " + groupPosition + " isExpanded: " + isExpanded);
		// Expanded groups use the jian1 icon and show firstHalfText; collapsed groups use jia1 and
		// hide it.
		if (isExpanded) {
			holder.chapterIcon.setImageResource(R.drawable.jian1);
			holder.firstHalfText.setVisibility(View.VISIBLE);
		} else {
			holder.firstHalfText.setVisibility(View.GONE);
			holder.chapterIcon.setImageResource(R.drawable.jia1);
		}
		holder.bindGroup(parent2);
		holder.selectedText.setVisibility(View.GONE);
		// The parent id becomes the key that toggleGroupChecked adds to or removes from
		// checkedKeys when this checkbox is clicked.
		holder.groupCheck.setTag(parent2.getId() + "");
		holder.groupCheck.setChecked(parent2.isChecked());
		// count totals the checked entries and checked names of this group; flag stays true only
		// while every entry of this group is checked.
		int count = 0;
		boolean flag = true;
		// Walks every group, but only passes where i equals groupPosition change count, flag or
		// the views.
		for (int i = 0; i < parents.size(); i++) {
			if (parents.get(i).getChilds() != null) {
				for (int j = 0; j < parents.get(i).getChilds().size(); j++) {
					if (parents.get(i).getChilds().get(j).isChecked()
							&& groupPosition == i) {
						holder.notAllCheck.setVisibility(View.VISIBLE);
						holder.groupCheck.setVisibility(View.GONE);
						count++;
					}
					if (!parents.get(i).getChilds().get(j).isChecked()
							&& groupPosition == i)
						flag = false;

					ArrayList<MeClass> childs = parents.get(i).getChilds().get(j)
							.getChildNames();
					if (childs != null) {
						for (int k = 0; k < childs.size(); k++) {
							if (childs.get(k).isCheck() && groupPosition == i) {
								holder.notAllCheck.setVisibility(View.VISIBLE);
								holder.groupCheck.setVisibility(View.GONE);
								count++;
							}
						}
					}
				}
			}
		}
		// The full checkbox shows when nothing is checked or every entry is checked. Otherwise the
		// partial one stays; e.g. two entries with one checked give count 1 and flag false.
		if (count == 0 || flag == true) {
			holder.notAllCheck.setVisibility(View.GONE);
			holder.groupCheck.setVisibility(View.VISIBLE);
		}
		// Both checkboxes toggle the whole group through the same method.
		holder.notAllCheck.setOnClickListener(new GroupCheckClickListener(this, groupPosition));
		holder.groupCheck.setOnClickListener(new GroupToggleClickListener(this, groupPosition));

		// Replaces this group's stored nested views with an empty map, which getChildView then
		// fills as rows are drawn.
		childViews.put(groupPosition, new SparseArray<ExpandableListView>());

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Caches the group row's views in the row tag, so recycled rows skip findViewById.
	 */
	class GroupHolder {
		private ImageView chapterIcon;

		private TextView groupName;
		private TextView selectedText;
		private CheckBox groupCheck;
		private TextView firstHalfText;
		private CheckBox notAllCheck;

		public GroupHolder(View convertView) {
			chapterIcon = (ImageView) convertView.findViewById(R.id.imgIntelligenChoiceChapter);
			groupName = (TextView) convertView.findViewById(R.id.textHomeworkIntelligentParentGroup);
			selectedText = (TextView) convertView
					.findViewById(R.id.textHomeworkIntelligentParentGroupSelected);
			groupCheck = (CheckBox) convertView.findViewById(R.id.checkHomeworkIntelligentParentGroup);
			firstHalfText = (TextView) convertView.findViewById(R.id.firstHalfView);
			notAllCheck = (CheckBox) convertView.findViewById(R.id.checkParentGroupNotAll);
		}

		public void bindGroup(ParentEntity parent) {
			groupName.setText(parent.getGroupName());
		}
	}

	/**
	 * Receives the group, entry and name positions of a tapped name.
	 */
	public interface OnChildItemClickListener {
		void onChildClicked(int groupPosition, int childPosition, int classPosition);
	}

	public void setOnItemCheckListener(OnChildItemClickListener l) {
		this.checkListener = l;
	}

	/**
	 * Called by the nested adapters after a check changes; the adapter's own listener ignores the
	 * arguments and just redraws.
	 */
	public interface OnGroupCheckedListener {
		void onCheckChanged(int position, boolean isChecked);
	}

	// 二级列表是另外一个ExpandableListView
	class ChildAdapter extends BaseExpandableListAdapter {
		/**
		 * Holds the single entry given by getChildView, so groupPosition is 0 in every callback.
		 */
		private ArrayList<ChildEntity> childItems;
		private Context context;
		private ExpandableListView listView;
		// 在ParentAdapter.getChildView中需要用到两个position
		private int parentPosition;
		/**
		 * Index of this entry within its group; it is compared with the group's last index to
		 * choose between the half and full line views.
		 */
		private int childPosition;

		/**
		 * Set to a NotifyOnCheckListener by getChildView.
		 */
		private OnGroupCheckedListener checkListener;

		public void setOnCheckListener(OnGroupCheckedListener onGroupCheckListener) {
			this.checkListener = onGroupCheckListener;
		}

		public ChildAdapter(Context context, ExpandableListView listView,
				ArrayList<ChildEntity> childItems, int parentPosition, int childPosition) {
			this.context = context;
			this.childItems = childItems;
			this.listView = listView;
			this.parentPosition = parentPosition;
			this.childPosition = childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return childItems.get(groupPosition).getChildNames() != null ? childItems.get(groupPosition)
					.getChildNames().size() : 0;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return childItems != null && childItems.size() > 0 ? childItems.get(groupPosition) : null;
		}

		@Override
		public int getGroupCount() {
			return childItems != null ? childItems.size() : 0;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return getChildName(groupPosition, childPosition);
		}

		public String getChildName(int groupPosition, int childPosition) {
			// Returns the string form of the name entry, or null when the entry has no names.
			return childItems.get(groupPosition).getChildNames() != null
					&& childItems.get(groupPosition).getChildNames().size() > 0 ? childItems
					.get(groupPosition).getChildNames().get(childPosition).toString() : null;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
				ViewGroup parent) {
			ChildGroupHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.homework_intelligent_child_group_item, null);
				holder = new ChildGroupHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ChildGroupHolder) convertView.getTag();
			}
			// Sibling entries of this entry, read from the outer model to decide the last-row
			// layout and the partial state.
			ArrayList<ChildEntity> childs = parents.get(parentPosition).getChilds();
			if (childs != null) {
				// Only the last entry of its group shows secondHalfText instead of
				// secondMatchText.
				if (childs.size() - 1 == childPosition) {
					holder.secondMatchText.setVisibility(View.GONE);
					holder.secondHalfText.setVisibility(View.VISIBLE);
				} else {
					holder.secondMatchText.setVisibility(View.VISIBLE);
					holder.secondHalfText.setVisibility(View.GONE);
				}
				if (isExpanded)
					holder.iconView.setImageResource(R.drawable.jian2);
				else
					holder.iconView.setImageResource(R.drawable.jia2);
				// An entry with no names shows dot_s in place of the expand icon. An expanded
				// entry with names shows secondMatchText even when it is last, since its names
				// follow below.
				if (childItems.get(groupPosition).getChildNames() == null) {
					holder.iconView.setImageResource(R.drawable.dot_s);
				} else {
					if (isExpanded) {
						holder.secondMatchText.setVisibility(View.VISIBLE);
						holder.secondHalfText.setVisibility(View.GONE);
					}
				}
				holder.bindGroupName(childItems.get(groupPosition));
				holder.groupCheckBox.setTag(parentPosition + "");
				holder.groupCheckBox.setChecked(childItems.get(groupPosition).isChecked());
				// Drawing an unchecked entry also unchecks its parent group in the model.
				if (!childItems.get(groupPosition).isChecked()) {
					parents.get(parentPosition).setChecked(false);
				}

				// Counts the checked names of this entry only (i equal to childPosition); flag
				// turns false on any unchecked name.
				int count = 0;
				boolean flag = true;
				for (int i = 0; i < childs.size(); i++) {
					ArrayList<MeClass> classInfos = childs.get(i).getChildNames();
					if (classInfos != null) {
						if (childPosition == i) {
							for (int j = 0; j < classInfos.size(); j++) {
								if (classInfos.get(j).isCheck()) {
									count++;
								}
								if (!classInfos.get(j).isCheck()) {
									flag = false;
								}
							}
						}

					}
				}
				// The partial checkbox shows only when some but not all names are checked, e.g. 1
				// of 3 gives count 1 and flag false; none or all shows the full checkbox.
				if (count != 0 && flag != true) {
					if (count != 0) {
						holder.notAllCheck.setVisibility(View.VISIBLE);
						holder.groupCheckBox.setVisibility(View.GONE);
					}
				} else {
					holder.notAllCheck.setVisibility(View.GONE);
					holder.groupCheckBox.setVisibility(View.VISIBLE);
				}
			}
			// Both checkboxes flip the entry through the same listener.
			holder.groupCheckBox.setOnClickListener(new ChildGroupCheckListener(parentPosition,
					childPosition, groupPosition));
			holder.notAllCheck.setOnClickListener(new ChildGroupCheckListener(parentPosition, childPosition,
					groupPosition));
			return convertView;
		}

		/**
		 * Flips one entry, pushes its state to its names and recomputes whether the whole group is
		 * checked.
		 */
		class ChildGroupCheckListener implements View.OnClickListener {
			private int parentPosition;
			private int childPosition;
			private int groupPosition;

			ChildGroupCheckListener(int parentPosition, int childPosition, int groupPosition) {
				this.parentPosition = parentPosition;
				this.childPosition = childPosition;
				this.groupPosition = groupPosition;
			}

			@Override
			public void onClick(View v) {
				// Flipped before the scan below, so the new state counts.
				parents.get(parentPosition).getChilds().get(childPosition).changeChecked();

				int listCount = parents.get(parentPosition).getChilds().size();
				boolean isCheckedAll = true;
				for (int i = 0; i < listCount; i++)
					isCheckedAll &= parents.get(parentPosition).getChilds().get(i).isChecked();

				// childItems.get(groupPosition) is the same object flipped above, so all its names
				// follow the entry's new state.
				if (childItems.get(groupPosition).getChildNames() != null) {
					int itemCount = childItems.get(groupPosition).getChildNames().size();
					boolean isChecked = childItems.get(groupPosition).isChecked();
					for (int i = 0; i < itemCount; i++) {
						childItems.get(groupPosition).getChildNames().get(i).setCheck(isChecked);
					}
				}

				// The group is checked only when every entry in it is checked after the flip.
				parents.get(parentPosition).setChecked(isCheckedAll);
				if (checkListener != null) {
					// Redraws the outer list; the values passed are not used by
					// NotifyOnCheckListener.
					checkListener.onCheckChanged(parentPosition, isCheckedAll);
				}

			}

		};

		@Override
		public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			ChildHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.homework_intelligent_child_child_item, null);
				holder = new ChildHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ChildHolder) convertView.getTag();
			}
			holder.bindName(childItems.get(groupPosition).getChildNames().get(childPosition).getName());

			// A checked entry marks each of its names checked in the model as it is drawn.
			if (childItems.get(groupPosition).isChecked()) {
				childItems.get(groupPosition).getChildNames().get(childPosition).setCheck(true);
			}
			holder.checkBox.setChecked(childItems.get(groupPosition).getChildNames().get(childPosition)
					.isCheck());
			// Passes both the name index and this entry's index, since the listener updates both
			// levels.
			holder.checkBox.setOnClickListener(new ChildCheckListener(groupPosition, childPosition,
					parentPosition, this.childPosition));

			if (childItems.get(groupPosition).getChildNames() != null
					&& childItems.get(groupPosition).getChildNames().size() > 0) {
				// Only the last name of the last entry in the group shows halfText.
				if (childItems.get(groupPosition).getChildNames().size() - 1 == childPosition
						&& parents.get(parentPosition).getChilds().size() - 1 == this.childPosition) {
					holder.matchText.setVisibility(View.GONE);
					holder.halfText.setVisibility(View.VISIBLE);
				} else {
					holder.matchText.setVisibility(View.VISIBLE);
					holder.halfText.setVisibility(View.GONE);
				}
			}
			return convertView;
		}

		/**
		 * Flips one name and recomputes its entry's state and then its group's state.
		 */
		class ChildCheckListener implements View.OnClickListener {
			private int groupPosition;
			private int childPosition;
			private int parentPosition;
			private int childParentPosition;

			ChildCheckListener(int groupPosition, int childPosition, int parentPosition,
					int childParentPosition) {
				this.groupPosition = groupPosition;
				this.childPosition = childPosition;
				this.parentPosition = parentPosition;
				this.childParentPosition = childParentPosition;
			}

			@Override
			public void onClick(View v) {
				childItems.get(groupPosition).getChildNames().get(childPosition).changeChecked();

				int listCount = childItems.get(groupPosition).getChildNames().size();
				boolean isCheckedAll = true;
				for (int i = 0; i < listCount; i++)
					isCheckedAll &= childItems.get(groupPosition).getChildNames().get(i).isCheck();

				// The entry is checked exactly when all its names are; e.g. 2 of 2 names checked
				// checks the entry.
				childItems.get(groupPosition).setChecked(isCheckedAll);
				// 是否存在未选中的二级项
				int secondCount = parents.get(parentPosition).getChilds().size();
				boolean isSecond = false;
				// Read after setChecked above, so the current entry counts with its new state.
				for (int i = 0; i < secondCount; i++)
					isSecond |= !parents.get(parentPosition).getChilds().get(i).isChecked();

				// Any unchecked name unchecks the group. When all names are checked, the group
				// is checked only if no entry is unchecked.
				boolean parentChecked = !isCheckedAll ? isCheckedAll : !isSecond;

				// E.g. all names of this entry checked while a sibling entry is unchecked gives
				// isSecond true, so the group stays unchecked.
				parents.get(parentPosition).setChecked(parentChecked);

				if (checkListener != null) {
					checkListener.onCheckChanged(parentPosition, isCheckedAll);
				}

			}
		};

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Selectable, so taps on names reach the ChildClickForwarder.
			return true;
		}

		/**
		 * Caches entry-row views; notAllCheck is the partial-state checkbox shown in place of
		 * groupCheckBox.
		 */
		class ChildGroupHolder {
			private TextView groupNameText;
			private CheckBox groupCheckBox;
			private CheckBox notAllCheck;
			private ImageView iconView;
			private TextView secondMatchText;
			private TextView secondHalfText;

			public ChildGroupHolder(View convertView) {
				groupNameText = (TextView) convertView.findViewById(R.id.textHomeworkIntelligentChildGroup);
				groupCheckBox = (CheckBox) convertView.findViewById(R.id.checkHomeworkIntelligentChildGroup);
				notAllCheck = (CheckBox) convertView.findViewById(R.id.checkParentGroupNotAll);
				iconView = (ImageView) convertView.findViewById(R.id.imgIntelligentChoiceChapterChild);
				secondMatchText = (TextView) convertView.findViewById(R.id.secondMatchTv);
				secondHalfText = (TextView) convertView.findViewById(R.id.secondHalfTv);
			}

			public void bindGroupName(ChildEntity childEntity) {
				groupNameText.setText(childEntity.getGroupName());
			}
		}

		/**
		 * Caches name-row views in the tag of the recycled row.
		 */
		class ChildHolder {
			private TextView nameText;
			private CheckBox checkBox;
			private TextView matchText;
			private TextView halfText;

			public ChildHolder(View convertView) {
				nameText = (TextView) convertView.findViewById(R.id.textHomeworkIntelligentChildChild);
				checkBox = (CheckBox) convertView.findViewById(R.id.checkHomeworkIntelligentChildChild);
				matchText = (TextView) convertView.findViewById(R.id.threeMatchView);
				halfText = (TextView) convertView.findViewById(R.id.threeHalfView);
			}

			public void bindName(String name) {
				nameText.setText(name);
			}
		}
	}

	/**
	 * Redraws the outer adapter after any nested check change, so group rows recompute their
	 * checkbox.
	 */
	private static class NotifyOnCheckListener implements OnGroupCheckedListener {

		NotifyOnCheckListener(ExpandableParentAdapter parentAdapter) {
			this.parentAdapter = parentAdapter;
		}

		final ExpandableParentAdapter parentAdapter;

		@Override
		public void onCheckChanged(int position, boolean isChecked) {
			parentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Forwards a tapped name with the outer group and entry positions captured when the nested
	 * list was built.
	 */
	private static class ChildClickForwarder implements ExpandableListView.OnChildClickListener {
		private final int groupPosition;
		private final int childPosition;
		final ExpandableParentAdapter parentAdapter;

		ChildClickForwarder(ExpandableParentAdapter parentAdapter, int groupPosition,
				int childPosition) {
			this.parentAdapter = parentAdapter;
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
		}

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int topPosition, int position,
				long id) {
			// Read at click time, so a listener set after the rows are built still receives
			// clicks.
			if (parentAdapter.checkListener != null) {
				parentAdapter.checkListener.onChildClicked(groupPosition, childPosition, position);
			}
			// Returns false, so the click is not marked as handled.
			return false;
		}
	}

	/**
	 * The nested list sits in an outer row of fixed height, so it is resized here to the header
	 * plus one row per name when expanded.
	 */
	private static class GroupExpandLayoutListener implements ExpandableListView.OnGroupExpandListener {
		private final ChildEntity child;
		private final ExpandableListView childView;
		final ExpandableParentAdapter parentAdapter;

		GroupExpandLayoutListener(ExpandableParentAdapter parentAdapter, ChildEntity child,
				ExpandableListView childView) {
			this.parentAdapter = parentAdapter;
			this.child = child;
			this.childView = childView;
		}

		@Override
		public void onGroupExpand(int groupPosition) {
			// Entries without names keep their current height.
			if (child.getChildNames() != null) {
				AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.FILL_PARENT,
						(child.getChildNames().size() + 1)
								* (int) parentAdapter.context.getResources().getDimension(
										R.dimen.meLinear));
				childView.setLayoutParams(layoutParam);
			}
		}

	}

	/**
	 * Shrinks the nested list back to the single header row.
	 */
	private static class GroupCollapseLayoutListener implements ExpandableListView.OnGroupCollapseListener {
		private final ExpandableListView childView;
		final ExpandableParentAdapter parentAdapter;

		GroupCollapseLayoutListener(ExpandableParentAdapter parentAdapter, ExpandableListView childView) {
			this.parentAdapter = parentAdapter;
			this.childView = childView;
		}

		@Override
		public void onGroupCollapse(int groupPosition) {
			AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT,
					(int) parentAdapter.context.getResources().getDimension(R.dimen.meLinear));
			childView.setLayoutParams(layoutParam);
		}
	}

	/**
	 * Handles the partial checkbox of a group row.
	 */
	private static class GroupCheckClickListener implements View.OnClickListener {
		private final int groupPosition;
		final ExpandableParentAdapter parentAdapter;

		GroupCheckClickListener(ExpandableParentAdapter parentAdapter, int groupPosition) {
			this.parentAdapter = parentAdapter;
			this.groupPosition = groupPosition;
		}

		@Override
		public void onClick(View v) {
			parentAdapter.toggleGroupChecked(v, groupPosition);
		}
	}

	/**
	 * Toggles the clicked view's tag in checkedKeys, flips the group and pushes its new state to
	 * every entry and name, then redraws.
	 */
	private void toggleGroupChecked(View v, int groupPosition) {
		currentKey = (String) v.getTag();
		// Adds the key when it is absent and removes it when present, so two clicks restore the
		// list.
		if (checkedKeys.contains(currentKey)) {
			checkedKeys.remove(currentKey);
		} else {
			checkedKeys.add(currentKey);
		}
		parents.get(groupPosition).changeChecked();

		// Assumes the group has a non-null entry list.
		int secondCount = parents.get(groupPosition).getChilds().size();
		boolean isSecond = parents.get(groupPosition).isChecked();
		for (int i = 0; i < secondCount; i++) {
			parents.get(groupPosition).getChilds().get(i).setChecked(isSecond);
			if (parents.get(groupPosition).getChilds().get(i).getChildNames() != null
					&& parents.get(groupPosition).getChilds().get(i).getChildNames().size() > 0) {
				for (int j = 0; j < parents.get(groupPosition).getChilds().get(i).getChildNames().size(); j++) {
					parents.get(groupPosition).getChilds().get(i).getChildNames().get(j).setCheck(isSecond);
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Handles the full checkbox of a group row.
	 */
	private static class GroupToggleClickListener implements View.OnClickListener {
		final ExpandableParentAdapter parentAdapter;
		private final int groupPosition;

		GroupToggleClickListener(ExpandableParentAdapter parentAdapter, int groupPosition) {
			this.parentAdapter = parentAdapter;
			this.groupPosition = groupPosition;
		}

		@Override
		public void onClick(View v) {
			parentAdapter.toggleGroupChecked(v, groupPosition);
		}
	}
}
