/*
 * Handles the reply to a password change. On success it shows a popup that tapping outside will
 * not close; when that popup is dismissed, PopupDismissListener logs the teacher out and opens the
 * login screen. A transport error shows the network toast, and a server error shows the server's
 * message centred.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.Gravity;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.lexue.parent.ui.popup.PopupMessage;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class PasswordApiCallback extends ApiResultCallback<ApiResult>  {

    final SystemPasswordActivity activity;

    PasswordApiCallback(SystemPasswordActivity passwordActivity) { this.activity = passwordActivity; }

    @Override
    public void onError(int type, Exception e) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult result) {

            final PopupMessage dialog = new PopupMessage(activity,
                                activity.getString(R.string.popup_message_body_password_changed));
        // Both settings block closing by background or outside touch, so the confirm button wired
        // next is the expected way to close the popup.
        dialog.setDismissOnBackgroundClick(false);
        dialog.setOutsideTouchable(false);
        dialog.setConfirmListener(new PopupCloseClickListener2(this, dialog));
        dialog.setOnDismissListener(new PopupDismissListener(this, dialog));
        dialog.showAtDecorView();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showToastWithGravity(result.getMessage(), Gravity.CENTER);
    }
}
