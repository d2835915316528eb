/*
 * Routes a tap on a grid cell: after telling the panel callback, an unmounted cell opens the
 * camera or album menu and a mounted one opens the remove menu.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.model.ImageUploadModel;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
	final ImagePickerPanel panel;

	ImageItemClickListener(ImagePickerPanel task) {
		this.panel = task;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		// Position i is selected even when its item turns out to be null, so a null item returns
		// with the selection already changed.
		panel.imageGrid.selectItem(i);
		ImageUploadModel model = (ImageUploadModel) panel.imageGrid.getItem(i);
		if (model == null) {
			return;
		}
		if (panel.panelCallback != null) {
			panel.panelCallback.onImageClicked(view);
		}
		if (!model.IsMounted()) {
			panel.showCameraMenu();
		} else {
			panel.showRemoveMenu();
		}
	}
}
