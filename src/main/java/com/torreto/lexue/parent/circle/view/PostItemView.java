/*
 * Album-style list row for one post, with a date column and a body. The date column shows either a
 * day and month or an alias. The body is either a content block (up to four thumbnails, an image
 * count and rich text) or a link block (title, icon, text). setMode chooses which block is
 * visible, and setOnContentClickListener wires one listener to both. setContentImages picks an
 * arrangement by image count, sizes each ImageView from two dimension values and loads the
 * thumbnails with Glide.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.archon.RichTextArchon;
import com.torreto.lexue.parent.model.ImageModel;

import java.util.List;

/**
 * Represents the "Album Item" component.
 * 
 */
public class PostItemView extends InflatedRelativeLayout implements Recyclable {
	/**
	 * Values for setMode; any value other than MODE_CONTENT shows the link block.
	 */
	public static final int MODE_CONTENT = 0;
	public static final int MODE_LINK = 1;

	/**
	 * Drawable resources callers can pass to setLinkIcon, or as the placeholder for loadLinkIcon.
	 */
	public static final int ICON_HOMEWORK = R.drawable.circle_post_item_homework_icon;
	public static final int ICON_NOTICE = R.drawable.circle_post_item_notice_icon;
	public static final int ICON_VOTE = R.drawable.circle_post_item_vote_icon;
	public static final int ICON_LINK = R.drawable.circle_post_item_link_icon;
	public static final int ICON_ANNOTATION = R.drawable.circle_post_item_annotation_icon;
	public static final int ICON_READ = R.drawable.circle_post_item_read_icon;

	/**
	 * Read once at class load from LeXue's resources, so later resource changes do not update
	 * them. The unit size gives both sides of a square cell; the border size gives the single
	 * image and the height of wide cells.
	 */
	private static final int IMAGE_UNIT_SIZE = LeXue.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.circle_album_item_content_image_unit_size);
	private static final int IMAGE_BORDER_SIZE = LeXue.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.circle_album_item_content_image_border_size);

	/**
	 * Format strings read once at class load: DATE_MONTH_FORMAT receives the month number and
	 * IMAGE_COUNT_FORMAT the image count.
	 */
	private static final String DATE_MONTH_FORMAT = LeXue.getInstance().getString(
			R.string.circle_album_content_date_month);
	private static final String IMAGE_COUNT_FORMAT = LeXue.getInstance().getString(
			R.string.circle_album_content_image_count);

	private View blankView;
	private RelativeLayout dateLayout;
	private TextView dayText;
	private TextView monthText;

	/**
	 * Four fixed image slots; clearImages and the arrangements decide which of them receive a
	 * drawable, not which are visible.
	 */
	private RelativeLayout contentLayout;
	private RelativeLayout imagesLayout;
	private ImageView imageOne;
	private ImageView imageTwo;
	private ImageView imageThree;
	private ImageView imageFour;
	private TextView contentText;
	private TextView imageCountText;

	private RelativeLayout linkLayout;
	private TextView linkTitleText;
	private ImageView linkIconView;
	private TextView linkText;

	public PostItemView(Context context) {
		super(context, R.layout.list_item_circle_album);
		bindViews();
	}

	protected void bindViews() {
		blankView = findViewById(R.id.viewListItemCircleAlbumBlank);
		dateLayout = (RelativeLayout) findViewById(R.id.layoutListItemCircleAlbumDate);
		dayText = (TextView) findViewById(R.id.textListItemCircleAlbumDateDay);
		monthText = (TextView) findViewById(R.id.textListItemCircleAlbumDateMonth);

		contentLayout = (RelativeLayout) findViewById(R.id.layoutListItemCircleAlbumContent);
		imagesLayout = (RelativeLayout) findViewById(R.id.layoutListItemCircleAlbumContentImage);
		imageOne = (ImageView) findViewById(R.id.imageListItemCircleAlbumContentImageOne);
		imageTwo = (ImageView) findViewById(R.id.imageListItemCircleAlbumContentImageTwo);
		imageThree = (ImageView) findViewById(R.id.imageListItemCircleAlbumContentImageThree);
		imageFour = (ImageView) findViewById(R.id.imageListItemCircleAlbumContentImageFour);
		contentText = (TextView) findViewById(R.id.textListItemCircleAlbumContent);
		imageCountText = (TextView) findViewById(R.id.textListItemCircleAlbumContentImageCount);

		linkLayout = (RelativeLayout) findViewById(R.id.layoutListItemCircleAlbumLink);
		linkTitleText = (TextView) findViewById(R.id.textListItemCircleAlbumLinkTitle);
		linkIconView = (ImageView) findViewById(R.id.imageListItemCircleAlbumLinkIcon);
		linkText = (TextView) findViewById(R.id.textListItemCircleAlbumLinkText);
	}

	public void setDateVisible(boolean isVisible) {
		dateLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		blankView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * setDate and setDateAilas write the same two fields, so the last call wins.
	 */
	public void setDateAilas(String text) {
		dayText.setText(text);
		monthText.setText("");
	}

	public void setDate(int month, int day) {
		// Day is zero-padded to two digits, so day 5 shows "05"; the month goes through
		// DATE_MONTH_FORMAT.
		dayText.setText(String.format("%02d", day));
		monthText.setText(String.format(DATE_MONTH_FORMAT, month));
	}

	public void setMode(int mode) {
		if (mode == MODE_CONTENT) {
			contentLayout.setVisibility(View.VISIBLE);
			linkLayout.setVisibility(View.GONE);
		} else {
			contentLayout.setVisibility(View.GONE);
			linkLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Toggles only the link block and leaves the content block as setMode left it.
	 */
	public void setLinkVisible(boolean isVisible) {
		linkLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public void setContentImages(List<ImageModel> images) {
		// A null or empty list hides the image area, blanks the count and clears all four slots.
		// Otherwise the count shows the full size, but at most four thumbnails are placed. For
		// example, 7 images format 7 into IMAGE_COUNT_FORMAT and take the four-image branch with
		// the first four.
		if (images != null && images.size() > 0) {
			imagesLayout.setVisibility(View.VISIBLE);
			int size = images.size();
			imageCountText.setText(String.format(IMAGE_COUNT_FORMAT, size));
			if (size == 1) {
				setSingleImage(images.get(0).getThumb());
			} else if (size == 2) {
				setTwoImages(images.get(0).getThumb(), images.get(1).getThumb());
			} else if (size == 3) {
				setThreeImages(images.get(0).getThumb(), images.get(1).getThumb(), images.get(2).getThumb());
			} else {
				setFourImages(images.get(0).getThumb(), images.get(1).getThumb(), images.get(2).getThumb(),
						images.get(3).getThumb());
			}
		} else {
			imagesLayout.setVisibility(View.GONE);
			imageCountText.setText("");
			clearImages();
		}
	}

	/**
	 * Each arrangement clears all slots first, so thumbnails from an earlier binding do not remain
	 * in slots the new arrangement leaves unused. One image uses only slot one, border by border.
	 */
	private void setSingleImage(String one) {
		clearImages();
		layoutSmall(imageOne);
		loadImage(imageOne, one);
	}

	private void setTwoImages(String one, String two) {
		clearImages();
		layoutRect(imageOne);
		layoutRect(imageTwo);
		loadImage(imageOne, one);
		loadImage(imageTwo, two);
	}

	/**
	 * Slot three stays empty: slot one is wide (unit by border) and slots two and four are unit
	 * squares.
	 */
	private void setThreeImages(String one, String two, String three) {
		clearImages();
		layoutRect(imageOne);
		layoutUnit(imageTwo);
		layoutUnit(imageFour);
		loadImage(imageOne, one);
		loadImage(imageTwo, two);
		loadImage(imageFour, three);
	}

	private void setFourImages(String one, String two, String three, String four) {
		clearImages();
		layoutUnit(imageOne);
		layoutUnit(imageTwo);
		layoutUnit(imageThree);
		layoutUnit(imageFour);
		loadImage(imageOne, one);
		loadImage(imageTwo, two);
		loadImage(imageThree, three);
		loadImage(imageFour, four);
	}

	private void clearImages() {
		imageOne.setImageDrawable(null);
		imageTwo.setImageDrawable(null);
		imageThree.setImageDrawable(null);
		imageFour.setImageDrawable(null);
	}

	/**
	 * Sizes are width by height: small is border by border, rect is unit by border, unit is unit
	 * by unit.
	 */
	private void layoutSmall(ImageView imageView) {
		setLayoutSize(imageView, IMAGE_BORDER_SIZE, IMAGE_BORDER_SIZE);
	}

	private void layoutRect(ImageView imageView) {
		setLayoutSize(imageView, IMAGE_UNIT_SIZE, IMAGE_BORDER_SIZE);
	}

	private void layoutUnit(ImageView imageView) {
		setLayoutSize(imageView, IMAGE_UNIT_SIZE, IMAGE_UNIT_SIZE);
	}

	/**
	 * The cast requires each image view to sit directly in a RelativeLayout. Reassigning the
	 * changed params requests a new layout pass.
	 */
	private void setLayoutSize(ImageView imageView, int width, int height) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
		params.width = width;
		params.height = height;
		imageView.setLayoutParams(params);
	}

	private void loadImage(ImageView imageView, String url) {
		// Thumbnails load only while BaseActivity.isContextAlive accepts the context,
		// center-cropped with a cross-fade and R.drawable.no as placeholder. Otherwise the slot
		// stays cleared by the arrangement.
		if (BaseActivity.isContextAlive(getContext())) {
			com.bumptech.glide.Glide.with(getContext()).load(url).centerCrop().crossFade()
					.placeholder(R.drawable.no).into(imageView);
		}
	}

	public void setContentText(String text) {
		// The text is cleared before either branch, so a null or empty value leaves nothing behind
		// in the hidden view.
		contentText.setText("");
		if (TextUtils.isEmpty(text)) {
			contentText.setVisibility(View.GONE);
		} else {
			contentText.setVisibility(View.VISIBLE);
			RichTextArchon.setRichText(contentText, //
					text, 0, true, false, false);
		}
	}

	/**
	 * Same null-or-empty handling as setContentText, applied to the link title.
	 */
	public void setLinkTitle(String title) {
		linkTitleText.setText("");
		if (TextUtils.isEmpty(title)) {
			linkTitleText.setVisibility(View.GONE);
		} else {
			linkTitleText.setVisibility(View.VISIBLE);
			RichTextArchon.setRichText(linkTitleText, //
					title, 0, true, false, false);
		}
	}

	public void setLinkIcon(int resId) {
		linkIconView.setImageResource(resId);
	}

	/**
	 * Skips the load when the context is not alive. With resId 0, R.drawable.no is the placeholder
	 * instead.
	 */
	public void loadLinkIcon(String url, int resId) {
		if (BaseActivity.isContextAlive(getContext())) {
			com.bumptech.glide.Glide.with(getContext()).load(url).centerCrop().crossFade()
					.placeholder(resId == 0 ? R.drawable.no : resId).into(linkIconView);
		}
	}

	public void setLinkText(String text) {
		linkText.setText(text);
	}

	/**
	 * One listener serves both blocks, so it fires on whichever block setMode made visible.
	 */
	public void setOnContentClickListener(OnClickListener listener) {
		contentLayout.setOnClickListener(listener);
		linkLayout.setOnClickListener(listener);
	}

	@Override
	public void recycle() {
		// Drops every bound view reference, after which no setter may be used.
		blankView = null;
		dateLayout = null;
		dayText = null;
		monthText = null;

		contentLayout = null;
		imagesLayout = null;
		imageOne = null;
		imageTwo = null;
		imageThree = null;
		imageFour = null;
		contentText = null;
		imageCountText = null;

		linkLayout = null;
		linkTitleText = null;
		linkIconView = null;
		linkText = null;
	}
}
