/*
 * Adapts the shared photo picker base to this app: it gives the base its layout, views, adapters,
 * camera file path and preview screen. It answers the base's callbacks with toasts and a waiting
 * dialog. The base calls onPrepareLoading and onFinishLoading around a load. The two adapter
 * fields are filled by the create methods and read back by the matching getters. The navigation
 * bar's return arrow just closes the screen.
 */
package com.torreto.lexue.parent.activity.common;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.adapter.PhotoFolderAdapter;
import com.torreto.lexue.parent.adapter.PhotoPickerAdapter;
import com.torreto.lexue.parent.ui.dialog.BaseDialog;
import com.torreto.lexue.parent.ui.dialog.WaitingDialog;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.photopicker.PhotoPickerActivity;
import com.torreto.utils.photopicker.PhotoPreviewActivity;
import com.torreto.utils.photopicker.adapter.BaseFolderAdapter;
import com.torreto.utils.photopicker.adapter.BasePhotoAdapter;
import com.torreto.utils.photopicker.model.PhotoFolderModel;
import com.torreto.utils.photopicker.model.PhotoModel;

import java.util.List;

public class AlbumPickerActivity extends PhotoPickerActivity {

    private WaitingDialog loadingDialog;
    private PhotoFolderAdapter folderAdapter;
    private PhotoPickerAdapter photoAdapter;
    private ImageButton returnButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_photo_picker);

        initNavigation();
    }

    private void initNavigation() {
        returnButton = (ImageButton) findViewById(R.id.buttonNavigationReturn);
        returnButton.setOnClickListener(new AlbumPickerBackListener(this));
    }


    @Override
    protected void onStorageError() {
        ToastHelper.showShortToast(getString(R.string.stroage_error_mounted));
    }

    @Override
    protected void onCameraError() {
        DeviceUtils.showExceptionToast();
    }

    @Override
    protected void onSelectExceed(int limitNumber) {
        // The limit is not shown; every overflow gives the same fixed message.
        ToastHelper.showShortToast(getString(R.string.photo_picker_exceed));
    }

    @Override
    protected void onPrepareLoading() {
        // Any dialog still open from an earlier load is dismissed before a new one is made, so
        // repeated loads don't leave a dialog behind.
        BaseDialog.dismissSafely(loadingDialog);
        loadingDialog = new WaitingDialog(this);
        loadingDialog.show();
    }

    @Override
    protected void onFinishLoading() {
        // The null check covers a finish callback that arrives without a prior prepare call.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    protected View onInitFolderList() {
        // A ViewStub is removed from the hierarchy when inflated, so this lookup works only once;
        // a second call would get null here and fail on inflate.
        ViewStub stub = (ViewStub) findViewById(R.id.stubPhotoPickerFolderList);
        stub.inflate();

        return findViewById(R.id.viewPhotoPickerFolder);
    }

    @Override
    protected BaseFolderAdapter createFolderAdapter(List<PhotoFolderModel> data) {
        // The adapter is kept so getFolderAdapter returns this same instance; before this runs,
        // that getter returns null.
        folderAdapter = new PhotoFolderAdapter(this, data);
        return folderAdapter;
    }

    @Override
    protected BaseFolderAdapter getFolderAdapter() {
        return folderAdapter;
    }

    @Override
    protected BasePhotoAdapter createPhotoAdapter(List<PhotoModel> data) {
        // Kept for getPhotoAdapter in the same way; that getter returns null until this has run.
        photoAdapter = new PhotoPickerAdapter(this, data);
        return photoAdapter;
    }

    @Override
    protected BasePhotoAdapter getPhotoAdapter() {
        return photoAdapter;
    }

    @Override
    protected String getCameraFilePath() {
        // Each call asks DeviceUtils for a new path, which is handed to the base for the camera
        // capture.
        return DeviceUtils.generateImageFilePath();
    }

    @Override
    protected GridView getPhotoGridView() {
        // The view getters look their views up on every call rather than caching them.
        return (GridView) findViewById(R.id.gridPhotoPicker);
    }

    @Override
    protected ListView getFolderListView() {
        return (ListView) findViewById(R.id.listPhotoPickerFolder);
    }

    @Override
    protected TextView getNameView() {
        return (TextView) findViewById(R.id.textPhotoPickerFolderName);
    }

    @Override
    protected TextView getNumberView() {
        return (TextView) findViewById(R.id.textPhotoPickerNumber);
    }

    @Override
    protected Button getDoneView() {
        return (Button) findViewById(R.id.buttonPhotoPickerDone);
    }

    @Override
    protected Class<? extends PhotoPreviewActivity> getPreviewActivity() {
        // The base is given this app's preview screen class to open.
        return AlbumPreviewActivity.class;
    }
}
