package com.torreto.utils.qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torreto.utils.qrcode.view.ViewfinderView;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Description: QR code scanning activity, Implement this class to scan QR codes
 * Functional Description: The camera is a device and is not driven here: the view named by the
 * preview id is a plain stand-in for the camera picture, and the viewfinder is drawn over it. Codes
 * are read from image files (decodeFile) by the zxing decoder. A decoded code plays the beep, if
 * one is set, and goes to handleDecodeDone; with auto finish on, the activity then closes unless
 * that returned true.
 * 二维码扫描界面，实现此类扫描二维码
 */
public abstract class CaptureActivity extends Activity {

    /**
     * Pictures are scaled down to at most this many pixels a side before decoding.
     */
    private static final int MAX_DECODE_SIZE = 1024;

    private ViewfinderView mViewfinderView;
    /**
     * Stands in for the camera preview.
     */
    private View mPreviewView;
    private boolean mAutoFinish = true;
    private int mBeepResource;

    /**
     * Subclasses call this from their own onCreate instead of super.onCreate(Bundle).
     *
     * @param layoutResId   layout holding the viewfinder and the preview
     * @param viewfinderId  id of the ViewfinderView
     * @param previewId     id of the view standing in for the camera preview
     */
    protected void onCreate(Bundle savedInstanceState, int layoutResId, int viewfinderId, int previewId) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        mPreviewView = findViewById(previewId);
        mViewfinderView = (ViewfinderView) findViewById(viewfinderId);
        initViewfinder(mViewfinderView);
    }

    /**
     * The hint shown under the scan frame.
     */
    public void setText(String text) {
        mViewfinderView.setText(text);
    }

    /**
     * Whether the activity closes after a decode that handleDecodeDone did not take; on by default.
     */
    public void setAutoFinish(boolean autoFinish) {
        mAutoFinish = autoFinish;
    }

    /**
     * The raw sound played when a code is decoded; 0 plays nothing.
     */
    public void setPlayBeepRawResource(int rawResource) {
        mBeepResource = rawResource;
    }

    /**
     * The kind of code looked for, from the intent's "EXTRA_TYPE"; 0 by default.
     */
    public int getType() {
        return getIntent().getIntExtra("EXTRA_TYPE", 0);
    }

    /**
     * Decodes a QR code from an image file off the main thread; the outcome arrives on the main
     * thread through handleDecodeDone or handleDecodeFileError.
     */
    public void decodeFile(final String path) {
        new AsyncTask<Void, Void, Result>() {
            private Bitmap mBitmap;

            @Override
            protected Result doInBackground(Void... params) {
                mBitmap = loadBitmap(path);
                return mBitmap != null ? decode(mBitmap) : null;
            }

            @Override
            protected void onPostExecute(Result result) {
                if (result != null) {
                    onDecoded(result.getText(), mBitmap);
                } else {
                    handleDecodeFileError();
                }
            }
        }.execute();
    }

    private void onDecoded(String text, Bitmap bitmap) {
        playBeep();
        if (!handleDecodeDone(text, bitmap) && mAutoFinish) {
            finish();
        }
    }

    private void playBeep() {
        if (mBeepResource == 0) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(this, mBeepResource);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
    }

    /**
     * The picture at the path, scaled down by a power of two to at most MAX_DECODE_SIZE a side;
     * null when it cannot be read.
     */
    static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The QR code in the picture, or null. The local binarizer is tried first, then the global
     * one, which copes better with evenly lit codes.
     */
    static Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");

        QRCodeReader reader = new QRCodeReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            reader.reset();
        }
        try {
            return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * Style the viewfinder, for example its border colour
     */
    protected abstract void initViewfinder(ViewfinderView viewfinderView);

    /**
     * A code was decoded
     *
     * @param result the code's text
     * @param bitmap the picture it was read from
     * @return true when the code was taken care of
     */
    public abstract boolean handleDecodeDone(String result, Bitmap bitmap);

    /**
     * The image file held no readable QR code
     */
    public abstract void handleDecodeFileError();
}
