/*
 * List row for one news entry: an avatar, a user name, a date, either rich-text content or a like
 * icon, and a quoted part shown either as text or as an image. setContent and showLikeIcon toggle
 * the same pair of views, as do setQuotoText and setQuotoImage, so whichever call comes last
 * decides what the row shows. Views are bound once after inflation and released by recycle.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;
import com.torreto.lexue.parent.archon.RichTextArchon;

/**
 * Represents the "News Item" component.
 * 
 */
public class NewsItemView extends InflatedRelativeLayout implements Recyclable {
	/**
	 * Filled by bindViews and cleared by recycle, so setters must not be called after recycle.
	 */
	private ImageView avatarView;
	private TextView userNameText;
	private TextView contentText;
	private ImageView likeIcon;
	private TextView dateText;
	private TextView quotoText;
	private ImageView quotoImage;

	public NewsItemView(Context context) {
		super(context, R.layout.list_item_circle_news);
		bindViews();
	}

	private void bindViews() {
		avatarView = (ImageView) findViewById(R.id.imageListItemCircleNewsAvatar);
		userNameText = (TextView) findViewById(R.id.textListItemCircleNewsUser);
		contentText = (TextView) findViewById(R.id.textListItemCircleNewsContent);
		likeIcon = (ImageView) findViewById(R.id.imageListItemCircleNewsLike);
		dateText = (TextView) findViewById(R.id.textListItemCircleNewsDate);
		quotoText = (TextView) findViewById(R.id.textListItemCircleNewsQuoto);
		quotoImage = (ImageView) findViewById(R.id.imageListItemCircleNewsQuoto);
	}

	public void setAvatar(String avatar) {
		if (BaseActivity.isContextAlive(getContext())) {
			com.bumptech.glide.Glide.with(getContext()).load(avatar).centerCrop().crossFade()
					.placeholder(R.drawable.avatar_loading).into(avatarView);
		}
	}

	public void setUser(String userName) {
		userNameText.setText(userName);
	}

	public void setContent(String content) {
		// Clearing first drops any earlier text before RichTextArchon renders the new content. The
		// content is then shown and the like icon hidden.
		contentText.setText("");
		RichTextArchon.setRichText(contentText, //
				content, 0, true, false, false);
		contentText.setVisibility(View.VISIBLE);
		likeIcon.setVisibility(View.GONE);
	}

	public void showLikeIcon() {
		contentText.setVisibility(View.GONE);
		likeIcon.setVisibility(View.VISIBLE);
	}

	public void setDate(String date) {
		dateText.setText(date);
	}

	public void setQuotoText(String quoto) {
		quotoText.setText("");
		RichTextArchon.setRichText(quotoText, //
				quoto, 0, true, false, false);
		quotoText.setVisibility(View.VISIBLE);
		quotoImage.setVisibility(View.GONE);
	}

	/**
	 * Switches the quote area to image mode before starting the Glide load, which uses
	 * R.drawable.no as its placeholder.
	 */
	public void setQuotoImage(String image) {
		quotoText.setVisibility(View.GONE);
		quotoImage.setVisibility(View.VISIBLE);
		com.bumptech.glide.Glide.with(getContext()).load(image).centerCrop().crossFade()
				.placeholder(R.drawable.no).into(quotoImage);
	}

	@Override
	public void recycle() {
		avatarView = null;
		userNameText = null;
		contentText = null;
		likeIcon = null;
		dateText = null;
		quotoText = null;
		quotoImage = null;
	}
}
