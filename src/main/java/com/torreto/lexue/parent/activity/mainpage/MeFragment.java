/*
 * Builds the Me tab: the user's avatar and name from TeacherSession, shortcut rows to user
 * settings, system settings and the photo album, and a grid of linked students that ends in a
 * placeholder cell. Students are fetched through DataService with StudentListCallback, which
 * refills the list this fragment shares with its adapter. The fragment registers a
 * TabSelectedListener so the activity can trigger a reload. showUnbindDialog builds a confirm
 * dialog whose OK button sends the unbind request through unbindStudent and StudentDeleteCallback.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseFragment;
import com.torreto.lexue.parent.activity.circle.CircleMyAlbumActivity;
import com.torreto.lexue.parent.activity.system.SystemSettingActivity;
import com.torreto.lexue.parent.activity.user.UserSettingActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.api.WaitCooperator;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.ClassModel;
import com.torreto.lexue.parent.model.StudentNewModel;
import com.torreto.lexue.parent.module.RoundedCornersTransformation;
import com.torreto.lexue.parent.tools.CustomDialog;
import com.torreto.lexue.parent.tools.ScrollViewGridView;
import com.torreto.lexue.parent.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends BaseFragment implements View.OnClickListener {

	private View				  rootView3;
	private ScrollViewGridView	      gridView;
	/**
	 * Shared by reference with StudentAdapter and cleared and refilled by StudentListCallback. It
	 * is created empty in onViewCreated, so it is null until the view exists.
	 */
	List<StudentNewModel>	           studentList;
	StudentAdapter	  adapter;
	private ImageView	              headImage;
	private TextView	              nameText;
	/**
	 * Set in onCreateView by casting the host, so this fragment must be hosted by
	 * MainFragmentActivity or the cast throws ClassCastException.
	 */
	MainFragmentActivity	           parentActivity;

	public static final String CLASS_MODEL_KEY = "CLASSMODEL";
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.torreto.lexue.parent.activity.base.BaseFragment#onCreateView(android
	 * .view.LayoutInflater, android.view.ViewGroup,
	 * android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		parentActivity = (MainFragmentActivity) getActivity();
		rootView3 = inflater.inflate(R.layout.fragment_me, container, false);
		return rootView3;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters here. findViews locates gridView, and initStudentList must create the list
		// before initAdapter hands it to the adapter; loadStudents then fills it asynchronously.
		findViews();
		initStudentList();
		initAdapter();
		// loadMode 0 keeps any existing session student selection; the selection is rebuilt only
		// when none is set yet.
		loadStudents(0);

		parentActivity.setMeListener(new TabSelectedListener(this));
	}

	private void initAdapter() {
		adapter = new StudentAdapter(getActivity(), studentList);
		gridView.setAdapter(adapter);
	}

	private void initStudentList() {
		studentList = new ArrayList<StudentNewModel>();
	}

	private void findViews() {
		gridView = (ScrollViewGridView) rootView3.findViewById(R.id.meGridview);
		LinearLayout personSetLinear = (LinearLayout) rootView3.findViewById(R.id.mePersonSetLinear);
		LinearLayout setLinear = (LinearLayout) rootView3.findViewById(R.id.meSetLinear);
		LinearLayout photoLinear = (LinearLayout) rootView3.findViewById(R.id.mePhotoLinear);
		LinearLayout favoriteLayout = (LinearLayout) rootView3.findViewById(R.id.meMyFavorite);
		headImage = (ImageView) rootView3.findViewById(R.id.meHeadImageView);
		nameText = (TextView) rootView3.findViewById(R.id.meNameTv);

		// Avatar and name are set only when a teacher is in session; otherwise the layout defaults
		// stay.
		if (TeacherSession.getTeacher() != null) {
			com.bumptech.glide.Glide.with(getActivity()).load(TeacherSession.getTeacher().getAvatar()).centerCrop().placeholder(R.drawable.avatar_loading).into(headImage);
		}

		if (TeacherSession.getTeacher() != null && TeacherSession.getTeacher().getRealName() != null) {
			nameText.setText(TeacherSession.getTeacher().getRealName());
		}

		photoLinear.setOnClickListener(this);
		setLinear.setOnClickListener(this);
		personSetLinear.setOnClickListener(this);
		favoriteLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		// The two settings rows use startActivityForResult with request code 1000 so that
		// onActivityResult can react. The album opens without a result, and the favorites row only
		// shows a fixed toast text.
		switch (arg0.getId()) {
		case R.id.mePersonSetLinear:
			startActivityForResult(new Intent(getActivity(), UserSettingActivity.class), 1000);
			break;
		case R.id.meMyFavorite:
			ToastHelper.showShortToast("功能即将上线");
			break;
		case R.id.mePhotoLinear:
			startActivity(new Intent(getActivity(), CircleMyAlbumActivity.class));
			break;
		case R.id.meSetLinear:
			startActivityForResult(new Intent(getActivity(), SystemSettingActivity.class), 1000);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode alone: 100 finishes the host activity, 66 reloads the avatar from
		// the session, and any other code does nothing.
		switch (resultCode) {
		case 100:
			getActivity().finish();
			break;
		case 66:
			System.out.println("------onActivityResult-------------");
			if (TeacherSession.getTeacher() != null && TeacherSession.getTeacher().getAvatar() != null) {
				com.bumptech.glide.Glide.with(getActivity()).load(TeacherSession.getTeacher().getAvatar()).centerCrop().placeholder(R.drawable.avatar_loading).into(headImage);
				parentActivity.selectedClassId = TeacherSession.getTeacher().getAvatar();
			}
			break;
		default:
			break;
		}
	}

	void loadStudents(int loadMode) {
		// Each request gets a new WaitCooperator, which is handed to StudentListCallback together
		// with loadMode.
		DataService.User.getUserParentStudents(new StudentListCallback(this, new WaitCooperator(parentActivity), loadMode));
	}

	/**
	 * Grid adapter over the student list. Its last entry is the placeholder appended by
	 * StudentListCallback, not a real student.
	 */
	class StudentAdapter extends BaseAdapter {
		private LayoutInflater	inflater;
		private Context	context;
		List<StudentNewModel>	students;
		final MeFragment	owner = MeFragment.this;

		public StudentAdapter(Context context, List<StudentNewModel> studentList) {
			this.context = context;
			this.students = studentList;
			this.inflater = LayoutInflater.from(context);
		}

		/**
		 * Only swaps the reference, so callers must call notifyDataSetChanged afterwards, as
		 * StudentListCallback does.
		 */
		public void updateData(List<StudentNewModel> list) {
			this.students = list;
		}

		@Override
		public int getCount() {
			return students.size();
		}

		@Override
		public Object getItem(int position) {
			return students.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, so an id follows the position, not the student.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Recycled cells keep their ViewHolder in the view tag, so findViewById runs only when
			// a new cell is inflated.
			if (null == convertView) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.me_gridview_adapter, parent, false);
				viewHolder.avatarImage = (ImageView) convertView.findViewById(R.id.meGridAdapterImage);
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.meGridAdapterTv);
				viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.meGridAdapterLinear);
				viewHolder.dotImage = (ImageView) convertView.findViewById(R.id.meGridAdapterDotImage);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.itemLayout.setTag(position + "");

			// The name is set only when it is non-null. An avatar URL that is null or empty loads
			// the avatar_loading drawable instead.
			if (students.get(position).getRealName() != null) {
				viewHolder.nameText.setText(students.get(position).getRealName());
			}
			if (students.get(position).getAvatar() != null && students.get(position).getAvatar().length() > 0) {
				com.bumptech.glide.Glide.with(context).load(students.get(position).getAvatar()).centerCrop().placeholder(R.drawable.avatar_loading).transform(new RoundedCornersTransformation(getContext(), 0.05f)).into(viewHolder.avatarImage);
			} else {
				com.bumptech.glide.Glide.with(context).load(Integer.valueOf(R.drawable.avatar_loading)).centerCrop().transform(new RoundedCornersTransformation(getContext(), 0.05f)).into(viewHolder.avatarImage);
			}

			// the last cell is the "add child" entry and cannot be unbound
			if (position == students.size() - 1) {
				// The placeholder cell replaces the avatar just loaded with me_picture2 and hides
				// its dot.
				com.bumptech.glide.Glide.with(context).load(Integer.valueOf(R.drawable.me_picture2)).centerCrop().transform(new RoundedCornersTransformation(getContext(), 0.05f)).into(viewHolder.avatarImage);
				viewHolder.dotImage.setVisibility(View.GONE);
				// The long-click listener is cleared explicitly because a recycled cell may still
				// carry one from a student row.
				viewHolder.itemLayout.setOnLongClickListener(null);
			} else {
				viewHolder.itemLayout.setOnLongClickListener(new StudentLongClickListener(this, position));
			}

			// Every cell, including real students, gets an AddStudentClickListener bound to its
			// position.
			viewHolder.itemLayout.setOnClickListener(new AddStudentClickListener(this, position));
			return convertView;
		}

		class ViewHolder {
			ImageView	avatarImage;
			TextView  nameText;
			LinearLayout	itemLayout;
			ImageView	dotImage;
		}
	}

	/**
	 * Recreated on each showUnbindDialog call. DialogOkClickListener and DialogCancelClickListener
	 * dismiss it through this field.
	 */
	CustomDialog	          unbindDialog;
	private TextView	        placeholderText;

	/**
	 * Shows a confirm dialog that touches outside it do not cancel. The message edit field is
	 * hidden, the title names the student only when studentName is non-null, and the OK button
	 * carries studentId.
	 */
	public void showUnbindDialog(int studentId, String studentName) {
		unbindDialog = new CustomDialog(parentActivity, R.style.MyDialog);
		unbindDialog.setContentView(R.layout.dialog);
		unbindDialog.setCanceledOnTouchOutside(false);
		unbindDialog.show();
		TextView titileTv = (TextView) unbindDialog.findViewById(R.id.titileTv);
		Button cancelButton = (Button) unbindDialog.findViewById(R.id.dialogCancel);
		Button okButton = (Button) unbindDialog.findViewById(R.id.dialogOk);
		((EditText) unbindDialog.findViewById(R.id.dialogMessageEdit)).setVisibility(View.GONE);
		if (studentName != null) {
			titileTv.setText("您确定解除与" + studentName + "的关联关系么？");
		}

		cancelButton.setOnClickListener(new DialogCancelClickListener(this));

		okButton.setOnClickListener(new DialogOkClickListener(this, studentId));
	}

	/**
	 * StudentDeleteCallback receives the fragment, a new WaitCooperator and the studentId.
	 */
	final void unbindStudent(int studentId) {
		DataService.User.userUnBindStudent(studentId, new StudentDeleteCallback(this, new WaitCooperator(parentActivity), studentId));
	}

	/**
	 * Stores the first student and the first class of that student with a
	 * non-zero status as the current session selection.
	 */
	void saveStudentSession(List<StudentNewModel> list) {
		// A null or empty list leaves both session ids unchanged.
		if (list != null && list.size() > 0) {
			TeacherSession.currentStudentId = list.get(0).getId();
			if (list.get(0).getClasses() != null && list.get(0).getClasses().size() > 0) {
				for (int i = 0; i < list.get(0).getClasses().size(); i++) {
					// Example: classes with statuses [0, 2] and ids [7, 9] give currentClassId 9.
					// A single class with status 0 gives -1 at once, and a longer list where every
					// status is 0 falls through to -1 after the loop.
					if (((ClassModel) list.get(0).getClasses().get(i)).getStatus() != 0) {
						TeacherSession.currentClassId = ((ClassModel) list.get(0).getClasses().get(i)).getId();
						return;
					} else if (list.get(0).getClasses().size() == 1) {
						TeacherSession.currentClassId = -1;
						return;
					}
				}
				TeacherSession.currentClassId = -1;
			} else {
				// A first student with a null or empty class list also gets -1.
				TeacherSession.currentClassId = -1;
			}
		}
	}
}
