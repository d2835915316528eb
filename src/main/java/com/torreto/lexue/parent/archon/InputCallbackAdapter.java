/*
 * Connects the image picker panel to CirclePostCreateArchon. An image-count change passes left
 * minus used to updateImageCount; for example, left 9 and used 3 gives 6. An upload error shows
 * the network toast and calls notifyError(0). Image clicks are ignored.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

import com.torreto.lexue.parent.util.ToastHelper;

class InputCallbackAdapter implements ImagePickerPanel.PanelCallback {
    /**
     * 所在的CirclePostCreateArchon实例
     */
    final CirclePostCreateArchon host;

    InputCallbackAdapter(CirclePostCreateArchon host) {
        this.host = host;
    }

    @Override
    public void onImageClicked(View view) {

    }

    @Override
    public void onImageCountChanged(int left, int used) {
        host.updateImageCount(left - used);
    }

    @Override
    public void onUploadError(String errorMessage) {
        ToastHelper.showNetworkError();
        host.notifyError(0);
    }
}
