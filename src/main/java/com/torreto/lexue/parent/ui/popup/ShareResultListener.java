/*
 * Receives the Umeng outcome of every share started from PopupShare and shows a short toast for
 * success, error or cancel. Both the platform and the Throwable are ignored, so all three targets
 * get the same three messages, and the popup is not touched.
 */
package com.torreto.lexue.parent.ui.popup;

import com.torreto.lexue.parent.util.ToastHelper;
import com.umeng.socialize.UMShareListener;

class ShareResultListener implements UMShareListener {

    final PopupShare popup;

    ShareResultListener(PopupShare popup) {
        this.popup = popup;
    }


    @Override
    public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {

        ToastHelper.showShortToast(PopupShare.SHARE_SUCCESS_MESSAGE);

    }

    @Override
    public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable throwable) {
        ToastHelper.showShortToast(PopupShare.SHARE_FAILED_MESSAGE);

    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {

        ToastHelper.showShortToast(PopupShare.SHARE_CANCEL_MESSAGE);

    }
}
