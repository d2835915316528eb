/*
 * Handles the WeChat friend target in PopupShare. If UMShareAPI reports WeChat installed when
 * tapped, it shares with the plain model title and dismisses the popup. Otherwise it leaves the
 * popup open and toasts the WeChat friend error.
 */
package com.torreto.lexue.parent.ui.popup;

import android.view.View;

import com.torreto.lexue.parent.util.ToastHelper;

class ShareWeixinClickListener implements View.OnClickListener {

    final PopupShare popup;

    ShareWeixinClickListener(PopupShare popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.shareApi.isInstall(popup.activity, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN)) {
            popup.share(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN);
            popup.dismiss();
        } else {
            ToastHelper.showShortToast(PopupShare.WEIXIN_ERROR_MESSAGE);
        }
    }
}
