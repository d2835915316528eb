package com.torreto.lexue.parent.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torreto.lexue.parent.activity.LoadActivity;
import com.torreto.lexue.parent.application.AppEnvironment;
import com.torreto.lexue.parent.application.LeXue;

import java.io.File;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Device, process and system-app helpers. Methods without a Context argument use the application
 * context.
 */
public class DeviceUtils {
    /**
     * Delay before the soft input is shown, so the view has been laid out and focused.
     */
    private static final int SOFT_INPUT_DELAY_MS = 200;
    /**
     * Texture size every OpenGL ES 2.0 device supports, used when EGL reports nothing.
     */
    private static final int MIN_TEXTURE_SIZE = 2048;
    private static final String EXCEPTION_TEXT = "操作失败，请稍后再试";
    private static final String IMAGE_NAME_FORMAT = "%1$s%2$s.jpg";

    /**
     * The name of the process this code runs in, e.g. "com.torreto.lexue.parent" for the main
     * process and "com.torreto.lexue.parent:push" for the push service. Null if it is not listed.
     */
    public static String getCurrentProcessName() {
        int pid = Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> processes = getActivityManager().getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void hideSoftInput(View view) {
        getInputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(View view) {
        view.requestFocus();
        getInputMethodManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInputDelayed(final View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(view);
            }
        }, SOFT_INPUT_DELAY_MS);
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void scanMediaFile(String path) {
        MediaScanUtils.scanMediaFile(path);
    }

    /**
     * Restarts the app from its launcher screen in a new task, dropping every screen of the old
     * one. LoadActivity logs in again with the stored account.
     */
    public static void startLoadActivity(Activity activity) {
        Intent intent = new Intent(activity, LoadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<?> dest) {
        activity.startActivity(new Intent(activity, dest));
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) LeXue.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The largest texture side the GPU takes, read from the EGL configs (EGL_MAX_PBUFFER_WIDTH).
     * Never less than 2048, which is also the answer on a host without a GPU driver.
     */
    public static int getMaxTextureSize() {
        int maxSize = 0;
        EGL10 egl;
        try {
            egl = (EGL10) EGLContext.getEGL();
        } catch (LinkageError noDriver) {
            return MIN_TEXTURE_SIZE;
        }
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (display != null && egl.eglInitialize(display, new int[2])) {
            int[] count = new int[1];
            egl.eglGetConfigs(display, null, 0, count);
            EGLConfig[] configs = new EGLConfig[count[0]];
            egl.eglGetConfigs(display, configs, count[0], count);
            int[] size = new int[1];
            for (int i = 0; i < count[0]; i++) {
                egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, size);
                if (size[0] > maxSize) {
                    maxSize = size[0];
                }
            }
            egl.eglTerminate(display);
        }
        return Math.max(maxSize, MIN_TEXTURE_SIZE);
    }

    /**
     * Height of the on-screen navigation bar: the real display height less the height apps get.
     * 0 without a navigation bar and before API 17.
     */
    public static int getBottomBarHeight(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return 0;
        }
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        return Math.max(real.heightPixels - getScreenMetrics(activity).heightPixels, 0);
    }

    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static DisplayMetrics getScreenMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static void copyToClipboard(String text) {
        getClipboardManager().setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * The first item of the clipboard as text, or null when the clipboard is empty.
     */
    public static String getClipboardText() {
        ClipData clip = getClipboardManager().getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(LeXue.getAppContext());
        return text != null ? text.toString() : null;
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the gallery; the picked image comes back as the result's data Uri.
     */
    public static void startPickImage(Activity activity, int requestCode) {
        activity.startActivityForResult(createPickImageIntent(), requestCode);
    }

    public static void startPickImage(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(createPickImageIntent(), requestCode);
    }

    /**
     * Opens the camera to write its photo to a new file under CAPTURE_DIR, and returns that
     * file's path. The result carries no data; the photo is at the returned path.
     */
    public static String startCameraCapture(Activity activity, int requestCode) {
        String path = generateImageFilePath();
        activity.startActivityForResult(createCaptureIntent(path), requestCode);
        return path;
    }

    public static String startCameraCapture(Fragment fragment, int requestCode) {
        String path = generateImageFilePath();
        fragment.startActivityForResult(createCaptureIntent(path), requestCode);
        return path;
    }

    /**
     * A new file path under CAPTURE_DIR named by the current time, e.g.
     * ".../Captures/20160301101530123.jpg". The directory is created if missing.
     */
    public static String generateImageFilePath() {
        new File(AppEnvironment.CAPTURE_DIR).mkdirs();
        return String.format(IMAGE_NAME_FORMAT, AppEnvironment.CAPTURE_DIR, TextUtil.getCurrentTimestamp());
    }

    public static void showExceptionToast() {
        ToastHelper.showShortToast(EXCEPTION_TEXT);
    }

    private static Intent createPickImageIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    private static Intent createCaptureIntent(String path) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        return intent;
    }

    private static ActivityManager getActivityManager() {
        return (ActivityManager) LeXue.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    private static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) LeXue.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static ClipboardManager getClipboardManager() {
        return (ClipboardManager) LeXue.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
