/*
 * Folder row for the photo picker, supplying the views that FolderLayoutImpl requires. The
 * constructor binds the name, count, cover photo and selection views from the inflated layout. The
 * getters return those references, and the setters swap them for other views.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.widget.InflatedLinearLayout;
import com.torreto.utils.photopicker.adapter.FolderLayoutImpl;

/**
 * 相册列表条目布局实现类
 */
public class PhotoPickerFolderItemView extends InflatedLinearLayout implements FolderLayoutImpl {
	private TextView nameView, numberView;
	private ImageView photoView, selectView;

	public PhotoPickerFolderItemView(Context context) {
		super(context, R.layout.list_item_photo_picker_folder);
		bindViews();
	}

	/**
	 * Runs once, from the constructor, so each getter returns a view from this layout unless a
	 * setter has replaced it. An id absent from the layout leaves that field null.
	 */
	private void bindViews() {
		nameView = (TextView) findViewById(R.id.textListItemPhotoPickerFolderName);
		numberView = (TextView) findViewById(R.id.textListItemPhotoPickerFolderNumber);
		photoView = (ImageView) findViewById(R.id.imageListItemPhotoPickerFolderPhoto);
		selectView = (ImageView) findViewById(R.id.imageListItemPhotoPickerFolderSelect);
	}

	@Override
	public void setNameView(TextView nameView) {
		// Replacing a reference does not move or attach any view; only later getter calls see the
		// new one.
		this.nameView = nameView;
	}

	@Override
	public TextView getNameView() {
		return nameView;
	}

	@Override
	public void setNumberView(TextView selectNumber) {
		this.numberView = selectNumber;
	}

	@Override
	public TextView getNumberView() {
		return numberView;
	}

	@Override
	public void setPhotoView(ImageView photoView) {
		this.photoView = photoView;
	}

	@Override
	public ImageView getPhotoView() {
		return photoView;
	}

	@Override
	public void setSelectView(ImageView selectView) {
		this.selectView = selectView;
	}

	@Override
	public ImageView getSelectView() {
		return selectView;
	}
}
