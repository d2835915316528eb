/*
 * Configures social sharing keys and SDK flags, and opens the share popup for a ShareModel after
 * registering a progress dialog with the SDK.
 */
package com.torreto.lexue.parent.module;

import android.app.Activity;

import com.torreto.lexue.parent.model.ShareModel;
import com.torreto.lexue.parent.ui.dialog.ProgressDialog;
import com.torreto.lexue.parent.ui.popup.PopupShare;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;

public class ShareHelper {

    public static void initShareConfig() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        Config.IsToastTip = false;
        Config.isloadUrl = true;
    }

    public static void showShareDialog(Activity activity, ShareModel shareModel) {
        ProgressDialog progressDialog = new ProgressDialog(activity, true);
        progressDialog.setMaxProgress(0);
        progressDialog.updateProgress(0);
        // Passes the dialog to the share SDK through the static Config.dialog, so the most
        // recently opened popup sets it.
        Config.dialog = progressDialog.getDialog();

        PopupShare popupShare = new PopupShare(activity);
        popupShare.setShareModel(shareModel);
        popupShare.showAtDecorView();
    }

}
