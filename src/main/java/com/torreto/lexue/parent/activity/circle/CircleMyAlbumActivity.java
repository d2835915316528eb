/*
 * Shows the session teacher's own album as a paged post list with a header row, and lets them add
 * a photo. On create the teacher id is registered with UserPostController under its self marker,
 * and finish removes the same pair. Pages are fetched by loadAlbum, first on create and then from
 * the load-complete callback. A picked image is compressed and uploaded, and saveAlbum passes a
 * path on to the user album update.
 */
package com.torreto.lexue.parent.activity.circle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.adapter.PostAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.archon.ImageSourcePicker;
import com.torreto.lexue.parent.archon.ListController;
import com.torreto.lexue.parent.archon.UserPostController;
import com.torreto.lexue.parent.ui.dialog.BaseDialog;
import com.torreto.lexue.parent.ui.dialog.WaitingDialog;
import com.torreto.lexue.parent.ui.popup.MenuPopup;

public class CircleMyAlbumActivity extends BaseToolbarActivity {

    private RelativeLayout navigationLayout;
    ImageSourcePicker albumUploader;
    ListController listController;
    PostAdapter adapter;
    MenuPopup menuDialog;
    WaitingDialog uploadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_circle_my_album);
        UserPostController.addId(TeacherSession.getTeacher().getId(), UserPostController.selfMarker);
        getContentView();
        loadAlbum();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Code 2001 refreshes the list, 3001 hands the
        // returned image URI to the picker before uploading, and 3002 uploads whatever image the
        // picker already holds.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2001) {
                if (listController != null) {
                    listController.tryRefresh();
                }
            } else if (requestCode == 3001) {
                Uri imageUri = data.getData();
                albumUploader.setImageUri(imageUri);
                uploadPhoto();
            } else if (requestCode == 3002) {
                uploadPhoto();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Deleted posts are removed before the footer update so the footer reflects the reduced
        // item count.
        if (listController != null && adapter != null) {
            adapter.removeDeletedPosts();
            listController.updateFooterState();
        }
    }

    private void getContentView() {
        navigationLayout = (RelativeLayout) findViewById(R.id.layoutNavigation);
        navigationLayout.setOnClickListener(new MyAlbumAddClickListener(this));
        listController = new ListController(this, R.id.listView);
        adapter = new PostAdapter(this, listController.getRefreshView());
        adapter.setHasHeader(true);
        adapter.setOnPostActionListener(new MyAlbumItemListener(this));
        adapter.setWallClickListener(new MyAlbumRetryClickListener(this));
        adapter.setAvatarClickListener(new OpenUserCardClickListener(this));
        listController.setAdapter(adapter);
        listController.setPullEnabled(true);
        listController.setRefreshing(true);
        listController.setLoadCompleteCallback(new MyAlbumRefreshListener(this));
        listController.setEmptyListCallback(new MyAlbumLoadMoreListener(this));
        albumUploader = new ImageSourcePicker(this);
        albumUploader.setCompressQuality(2000);
        albumUploader.setCompressEnabled(true);
        initMenu();
    }

    final void loadAlbum() {
        // Passes the list's current item count and 10 with the callback; the count is 0 on the
        // first call and grows as posts are added, e.g. 20 after two full pages of 10.
        DataService.Circle.getMyAlbum(listController.getItemCount(), 10, new MyAlbumPostsCallback(this));
    }

    private void initMenu() {
        menuDialog = new MenuPopup(this);
        menuDialog.addButtonByRes(R.string.popup_menu_button_circle_album_wall, new MyAlbumLeftClickListener(this), 1);
        menuDialog.addButtonByRes(R.string.popup_menu_button_cancel, new MyAlbumRightClickListener(this), 0);
        menuDialog.setOnDismissListener(new MyAlbumDismissListener(this));
    }

    private void uploadPhoto() {
        // The waiting dialog is shown before the upload starts so it covers the whole request; the
        // result goes to AlbumDeleteCallback.
        showUploadDialog();
        DataService.Resource.uploadAlbum(albumUploader.getCompressedImage(), new AlbumDeleteCallback(this));
    }

    void saveAlbum(String path) {
        // Sends the given path to the user album update, and its result goes to AlbumSaveCallback.
        DataService.User.updateAlbum(path, new AlbumSaveCallback(this));
    }

    private void showUploadDialog() {
        // Any earlier waiting dialog is dismissed first so a repeated upload does not stack a
        // second dialog over the first.
        BaseDialog.dismissSafely(uploadDialog);
        uploadDialog = new WaitingDialog(this);
        uploadDialog.show();
    }

    @Override
    public void finish() {
        // Unregisters the same id and marker added in onCreate, whichever way the activity closes
        // through finish.
        UserPostController.removeId(
                TeacherSession.getTeacher().getId(),
                UserPostController.selfMarker);
        super.finish();
    }
}
