/*
 * Shows the profile of a teacher or a student, chosen by the userid and type intent extras.
 * initViews hides the parents section for type 0 and otherwise attaches a ParentAdapter to the
 * list. It then asks DataService.User for teacher info when type is 0 or student info when type is
 * 2, with callbacks that receive this activity. Nothing loads when userid is 0 or type has any
 * other value. ParentAdapter draws each ParentModel with name, relation, a Glide avatar and chat,
 * call and avatar listeners built with the row index.
 */
package com.torreto.lexue.parent.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.model.ParentModel;
import com.torreto.lexue.parent.model.StudentModel;

import java.util.ArrayList;

/**
 * 个人资料界面\通讯录 详情
 *
 */
public class UserPersonDetailActivity extends BaseToolbarActivity {

    /** 数据 家长信息缓存 */
    ArrayList<ParentModel>          parents;
    /** 学生信息 */
    StudentModel student;

    /** 学生姓名 */
    TextView              childNameText;
    /** 学生昵称 */
    TextView              childNickNameText;
    /** 学生层级 */
    TextView              childLevelText;
    /** 老师 或学生头像 */
    ImageView             headImage;
    /** 列表适配器 */
    ParentAdapter         adapter;
    /** 分组 */
    private LinearLayout  parentHintLayout;
    /** 列表 */
    private ListView      parentList;
    /** 列表 无数据 文字显示 */
    TextView              noParentHintText;
    /** 当前Activity */
    Activity              activity;

    /** 用户id */
    private int           userId;
    /** 类型: 老师0 学生2 */
    private int           type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_person_detail);
        activity = this;
        // The field's current value, 0 for a fresh int, is the default, so a missing extra leaves
        // userId at 0 and skips loading.
        userId = getIntent().getIntExtra("userid", userId);
        // A missing type also defaults to 0, which selects the teacher layout with the parent list
        // hidden.
        type = getIntent().getIntExtra("type", type);
        initViews();
        getContentView();
    }

    private void getContentView() {
        // This is the activity's own list; the adapter holds whatever separate list setParents is
        // given.
        parents = new ArrayList<ParentModel>();
    }

    private void initViews() {
        childNameText = (TextView) findViewById(R.id.textUserPersonDetailChildName);
        childNickNameText = (TextView) findViewById(R.id.textUserPersonDetailChildNickName);
        childLevelText = (TextView) findViewById(R.id.textUserPersonDetailChildLevel);
        headImage = (ImageView) findViewById(R.id.imgUserPersonDetailHead);
        parentHintLayout = (LinearLayout) findViewById(R.id.linearPersonDetailParentHint);
        noParentHintText = (TextView) findViewById(R.id.textAddressListNoParentHint);

        // parentList and adapter are assigned only when type is not 0, so both stay null for a
        // teacher.
        if (type != 0) {
            parentList = (ListView) findViewById(R.id.listUserPersonDetailParentList);
            adapter = new ParentAdapter(this);
            parentList.setAdapter(adapter);
        } else {
            parentHintLayout.setVisibility(View.GONE);
        }
        headImage.setOnClickListener(new AvatarClickListener(this));
        if (userId != 0) {
            switch (type) {
                case 0:
                    loadTeacherInfo(userId);
                    break;
                case 2:
                    loadStudentInfo(userId);
                    break;
            }
        }

    }

    /**
     * 加载老师信息
     * @param userid
     */
    private void loadTeacherInfo(int userid) {
        DataService.User.getClassTeacherInfo(userid, new TeacherInfoCallback(this));
    }

    /**
     * 加载学生信息
     * @param id
     */
    private void loadStudentInfo(int id) {
        DataService.User.getClassStudentInfo(id, new StudentInfoCallback(this));
    }

    /**
     * 家长Adapter
     */
    class ParentAdapter extends BaseAdapter {
        /** 数据 */
        ArrayList<ParentModel> parents;
        /** LayoutInflater */
        private LayoutInflater inflater;
        /** 当前Activity */
        final UserPersonDetailActivity activity;

        /**
         * The adapter keeps the activity for Glide and for the row listeners.
         */
        public ParentAdapter(UserPersonDetailActivity context) {
            activity = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * 设置数据
         * @param parents
         */
        public void setParents(ArrayList<ParentModel> parents) {
            this.parents = parents;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Reports 0 until setParents supplies a list, so the ListView stays empty before data
            // arrives.
            return parents != null ? parents.size() : 0;
        }

        @Override
        public Object getItem(int index) {
            // Without a list it returns the index itself, boxed; getView is not asked for rows
            // then, because getCount is 0.
            return parents != null ? parents.get(index) : index;
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(final int index, View view, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and their child views cached in a ViewHolder tag. Recycled
            // rows reuse that holder, so every value below must be set on each bind to overwrite
            // the previous row.
            if (view == null) {
                view = inflater.inflate(R.layout.adapter_user_person_detail_parent, null);
                holder = new ViewHolder();
                holder.nameText = (TextView) view.findViewById(R.id.textUserPersonDetailAdapterParentName);
                holder.relationText = (TextView) view.findViewById(R.id.textUserPersonDetailAdapterParentShenFen);
                holder.headImage = (ImageView) view.findViewById(R.id.imgUserPersonDetailAdapterParentHead);
                holder.chatButton = (ImageView) view.findViewById(R.id.btnUserPersonDetailAdapterLiaoTian);
                holder.telButton = (ImageView) view.findViewById(R.id.btnUserPersonDetailAdapterTel);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.nameText.setText(parents.get(index).getRealName());
            holder.relationText.setText(parents.get(index).getCall());

            // Glide starts only while BaseActivity.isActivityAlive reports true, since Glide.with
            // throws for a destroyed activity. If it is skipped, a recycled row keeps its old
            // image.
            if (BaseActivity.isActivityAlive(UserPersonDetailActivity.this)) {
                Glide.with(activity).load(parents.get(index).getAvatar()).centerCrop().placeholder(R.drawable.avatar_loading)
                        .into(holder.headImage);
            }
            holder.chatButton.setImageResource(R.drawable.xq_button);
            holder.telButton.setImageResource(R.drawable.xq_buttontel);

            holder.chatButton.setTag(index);
            holder.telButton.setTag(index);
            // New listeners are created on each bind with the current index, so a recycled row
            // never acts on the position it showed before.
            holder.chatButton.setOnClickListener(new ParentChatClickListener(this, index));
            holder.telButton.setOnClickListener(new ParentCallClickListener(this, index));
            holder.headImage.setOnClickListener(new ParentAvatarClickListener(this, index));
            return view;

        }

    }

    /**
     * 家长信息
     */
    class ViewHolder {
        /** 名字 */
        TextView  nameText;
        /** 身份->親屬稱謂 */
        TextView  relationText;
        /** 头像 */
        ImageView headImage;
        /** 按钮：聊天 */
        ImageView chatButton;
        /** 按钮：打电话 */
        ImageView telButton;
    }
}
