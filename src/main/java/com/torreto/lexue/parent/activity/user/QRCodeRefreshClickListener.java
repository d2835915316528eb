/*
 * On click, asks the QR code screen to save the code image, then logs the self QR code save
 * analytics event.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

import com.torreto.lexue.parent.module.AnalyticsHelper;

class QRCodeRefreshClickListener implements View.OnClickListener {
    final UserQRCodeActivity activity;


    QRCodeRefreshClickListener(UserQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveQrCode();
        //用户 - 二维码保存事件
        AnalyticsHelper.EventTracker.userSelfQrCodeSave();
    }
}
