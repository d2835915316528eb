/*
 * Builds the camera tile of the circle album list from its layout and lets a caller attach a click
 * handler to the tile's inner layout rather than to the whole view.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;

public class CircleAlbumCameraItemView extends InflatedRelativeLayout implements Recyclable {
	private RelativeLayout cameraLayout;

	/**
	 * 设置点击照相使用新照片界面的点击事件
	 * 
	 * @param listener
	 *            OnClickListener对象
	 */
	public void setOnCameraClickListener(OnClickListener listener) {
		cameraLayout.setOnClickListener(listener);
	}

	public CircleAlbumCameraItemView(Context context) {
		super(context, R.layout.list_item_circle_album_camera);
		bindViews();
	}

	protected void bindViews() {
		cameraLayout = (RelativeLayout) findViewById(R.id.layoutListItemCircleAlbumCamera);
	}

	@Override
	public void recycle() {
		// After recycle, setOnCameraClickListener throws NullPointerException, because only the
		// constructor binds the layout.
		cameraLayout = null;
	}
}
