/*
 * Handles the QQ target in PopupShare. If UMShareAPI reports QQ installed at tap time, it starts a
 * QQ share and then dismisses the popup. Otherwise the popup stays open and a short toast shows
 * the QQ error text.
 */
package com.torreto.lexue.parent.ui.popup;

import android.view.View;

import com.torreto.lexue.parent.util.ToastHelper;

class ShareQqClickListener implements View.OnClickListener {

    final PopupShare popup;

    ShareQqClickListener(PopupShare popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.shareApi.isInstall(popup.activity, com.umeng.socialize.bean.SHARE_MEDIA.QQ)) {
            popup.share(com.umeng.socialize.bean.SHARE_MEDIA.QQ);
            popup.dismiss();
        } else {
            ToastHelper.showShortToast(PopupShare.QQ_ERROR_MESSAGE);
        }

    }
}
