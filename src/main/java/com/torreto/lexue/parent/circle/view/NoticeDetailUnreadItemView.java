/*
 * Grid cell for the unread list on a notice detail page, showing one person's avatar and name. The
 * constructor inflates the layout and binds both views, which the setters fill until recycle
 * clears them.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;

public class NoticeDetailUnreadItemView extends InflatedRelativeLayout implements Recyclable {
	private ImageView avatarView;
	private TextView nameView;

	/**
	 * 设置名单头像
	 * 
	 * @param url
	 *            名单头像url
	 */
	public void setAvatar(String url) {
		// Glide loads the avatar with a centre crop only while BaseActivity.isContextAlive accepts
		// the context; otherwise the call does nothing.
		if (BaseActivity.isContextAlive(getContext())) {
			Glide.with(getContext()).load(url).centerCrop().crossFade().placeholder(R.drawable.avatar_loading)
					.into(avatarView);
		}
	}

	/**
	 * 设置名单姓名
	 * 
	 * @param name
	 *            名单姓名
	 */
	public void setName(String name) {
		nameView.setText(name);
	}

	public NoticeDetailUnreadItemView(Context context) {
		super(context, R.layout.grid_item_notice_detail_unread);
		bindViews();
	}

	private void bindViews() {
		avatarView = (ImageView) findViewById(R.id.imageGridItemNoticeDetialUnreadAvatar);
		nameView = (TextView) findViewById(R.id.textGridItemNoticeDetialUnreadName);
	}

	@Override
	public void recycle() {
		// Both setters throw NullPointerException after this.
		avatarView = null;
		nameView = null;
	}
}
