/*
 * Shows the signed-in teacher's number, real name, gender and avatar from TeacherSession, and lets
 * the avatar be replaced. An image picked or captured through ImageSourcePicker comes back in
 * onActivityResult, and uploadAvatar then sends the picker's compressed image with a waiting
 * dialog on screen. updateAvatar sends a remote URL to the user API, and loadAvatar displays one
 * through Glide. Finishing reports result 66 to the caller.
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.archon.ImageSourcePicker;
import com.torreto.lexue.parent.ui.dialog.BaseDialog;
import com.torreto.lexue.parent.ui.dialog.WaitingDialog;

/**
 * 个人信息编辑
 */
public class UserSettingActivity extends BaseToolbarActivity {

    private RelativeLayout avatarLayout;
    private RelativeLayout qrCodeLayout;
    private ImageView avatarView;
    private TextView realNameView;
    private TextView genderView;

    ImageSourcePicker avatarPicker;
    WaitingDialog loadingDialog;

    private static final String femaleText = LeXue.getAppContext().getString(R.string.user_setting_item_gender_female);
    private static final String maleText = LeXue.getAppContext().getString(R.string.user_setting_item_gender_male);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_user_setting);
        getContentView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled picks do nothing. Request 3001 carries the chosen
        // image's Uri, which is handed to the picker before uploading. Request 3002 uploads
        // without reading the intent and relies on the image the picker already holds.
        if (resultCode == -1) {
            if (requestCode == 3001) {
                Uri uri = data.getData();
                avatarPicker.setImageUri(uri);
                uploadAvatar();
            }
            else if (requestCode == 3002) {
                uploadAvatar();
            }
        }
    }

    private void getContentView() {
        avatarLayout = (RelativeLayout) findViewById(R.id.layoutUserSettingAvatar);

        qrCodeLayout = (RelativeLayout) findViewById(R.id.layoutUserSettingQRCode);

        avatarView = (ImageView) findViewById(R.id.imageUserSettingAvatar);

        TextView lexueNumberView = (TextView) findViewById(R.id.textUserSettingLeXue);
        lexueNumberView.setText(TeacherSession.getTeacher().getNumber());

        realNameView = (TextView) findViewById(R.id.textUserSettingRealName);
        realNameView.setText(TeacherSession.getTeacher().getRealName());

        genderView = (TextView) findViewById(R.id.textUserSettingGender);
        // A gender code of 2 shows the female text; any other value, including 0, shows the male
        // text.
        genderView.setText(TeacherSession.getTeacher().getGender() == 2 ? femaleText : maleText);

        avatarLayout.setOnClickListener(new ClearCacheClickListener(this));

        qrCodeLayout.setOnClickListener(new OpenQRCodeListener(this));

        avatarPicker = new ImageSourcePicker(this);
        avatarPicker.setCompressQuality(300);
        avatarPicker.setCompressEnabled(true);

        // The avatar area starts from the URL stored in the session, with the loading drawable
        // shown until Glide finishes.
        loadAvatar(TeacherSession.getTeacher().getAvatar());
    }

    /**
     * 上传头像
     */
    private void uploadAvatar() {
        showLoadingDialog();
        DataService.Resource.uploadAvatar(avatarPicker.getCompressedImage(), new AvatarUrlCallback(this));
    }

    /**
     * 更新用户头像
     * @param avatarUrl 头像远程路径
     */
    void updateAvatar(String avatarUrl) {
        DataService.User.updateAvatar(avatarUrl, new AvatarUploadCallback(this));
    }

    /**
     * 加载用户头像显示
     * @param avatarUrl 头像远程路径
     */
    void loadAvatar(String avatarUrl) {
        Glide.with(this).load(avatarUrl).crossFade().centerCrop().placeholder(R.drawable.avatar_loading).into(avatarView);
    }

    /**
     * 显示上传中的等待界面
     */
    private void showLoadingDialog() {
        // The previous dialog is dismissed before the field is replaced, so a second upload does
        // not leave an older dialog on screen with nothing left to close it.
        BaseDialog.dismissSafely(loadingDialog);

        loadingDialog = new WaitingDialog(this);
        loadingDialog.show();
    }

    @Override
    protected void onBeforeFinish() {
        // Result 66 is set just before the screen finishes, so the caller's onActivityResult
        // receives it.
        this.setResult(66);
    }
}
