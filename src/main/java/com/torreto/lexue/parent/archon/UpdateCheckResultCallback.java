/*
 * Handles the server's reply to AppUpdater.checkUpdate. A successful reply is compared with the
 * running version, while network failures and API errors only show a toast. When the reported
 * version is newer, the update dialog is shown before the caller's callback receives the result.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;

import com.torreto.lexue.parent.application.AppEnvironment;
import com.torreto.lexue.parent.model.VersionModel;
import com.torreto.lexue.parent.util.TextUtil;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class UpdateCheckResultCallback extends ApiModelResultCallback<ApiResult, VersionModel> {
    private final Activity activity;
    private final AppUpdater.UpdateCheckCallback callback;

    UpdateCheckResultCallback(Activity activity, AppUpdater.UpdateCheckCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(ApiResult result, VersionModel data) {
        handleVersion(result, (VersionModel) data);
    }

    @Override
    public void onError(int statusCode, Exception e) {
        // On either error path the caller's UpdateCheckCallback is not called, so it only hears
        // about checks that completed.
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }

    public void handleVersion(ApiResult res, VersionModel vm) {
        // hasUpdate is true only when the server's version is newer than VERSION_NAME; the
        // ApiResult argument is not used here.
        boolean hasUpdate = TextUtil.isNewerVersion(vm.getVersion(), AppEnvironment.VERSION_NAME);
        if (hasUpdate) {
            AppUpdater.showUpdateDialog(activity, vm);
        }
        if (callback != null) {
            callback.onUpdateChecked(hasUpdate);
        }
    }
}
