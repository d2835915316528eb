/*
 * Scans QR codes with the camera through the shared capture base, or from an image the user picks,
 * and turns a student share link into the visiting-card screen. A picked image goes through
 * onActivityResult, then PickedImageRunnable after a short delay, then DecodeFileTask. That task
 * resolves a file path and hands it to the base decoder, and results come back in handleDecodeDone
 * or handleDecodeFileError. The waiting dialog shown for a picked file is shared by these steps
 * and closed by whichever ends the chain. Back and finish both go through the navigation bar
 * helper.
 */
package com.torreto.lexue.parent.activity.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.user.UserVisitingCardPageActivity;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.archon.NavigationBarHelper;
import com.torreto.lexue.parent.ui.dialog.WaitingDialog;
import com.torreto.lexue.parent.util.ImageUtils;
import com.torreto.lexue.parent.util.InputValidator;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.qrcode.CaptureActivity;
import com.torreto.utils.qrcode.view.ViewfinderView;

public class CaptureQRCodeActivity extends CaptureActivity {

    public static final int TYPE_STUDENT = 0;
    /**
     * These strings and the colour are read once, when the class loads, so the application context
     * must already exist by then and later locale changes don't reach them.
     */
    static final String FILE_READ_ERROR = LeXue.getAppContext().getString(R.string.capture_qrcode_error_file_read);
    private static final String STUDENT_PREFIX = "s";
    /**
     * FileButtonListener passes the same number, 4001, so the picker's result reaches the branch
     * in onActivityResult.
     */
    private static final int REQUEST_PICK_FILE = 4001;
    private static final int DELAY_MILLIS = 500;
    private static final int COMPLETED_BEEP_RES = R.raw.qrcode_completed;
    private static final int BORDER_COLOR = LeXue.getInstance().getResources().getColor(R.color.capture_qrcode_border);
    private static final String HINT_TEXT = LeXue.getAppContext().getString(R.string.capture_qrcode_hint_student_decode);
    private static final String STUDENT_DECODE_ERROR = LeXue.getAppContext().getString(R.string.capture_qrcode_error_student_decode);
    private static final String FILE_DECODE_ERROR = LeXue.getAppContext().getString(R.string.capture_qrcode_error_file_decode);
    private NavigationBarHelper captureController;
    private Button fileButton;

    WaitingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_qrcode_capture, R.id.viewfinderQrcodeCapture, R.id.previewQrcodeCapture);

        setText(HINT_TEXT);
        setAutoFinish(false);
        setPlayBeepRawResource(COMPLETED_BEEP_RES);        // 设置自定义回复铃声

        captureController = new NavigationBarHelper(this);
        loadingDialog = new WaitingDialog(this);

        fileButton = (Button) findViewById(R.id.buttonQrcodeCaptureFile);
        fileButton.setOnClickListener(new FileButtonListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and results for other requests are only passed on to super.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_FILE) {
            loadingDialog.show();

            Handler handler = new Handler();
            // The URI is decoded 500 ms later on the main thread; the dialog stays up until the
            // decode path closes it.
            handler.postDelayed(new PickedImageRunnable(this, data), DELAY_MILLIS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to the navigation helper instead of the base key handling and is always
            // consumed.
            captureController.handleReturn();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    protected void initViewfinder(ViewfinderView viewfinderView) {
        viewfinderView.setBorderColor(BORDER_COLOR);
    }

    @Override
    public boolean handleDecodeDone(String result, Bitmap bitmap) {
        boolean consumed = true;
        ImageUtils.recycleBitmap(bitmap);   // 主动让出Bitmap的内存
        // Only the picked-file path shows this dialog, so after a camera scan the check finds
        // nothing to close.
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog();
        }

        switch (getType()) {
            case TYPE_STUDENT:
                // parseShareLink yields the link's parts or null; a student card needs "s" as the
                // first part and the class number as the second, so parts {"s", "2301"} open the
                // card page with CLASS_NUMBER "2301".
                String[] data = InputValidator.parseShareLink(result);
                if (data != null && data[0].equals(STUDENT_PREFIX)) {
                    String classNumber = data[1];
                    // the card's result goes on to the screen that opened this one
                    startActivity(new Intent(this, UserVisitingCardPageActivity.class).putExtra("CLASS_NUMBER", classNumber)
                            .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                    // The scanner closes once the card page has started, which also runs the
                    // finishRoot step in finish below.
                    finish();
                    break;
                }
                ToastHelper.showShortToast(STUDENT_DECODE_ERROR);
                // an unrecognized code is reported as not handled
            default:
                consumed = false;
                break;
        }

        return consumed;
    }

    @Override
    public void handleDecodeFileError() {
        loadingDialog.dismissDialog();
        ToastHelper.showShortToast(FILE_DECODE_ERROR);
    }

    final void decodeFromUri(Uri uri) {
        // The path lookup runs on a background thread in DecodeFileTask; the decoding itself
        // starts from its onPostExecute.
        new DecodeFileTask(this, uri).execute();
    }

    @Override
    public void finish() {
        // The helper's finishRoot runs before the activity finishes, on every exit route including
        // the card hand-off above.
        captureController.finishRoot();
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are reported to the analytics agent after the base has handled them.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
