/*
 * A message list row that inflates its layout and caches five child views in the constructor.
 * Setters push a name, title, date, read flag and avatar into those views. Recycle drops every
 * cached reference, so no setter may run after it. The avatar is loaded through Glide only while
 * the view's context is still alive.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;

public class FindMessageItemView extends InflatedRelativeLayout implements Recyclable {

	private ImageView avatarView;
	private TextView nameView;
	private TextView titleView;
	private TextView dateView;
	private TextView readStatusView;

	public FindMessageItemView(Context context) {
		super(context, R.layout.adapter_find_message_listitem);

		bindViews();
	}

	private void bindViews() {

		avatarView = (ImageView) findViewById(R.id.imgFindMessageAdapterHead);
		nameView = (TextView) findViewById(R.id.textFindMessageAdapterName);
		titleView = (TextView) findViewById(R.id.textFindMessageAdapterContent);
		dateView = (TextView) findViewById(R.id.textFindMessageAdapterTime);
		readStatusView = (TextView) findViewById(R.id.messageAdapterIsReadTv);

	}

	/**
	 * Nothing is loaded once BaseActivity.isContextAlive reports the context gone. Otherwise the
	 * loading avatar shows until Glide delivers the image, which then cross-fades in.
	 */
	public void setHeadImg(String headImg) {
		if (BaseActivity.isContextAlive(getContext())) {
			com.bumptech.glide.Glide.with(getContext()).load(headImg).placeholder(R.drawable.avatar_loading).fitCenter().crossFade().into(avatarView);
		}
	}

	public void setRealName(String name) {
		nameView.setText(name);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setDate(String date) {
		dateView.setText(date);
	}

	@Override
	public void recycle() {

		avatarView = null;
		nameView = null;
		titleView = null;
		dateView = null;
		readStatusView = null;

	}

	/**
	 * The flag picks both label and colour: read uses the find_text colour, unread uses me_red.
	 * Colours come from the passed context's resources, not from the view's own context.
	 */
	public void setReadStatus(boolean isRead, Context context) {
		if (isRead) {
			readStatusView.setTextColor(context.getResources().getColor(R.color.find_text));
			readStatusView.setText("(已读)");
		} else {
			readStatusView.setTextColor(context.getResources().getColor(R.color.me_red));
			readStatusView.setText("(未读)");
		}
	}

}
