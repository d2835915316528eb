/*
 * Resolves a picked image's URI to a file path off the main thread. Back on the main thread, it
 * either decodes that file through the capture activity or closes the waiting dialog and reports a
 * read error.
 */
package com.torreto.lexue.parent.activity.common;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.torreto.lexue.parent.util.FileUtils;
import com.torreto.lexue.parent.util.ToastHelper;

class DecodeFileTask extends AsyncTask<Void, Void, String> {
    final CaptureQRCodeActivity activity;
    private final Uri uri;

    DecodeFileTask(CaptureQRCodeActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    protected String resolveFilePath(Void... params) {
        String filePath = FileUtils.getPathFromUri(activity, uri);
        // Empty paths become null; onFilePathReady treats null and empty alike as a read failure.
        return TextUtils.isEmpty(filePath) ? null : filePath;
    }

    @Override
    protected String doInBackground(Void... params) {
        return resolveFilePath(params);
    }

    protected void onFilePathReady(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            activity.loadingDialog.dismissDialog();
            ToastHelper.showShortToast(CaptureQRCodeActivity.FILE_READ_ERROR);
        } else {
            activity.decodeFile(filePath);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        onFilePathReady(result);
    }
}
