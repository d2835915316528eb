/*
 * Grid cell for the photo picker, supplying the PhotoLayoutImpl views: the outer layout, a square
 * photo, a selection mark and a mask overlay. The constructor binds them from the inflated layout,
 * the getters hand them out, and the setters replace them. Two of the setters narrow their
 * argument to the concrete type the fields keep.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.utils.photopicker.adapter.PhotoLayoutImpl;
import com.torreto.utils.photopicker.view.SquareImageView;

/**
 * 相册网格条目布局实现类
 */
public class PhotoPickerPhotoItemView extends InflatedRelativeLayout implements PhotoLayoutImpl {
	private ImageView selectView;
	private SquareImageView photoView;
	private RelativeLayout layoutView;
	private View maskView;

	public PhotoPickerPhotoItemView(Context context) {
		super(context, R.layout.list_item_photo_picker_photo);
		bindViews();
	}

	private void bindViews() {
		layoutView = (RelativeLayout) findViewById(R.id.layoutListItemPhotoPickerPhoto);
		photoView = (SquareImageView) findViewById(R.id.imageListItemPhotoPickerPhoto);
		selectView = (ImageView) findViewById(R.id.imageListItemPhotoPickerPhotoSelect);
		// The mask is kept as a plain View, so any view type under that id works.
		maskView = findViewById(R.id.viewListItemPhotoPickerPhotoMask);
	}

	@Override
	public void setLayoutView(ViewGroup layoutView) {
		// The cast requires a RelativeLayout: any other ViewGroup throws ClassCastException, while
		// null passes through.
		this.layoutView = (RelativeLayout) layoutView;
	}

	@Override
	public ViewGroup getLayoutView() {
		return layoutView;
	}

	@Override
	public void setMaskView(View maskView) {
		this.maskView = maskView;
	}

	@Override
	public View getMaskView() {
		return maskView;
	}

	@Override
	public void setPhotoView(ImageView photoView) {
		// Narrowed the same way: only a SquareImageView or null is accepted, since the field keeps
		// that type.
		this.photoView = (SquareImageView) photoView;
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
