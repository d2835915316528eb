/*
 * Builds a share payload for the session teacher's card, then opens the share dialog and logs a
 * share event. The payload holds a title, a text naming the teacher and their number, the QR code
 * image, and a target URL that carries the number.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.ShareModel;
import com.torreto.lexue.parent.module.AnalyticsHelper;
import com.torreto.lexue.parent.module.ShareHelper;

import java.util.Locale;

class ShareCardClickListener implements View.OnClickListener {
    final UserQRCodeActivity activity;


    ShareCardClickListener(UserQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle("家长名片分享");
        shareModel.setText(String.format(Locale.getDefault(), "我是 %1$s，乐学号：%2$s，赶紧扫描二维码或输入乐学号，关联成为我的孩子吧！", TeacherSession.getTeacher().getRealName(), TeacherSession.getTeacher().getNumber()));
        shareModel.setImage(TeacherSession.getTeacher().getQRCode());
        // Only the number is placed in the URL query, formatted with the default locale just like
        // the share text.
        shareModel.setTargetUrl(String.format(Locale.getDefault(),
                "https://m.share-host.example/share/share!sharePartent?number=%1$s", TeacherSession.getTeacher().getNumber()));
        ShareHelper.showShareDialog(activity, shareModel);
        AnalyticsHelper.EventTracker.userSelfQrCodeShare();
    }
}
