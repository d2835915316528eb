/*
 * Follows the upload of one image for a new post. Each progress event advances the shared progress
 * dialog. A finished upload calls createPost with the uploaded path and the index fixed at
 * construction, not the index passed to onUploadProgress. A failure shows a toast and closes the
 * dialog.
 */
package com.torreto.lexue.parent.activity.circle;

import com.torreto.lexue.parent.archon.ImagePickerPanel;

class PostImageUploadListener implements ImagePickerPanel.UploadCallback
{
    final CirclePostCreateActivity activity;

    private final int uploadIndex;

    PostImageUploadListener( CirclePostCreateActivity activity , int uploadIndex )
    {
        this.activity = activity;
        this.uploadIndex = uploadIndex;
    }

    @Override
    public void onUploadProgress( int index , int byteLoaded )
    {
        activity.progressDialog.incrementProgress();
    }

    @Override
    public void onUploadComplete( String uploadPath )
    {
        activity.createPost( 0 , uploadPath , 0 , uploadIndex );
    }

    @Override
    public void onUploadFailed( String url )
    {
        com.torreto.lexue.parent.util.ToastHelper.showNetworkError();
        activity.progressDialog.dismissDialog();
    }
}
