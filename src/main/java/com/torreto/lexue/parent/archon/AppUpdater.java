/*
 * Checks the server for a newer app version, shows an update dialog, downloads the APK with a
 * progress notification and starts the system installer. checkUpdate passes the reply to
 * UpdateCheckResultCallback, which calls showUpdateDialog. The dialog's confirm button calls
 * downloadUpdate, whose ApkDownloadCallback ends in installApk. All state is static: downloading
 * refuses a second download while one runs, and handler, clearProgressFlagTask and
 * progressSuppressed throttle the notification. initHandler must therefore run before the ticker
 * methods are used.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.AppEnvironment;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.model.VersionModel;
import com.torreto.lexue.parent.ui.dialog.MessageDialog;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.util.FileUtils;
import com.torreto.lexue.parent.util.HttpHelper;
import com.torreto.lexue.parent.util.NotificationHelper;
import com.torreto.lexue.parent.util.TextUtil;
import com.torreto.lexue.parent.util.ToastHelper;

import java.io.File;
import java.util.Locale;

public class AppUpdater {
    /**
     * The %1$s slot takes the current timestamp, so each download writes to its own file name.
     */
    private static final String APK_NAME_FORMAT = "update_%1$s.apk";
    /**
     * Also used as the download directory: prepareDirectory creates it, and ApkDownloadCallback is
     * given it as the destination folder.
     */
    private static final String notificationTag = AppEnvironment.UPDATE_DIR;
    private static Handler handler;
    private static Runnable clearProgressFlagTask;
    /**
     * True from the start of a download until ApkDownloadCallback sees success or error.
     */
    static boolean downloading;
    /**
     * Set after each shown progress update and cleared PROGRESS_DELAY_MS later, so the
     * notification redraws at most about four times a second.
     */
    static boolean progressSuppressed;
    /**
     * Read from resources when the class loads, so the application context must already be
     * available; the text receives the percentage as an integer.
     */
    static final String DOWNLOAD_NOTIFICATION_TEXT = LeXue.getAppContext().getString(
            R.string.notification_content_download);
    private static final int PROGRESS_DELAY_MS = 250;

    public static void checkUpdate(Activity activity, UpdateCheckCallback callback) {
        DataService.System.checkUpdate(new UpdateCheckResultCallback(activity, callback));
    }

    static void showUpdateDialog(Activity activity, VersionModel model) {
        // The update is forced when model.getLimited() is newer than the running version. A forced
        // dialog gets no cancel listener, and confirming it also finishes the activity.
        final boolean forceUpdate = TextUtil.isNewerVersion(model.getLimited(),
                AppEnvironment.VERSION_NAME);
        MessageDialog updateDialog = new MessageDialog(activity, activity
                .getString(R.string.dialog_message_title_update), String.format(
                activity.getString(R.string.dialog_message_body_update), model.getVersion(),
                model.getContent()));
        updateDialog.setConfirm(activity.getString(R.string.dialog_message_button_update),
                new UpdateDownloadClickListener(model, forceUpdate, activity, updateDialog));
        if (!forceUpdate) {
            updateDialog.setCancelListener(new DialogDismissClickListener(updateDialog));
        }
        updateDialog.show();
    }

    public static void downloadUpdate(String url) {
        // A request made while a download is running only shows a toast.
        if (downloading) {
            ToastHelper.showShortToast(LeXue.getAppContext().getString(
                    R.string.notification_title_download));
            return;
        }
        if (!DeviceUtils.isSdCardMounted()) {
            ToastHelper.showShortToast(LeXue.getAppContext().getString(
                    R.string.stroage_error_mounted));
            return;
        }

        // The flag is set before the request starts, so repeated taps during setup are refused.
        downloading = true;
        prepareDirectory();
        // Recreated for each download, so the throttle starts unsuppressed and the ticker methods
        // have a main-looper handler.
        initHandler();
        // Shows a 0% notification before the first progress callback arrives.
        NotificationHelper.showDownloadProgress(String.format(Locale.getDefault(),
                DOWNLOAD_NOTIFICATION_TEXT, 0), true, 0);
        HttpHelper.downloadFile(url, new ApkDownloadCallback(notificationTag, buildApkName()));
    }

    private static void initHandler() {
        handler = new Handler(Looper.getMainLooper());
        clearProgressFlagTask = new ClearProgressFlagRunnable();
        progressSuppressed = false;
    }

    /**
     * Marks progress as suppressed and posts ClearProgressFlagRunnable on the main looper to clear
     * the flag after PROGRESS_DELAY_MS.
     */
    static synchronized void startProgressTicker() {
        progressSuppressed = true;
        handler.postDelayed(clearProgressFlagTask, PROGRESS_DELAY_MS);
    }

    /**
     * Removing the pending task keeps a stale clear from running after the download ended.
     */
    static void stopProgressTicker() {
        progressSuppressed = false;
        handler.removeCallbacks(clearProgressFlagTask);
    }

    private static void prepareDirectory() {
        FileUtils.ensureDirectory(notificationTag, false);
    }

    static void installApk(final File file) {
        // A missing file gets a save-failed toast instead of an install attempt.
        if (file.exists()) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // The APK MIME type lets the system installer handle the VIEW intent; NEW_TASK is
            // required because the intent is started from the application context.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            LeXue.getAppContext().startActivity(intent);
        }
        else {
            ToastHelper.showShortToast(LeXue.getAppContext()
                    .getString(R.string.stroage_save_failed));
        }
    }

    private static String buildApkName() {
        return String.format(Locale.getDefault(), APK_NAME_FORMAT, TextUtil.getCurrentTimestamp());
    }

    public interface UpdateCheckCallback {
        public void onUpdateChecked(boolean hasUpdate);
    }
}
