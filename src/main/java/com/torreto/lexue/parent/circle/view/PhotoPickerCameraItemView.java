/*
 * Inflates the photo picker's camera entry from its layout; nothing is bound or configured after
 * inflation.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.widget.InflatedLinearLayout;

public class PhotoPickerCameraItemView extends InflatedLinearLayout {
	public PhotoPickerCameraItemView(Context context) {
		super(context, R.layout.list_item_photo_picker_camera);
		init();
	}

	private void init() {
	}
}
