/*
 * Receives the progress and the result of the APK download that AppUpdater.downloadUpdate starts,
 * and shares AppUpdater's static downloading and progressSuppressed flags. Progress updates redraw
 * the notification only while the throttle flag is clear. Success and error both clear
 * downloading, stop the ticker and remove the notification. Success then hands the file to
 * AppUpdater.installApk.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.util.NotificationHelper;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.FileCallBack;

import java.io.File;
import java.util.Locale;

import okhttp3.Request;

class ApkDownloadCallback extends FileCallBack {
    ApkDownloadCallback(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }

    @Override
    public void onResponse(File file) {
        onApkDownloaded(file);
    }

    @Override
    public void inProgress(float progress) {
        // While the flag is set, progress values are dropped; ClearProgressFlagRunnable clears it
        // 250 ms after the last shown update.
        if (AppUpdater.progressSuppressed) {
            return;
        }

        AppUpdater.startProgressTicker();
        // Scales the fraction to a whole percent; e.g. 0.437 * 100 = 43.7, which the cast
        // truncates to 43.
        int percentage = (int) (progress * 100);
        NotificationHelper.showDownloadProgress(String.format(Locale.getDefault(),
                AppUpdater.DOWNLOAD_NOTIFICATION_TEXT, percentage), false, percentage);
    }

    @Override
    public void onError(Request request, Exception e) {
        // Clearing downloading lets a later downloadUpdate call start again instead of showing the
        // busy toast.
        AppUpdater.downloading = false;
        AppUpdater.stopProgressTicker();
        NotificationHelper.cancelDownloadNotification();
        ToastHelper.showNetworkError();
    }

    public void onApkDownloaded(File file) {
        AppUpdater.downloading = false;
        AppUpdater.stopProgressTicker();
        NotificationHelper.cancelDownloadNotification();
        AppUpdater.installApk(file);
    }
}
