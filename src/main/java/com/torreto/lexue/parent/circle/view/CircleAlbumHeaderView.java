/*
 * Header of the circle album list, showing a wall image, an avatar and a name. The constructor
 * inflates the layout and binds the views, and the setters fill them. Images load through Glide
 * with a centre crop and cross fade. Avatar clicks go to a cover button over the avatar, not to
 * the avatar image itself.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;

public class CircleAlbumHeaderView extends InflatedRelativeLayout implements Recyclable {
	private ImageView wallView;
	private ImageView avatarView;
	private ImageButton avatarCoverButton;
	private TextView nameView;

	public CircleAlbumHeaderView(Context context) {
		super(context, R.layout.list_header_circle_album);
		bindViews();
	}

	/**
	 * 设置墙图片
	 * 
	 * @param url
	 *            墙url
	 */
	public void setWall(String url) {
		// Loads only while BaseActivity.isContextAlive accepts the view's context; otherwise the
		// wall keeps its current image. A failed load shows the default wall drawable.
		if (BaseActivity.isContextAlive(getContext())) {
			Glide.with(getContext()).load(url).centerCrop().crossFade().placeholder(R.drawable.no)
					.error(R.drawable.circle_album_wall).into(wallView);
		}
	}

	/**
	 * 设置头像
	 * 
	 * @param url
	 *            头像url
	 */
	public void setAvatar(String url) {
		if (BaseActivity.isContextAlive(getContext())) {
			// Same alive-context guard as setWall, but no error drawable is given here.
			Glide.with(getContext()).load(url).centerCrop().crossFade()
					.placeholder(R.drawable.avatar_loading).into(avatarView);
		}
	}

	/**
	 * 设置墙图片的点击事件
	 * 
	 * @param listener
	 *            OnClickListener对象
	 */
	public void setOnWallClickListener(OnClickListener listener) {
		wallView.setOnClickListener(listener);
	}

	/**
	 * 设置头像的点击事件
	 * 
	 * @param listener
	 *            OnClickListener对象
	 */
	public void setOnAvatarClickListener(OnClickListener listener) {
		avatarCoverButton.setOnClickListener(listener);
	}

	/**
	 * 设置姓名
	 * 
	 * @param name
	 *            姓名
	 */
	public void setName(String name) {
		nameView.setText(name);
		// Fake bold is applied to the text paint on each call, so the name renders bold even when
		// the layout's typeface is not.
		nameView.getPaint().setFakeBoldText(true);
	}

	protected void bindViews() {
		wallView = (ImageView) findViewById(R.id.imageListHeaderCircleAlbumWall);
		avatarView = (ImageView) findViewById(R.id.imageListHeaderCircleAlbumAvatar);
		avatarCoverButton = (ImageButton) findViewById(R.id.buttonListHeaderCircleAlbumAvatarCover);
		nameView = (TextView) findViewById(R.id.imageListHeaderCircleAlbumName);
	}

	@Override
	public void recycle() {
		// Any setter called after this throws NullPointerException.
		wallView = null;
		avatarView = null;
		avatarCoverButton = null;
		nameView = null;
	}
}
