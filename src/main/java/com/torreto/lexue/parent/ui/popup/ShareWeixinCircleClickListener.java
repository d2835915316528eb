/*
 * Handles the WeChat Moments target in PopupShare. If UMShareAPI reports Moments available at tap
 * time, it shares with the combined "title：text" title and dismisses. Otherwise the popup stays
 * open and an error toast appears.
 */
package com.torreto.lexue.parent.ui.popup;

import android.view.View;

import com.torreto.lexue.parent.util.ToastHelper;

class ShareWeixinCircleClickListener implements View.OnClickListener {

    final PopupShare popup;

    ShareWeixinCircleClickListener(PopupShare popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.shareApi.isInstall(popup.activity, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE)) {
            popup.share(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE);
            popup.dismiss();
        } else {
            ToastHelper.showShortToast(PopupShare.WEIXIN_CIRCLE_ERROR_MESSAGE);
        }
    }
}
