/*
 * Copies the session teacher's QR code image into the app's save-image directory off the main
 * thread, then reports the outcome on the main thread. doInBackground returns the saved path, or
 * null on failure. onPostExecute turns that into a media scan with a saved-to toast, or a failure
 * toast.
 */
package com.torreto.lexue.parent.activity.user;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.AppEnvironment;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.util.FileUtils;
import com.torreto.lexue.parent.util.ToastHelper;

import java.io.File;

class QRCodeSaveTask extends AsyncTask<Void, Void, String> {
    final UserQRCodeActivity activity;


    QRCodeSaveTask(UserQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return generateQRCodeFile(params);
    }

    @Override
    protected void onPostExecute(String path) {
        onSaveResult(path);
    }

    protected String generateQRCodeFile(Void... params) {
        String saved = null;
        try {
            String url = TeacherSession.getTeacher().getQRCode();
            // fetch the QR code image as a local file
            File bitmapFile = (File) com.bumptech.glide.Glide.with(activity).load(url)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            // The name is built as directory, then "QRCode_", real name and number. For example,
            // directory D, name A and number 123 give DQRCode_A_123.jpg, so the directory string
            // must end with a separator.
            saved = String.format("%1$sQRCode_%2$s_%3$s.jpg",
                    AppEnvironment.SAVE_IMAGE_DIR,
                    TeacherSession.getTeacher().getRealName(),
                    TeacherSession.getTeacher().getNumber());
            File dir = new File(AppEnvironment.SAVE_IMAGE_DIR);
            // The result of mkdirs is not checked, so an existing directory does not stop the
            // copy.
            dir.mkdirs();
            FileUtils.copyFile(bitmapFile.getAbsolutePath(), saved);
        } catch (Exception e) {
            // Any exception, such as a missing session teacher or a failed download, becomes null,
            // so the post step shows the failure toast.
            saved = null;
        }
        return saved;
    }

    protected void onSaveResult(String result) {
        super.onPostExecute(result);
        // isEmpty covers both the null returned on failure and an empty path.
        if (!TextUtils.isEmpty(result)) {
            DeviceUtils.scanMediaFile(result);
            ToastHelper.showShortToast(String.format(activity.getString(R.string.stroage_save_to), result));
        } else {
            ToastHelper.showShortToast(activity.getString(R.string.stroage_save_failed));
        }
    }
}
