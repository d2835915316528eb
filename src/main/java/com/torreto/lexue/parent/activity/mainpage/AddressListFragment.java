/*
 * Shows the current class's members as an alphabetically sectioned contact list, with a search box
 * and a letter side bar. onViewCreated wires up the views and creates an empty allUsers list. It
 * wraps that list in ContactAdapter and requests the members of TeacherSession.currentClassId
 * through DataService with a UserListCallback. A SearchTextWatcher is attached to the search box,
 * and filterUsers points the adapter at either the sorted filtered list or allUsers, setting
 * isSearching, which getView reads to hide section headers. The host MainFragmentActivity receives
 * a CircleRefreshListener so its address-list tab can reach this fragment.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseFragment;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.tools.ClearEditText;
import com.torreto.lexue.parent.tools.PinyinUtil;
import com.torreto.lexue.parent.tools.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddressListFragment extends BaseFragment {
	/**
	 * Root inflated in onCreateView; initViews looks up every child view in it, so it must be set
	 * before onViewCreated runs.
	 */
	private View rootView2;
	ListView listView;
	private TextView dialogText;
	PinyinComparator pinyinComparator;
	private PinyinUtil pinyinHelper;
	private ClearEditText searchEdit;
	private SideBar sideBar;
	ContactAdapter adapter;
	/**
	 * Full member list, created empty in initUserList and handed to the adapter by reference, so
	 * the adapter shows this same list object whenever no search is active.
	 */
	List<UserModel> allUsers;
	/**
	 * Reused result list for filterUsers: it is cleared and refilled on every non-empty query, and
	 * the adapter holds it directly while searching.
	 */
	List<UserModel> filteredUsers = new ArrayList<UserModel>();
	String searchKeyword = "";
	/**
	 * True while a non-empty query is active; getView reads it to hide every section header.
	 */
	private boolean isSearching = false;
	private MainFragmentActivity activity;
	String schoolYear="2016";
	boolean isLoaded = false;
	AdapterView.OnItemClickListener itemClickListener = new UserItemClickListener(this);
	private TextView noListHint;
	/**
	 * Holds TeacherSession.currentClassId as read in onViewCreated and passed to loadClassMembers.
	 */
	int currentUserType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView2 = inflater.inflate(R.layout.fragment_address_list,
				container, false);

		return rootView2;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		System.out.println("--onViewCreated--------");
		// The cast requires the host to be MainFragmentActivity, otherwise a ClassCastException is
		// thrown here.
		activity = (MainFragmentActivity) getActivity();

		// Order matters: initViews finds listView, initUserList creates allUsers, and initAdapter
		// needs both, so the member request starts only after the adapter is set on the list.
		initViews();
		initUserList();
		initAdapter();
		currentUserType = TeacherSession.currentClassId;
		loadClassMembers(currentUserType);
		// MainFragmentActivity calls this listener's onMemberSelected and onSearchChanged when its
		// address-list tab is clicked.
		activity.setAddressListListener(new CircleRefreshListener(this));
	}

	private void initAdapter() {

		adapter = new ContactAdapter(getActivity(), allUsers);
		listView.setAdapter(adapter);
	}

	private void initUserList() {
		allUsers = new ArrayList<UserModel>();
	}

	private void initViews() {
		listView = (ListView) rootView2.findViewById(R.id.list_view);
		searchEdit = (ClearEditText) rootView2
				.findViewById(R.id.addListSearchEdit);
		pinyinHelper = PinyinUtil.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) rootView2.findViewById(R.id.sidrbar);
		dialogText = (TextView) rootView2.findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);
		listView.setOnItemClickListener(itemClickListener);
		noListHint = (TextView) rootView2.findViewById(R.id.textAddressListNoListHint);
		sideBar.setOnTouchingLetterChangedListenerSide(new SideBarListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

	}

	/**
	 * Asynchronous: UserListCallback receives the result of the member request for the given class
	 * id.
	 */
	void loadClassMembers(int section) {
		DataService.User.getClassMembers(section, new UserListCallback(this));
	}

	/**
	 * Matching is case-insensitive, and a user is kept if their real name contains the query, the
	 * pinyin of their lower-cased name starts with it, or their pinyinShort contains it. For
	 * example, query "ZS" becomes "zs" and keeps a user whose pinyinShort is "ZS". getRealName and
	 * getPinyinShort must be non-null for every user, since both are lower-cased.
	 */
	void filterUsers(String keyword) {
		if (!TextUtils.isEmpty(keyword)) {
			filteredUsers.clear();
			String query = keyword.toLowerCase();
			for (UserModel user : allUsers) {
				String name = user.getRealName().toLowerCase();
				String pinyin = user.getPinyinShort().toLowerCase();
				if (name.indexOf(query) != -1
						|| pinyinHelper.toPinyin(name).startsWith(query)
						|| pinyin.indexOf(query) != -1) {
					filteredUsers.add(user);
				}
			}
			// Only the filtered list is sorted here; allUsers keeps whatever order it was given.
			Collections.sort(filteredUsers, pinyinComparator);
			isSearching = true;
			adapter.setItems(filteredUsers);
		} else {
			// A null or empty keyword restores the full list and re-enables section headers.
			isSearching = false;
			adapter.setItems(allUsers);
			System.out.println("--------size----1---" + allUsers.size());
		}
	}

	/**
	 * Raw Comparator, so both arguments are cast to UserModel and any other element type throws
	 * ClassCastException.
	 */
	class PinyinComparator implements Comparator {
		@Override
		public int compare(Object o, Object t1) {
			return compareUsers((UserModel) o, (UserModel) t1);
		}

		/**
		 * pinyinShort "@" sorts first and "#" sorts last, otherwise natural String order applies.
		 * A null pinyinShort sorts before any non-null one.
		 */
		public int compareUsers(UserModel o, UserModel t1) {
			if (o.getPinyinShort() == null || t1.getPinyinShort() == null) {
				// Example: null against "A" gives -1, "A" against null gives 1, and two nulls give
				// 0.
				return o.getPinyinShort() == null ? (t1.getPinyinShort() == null ? 0 : -1) : 1;
			} else if (o.getPinyinShort().equals(t1.getPinyinShort())) {
				return 0;
			} else if (o.getPinyinShort().equals("@")
					|| t1.getPinyinShort().equals("#")) {
				return -1;
			} else if (o.getPinyinShort().equals("#")
					|| t1.getPinyinShort().equals("@")) {
				return 1;
			} else {
				return o.getPinyinShort().compareTo(t1.getPinyinShort());
			}
		}
	}

	/**
	 * Adapter over a swappable list reference; section numbers are the char codes of a
	 * pinyinShort's first character, for example 'Z' is 90.
	 */
	class ContactAdapter extends BaseAdapter implements SectionIndexer {
		private Context context;
		private List<UserModel> items = null;
		private List<UserModel> filteredItems;

		public ContactAdapter(Context context, List<UserModel> items) {
			this.context = context;
			this.items = items;
		}

		/**
		 * Replaces the list reference, not its contents, then redraws; the passed list stays owned
		 * by the caller.
		 */
		public void setItems(List<UserModel> list) {
			items = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the row position, so the same user gets a different id when the list is
			// filtered.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			UserModel item = items.get(position);
			ViewHolder holder;
			// View-holder reuse: the view lookups run only for newly inflated rows, and recycled
			// rows get their holder back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adapter_city_item, null);
				holder.catalogText = (TextView) convertView
						.findViewById(R.id.catalog);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.title);
				holder.titleImage = (ImageView) convertView
						.findViewById(R.id.titleImage);
				holder.firstDivider = convertView.findViewById(R.id.viewFirst);
				holder.lastDivider = convertView.findViewById(R.id.viewLast);
				holder.titleImage.setVisibility(View.VISIBLE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (items != null && items.size() > 0) {
				// A row starts a section when it is the first row whose upper-cased first
				// pinyinShort character equals this row's first character. For example, rows "WL",
				// "WM", "ZS" get headers on rows 0 and 2 only.
				int section = getSectionForPosition(position);
				// Show the catalog header only on the first item of each section
				if (position == getPositionForSection(section)) {
					holder.catalogText.setVisibility(View.VISIBLE);
					if (isSearching) {
						holder.catalogText.setVisibility(View.GONE);
					} else {
						holder.catalogText.setVisibility(View.VISIBLE);
					}
					// Row 0 always gets the fixed ★ label and the top divider, whatever its
					// letter; other header rows get their letter from getSectionLetter.
					if (position == 0) {
						holder.catalogText.setText("★老师分组");
						holder.firstDivider.setVisibility(View.VISIBLE);
					} else {
						holder.firstDivider.setVisibility(View.GONE);
						// Requires a non-empty pinyinShort here, as substring(0, 1) throws on an
						// empty string.
						String catLetter = getSectionLetter(item
								.getPinyinShort().substring(0, 1));
						// Members with permission 2 and a non-zero type get the letter followed by
						// the student-group label.
						if (item.getPermission() == 2 && item.getType() != 0) {
							holder.catalogText.setText(catLetter + " 学生分组");
						} else {
							holder.catalogText.setText(catLetter);
						}
					}
				} else {
					holder.catalogText.setVisibility(View.GONE);
				}
				com.bumptech.glide.Glide.with(getActivity())
						.load(item.getAvatar())
						.centerCrop()
						.placeholder(R.drawable.avatar_loading)
						.into(holder.titleImage);
				holder.titleText.setText(item.getRealName());
				// The bottom divider is hidden only on the last row.
				if (position == items.size() - 1) {
					holder.lastDivider.setVisibility(View.GONE);
				} else {
					holder.lastDivider.setVisibility(View.VISIBLE);
				}
			} else {
				System.out.println("----list----null--------");
			}

			return convertView;
		}

		@Override
		public Object[] getSections() {
			return null;
		}

		@Override
		public int getPositionForSection(int section) {
			// Linear scan that returns the first matching row, or -1 when no row starts with that
			// character; rows with an empty pinyinShort are skipped.
			for (int i = 0; i < getCount(); i++) {
				String name = items.get(i).getPinyinShort();
				if (!TextUtils.isEmpty(name)) {
					char firstChar = name.toUpperCase().charAt(0);
					if (firstChar == section) {
						return i;
					}
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			// Returns the raw first character, not upper-cased, or -1 for a null or empty
			// pinyinShort.
			if (items.get(position).getPinyinShort() != null
					&& items.get(position).getPinyinShort().length() > 0) {
				return items.get(position).getPinyinShort().charAt(0);
			} else {
				return -1;
			}
		}

		private String getSectionLetter(String pinyinShort) {
			// Trims, takes the first character and upper-cases it. A letter returns itself, for
			// example " z" gives "Z", and any other character, for example "3", gives "★".
			String catLetter = pinyinShort.trim().substring(0, 1).toUpperCase();
			if (catLetter.matches("[A-Z]")) {
				return catLetter;
			} else if (catLetter.matches("[a-z]")) {
				return catLetter.toUpperCase();
			} else {
				if (catLetter == null || catLetter.equals("")) {
					return "#";
				} else {
					return "★";
				}
			}
		}

		class ViewHolder {
			TextView catalogText;
			TextView titleText;
			ImageView titleImage;
			View firstDivider;
			View lastDivider;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode 66 is handled, reading the "ID" extra, so data must be non-null in that
		// case.
		switch (resultCode) {
		case 66:
			String studentId = data.getStringExtra("ID");
			System.out.println(studentId);
			break;
		}
	}
}
