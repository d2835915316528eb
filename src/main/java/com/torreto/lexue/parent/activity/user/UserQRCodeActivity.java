/*
 * Shows the signed-in teacher's QR code and offers share and save actions. getContentView loads
 * the image from TeacherSession.getTeacher().getQRCode() through Glide and gives this activity to
 * the share and save listeners. saveQrCode starts a QRCodeSaveTask only when DeviceUtils reports
 * the SD card as mounted, and otherwise shows a storage error toast.
 */
package com.torreto.lexue.parent.activity.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.util.ToastHelper;

public class UserQRCodeActivity extends BaseToolbarActivity {

    private static final String SHARE_URL_FORMAT = "https://m.share-host.example/share/share!sharePartent?number=%1$s";

    // 元素获取
    /** 二维码图片 */
    private ImageView        qrCodeImage;
    /** 按钮：分享 */
    private LinearLayout     shareLayout;
    /** 按钮：保存 */
    private Button           saveButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_user_qrcode);
        getContentView();
    }

    private void getContentView() {
        // UX 设置
        qrCodeImage = (ImageView) findViewById(R.id.imageUserQRCode);
        // getTeacher() is used directly, so a teacher must be in the session before this screen
        // opens.
        Glide.with(this).load(TeacherSession.getTeacher().getQRCode()).crossFade().fitCenter().into(qrCodeImage);
        shareLayout = (LinearLayout) findViewById(R.id.layoutUserQRCodeShare);
        shareLayout.setOnClickListener(new ShareCardClickListener(this));
        saveButton = (Button) findViewById(R.id.buttonUserQRCodeSave);
        saveButton.setOnClickListener(new QRCodeRefreshClickListener(this));
    }

    /**
     * 保存二维码
     */
    final void  saveQrCode() {
        // The storage check runs on each call, so a card that is unmounted between saves leads to
        // the toast and not to a task.
        if (DeviceUtils.isSdCardMounted()) {
            // A new task object is created for each save.
            new QRCodeSaveTask(this).execute();
        } else {
            ToastHelper.showShortToast(getString(R.string.stroage_error_mounted));
        }
    }

}
