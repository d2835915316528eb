/*
 * Base for the app's activities: each one is registered in ActivityStack on creation and removed
 * on finish, and page resume and pause are reported to MobclickAgent. Resources are pinned to a
 * default configuration. Touches can optionally be routed to SoftKeyboardHider, and the root
 * content view is kept for status-bar changes during action modes. Subclasses either call
 * super.onCreate or call setupLayout in its place, not both, since each path runs initBase once.
 */
package com.torreto.lexue.parent.activity.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.torreto.lexue.parent.archon.ActivityStack;
import com.torreto.lexue.parent.archon.SoftKeyboardHider;
import com.torreto.lexue.parent.module.PushManager;
import com.umeng.analytics.MobclickAgent;

/**
 * activity的父类，此类重写了getResources方法，使得系统字体变大时依然适配
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BaseActivity extends FragmentActivity {

    /**
     * Non-null only while setTouchTargets(true, ...) is in effect; dispatchTouchEvent checks it on
     * every event.
     */
    private SoftKeyboardHider touchHelper;
    /**
     * The root view last passed to setContentView; cleared in onDestroy.
     */
    private View contentView;
    private boolean trackPage = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
    }

    protected void setupLayout(Bundle savedInstanceState, int layoutId) {
        // This calls the FragmentActivity onCreate directly and skips this class's onCreate
        // override, which is why initBase is called again here.
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        initBase();
    }

    private void initBase() {
        // Each registration here is matched by removeActivity in finish.
        ActivityStack.addActivity(this);
        PushManager.notifyAppStart();
    }

    protected void setTrackPage(boolean track) {
        trackPage = track;
    }

    /**
     * 软键盘在点击输入框外的控件时自动隐藏。
     *
     * @param enabled 如果为true，将开始监听所有不是输入框的点击事件，以决定是否隐藏键盘。
     * @param views   指定不需要监听的控件。
     */
    protected void setTouchTargets(boolean enabled, View... views) {
        if (enabled) {
            touchHelper = new SoftKeyboardHider(this);
            touchHelper.addIgnoredViews(views);
        } else {
            // Dropping the helper is enough to stop keyboard hiding, since dispatchTouchEvent
            // skips a null helper.
            touchHelper = null;
        }
    }

    @TargetApi(11)
    @Override
    public void onActionModeStarted(android.view.ActionMode mode) {
        super.onActionModeStarted(mode);
        applyTranslucentStatusBar();
    }

    @Override
    public void onActionModeFinished(android.view.ActionMode mode) {
        super.onActionModeFinished(mode);
        restoreStatusBar();
    }

    /**
     * 在Android 4.4上恢复透明状态栏
     */
    @TargetApi(19)
    private void restoreStatusBar() {
        // Applies only on API 19 and 20: restores the translucent status flag and lets the content
        // view fit system windows again after an action mode ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (contentView != null) {
                getContentView().setFitsSystemWindows(true);
            }
        }
    }

    /**
     * 在Android 4.4上取消透明状态栏，并清除内容视图的内边距
     */
    @TargetApi(19)
    private void applyTranslucentStatusBar() {
        // Only on API 19 and 20: clears the translucent status flag while an action mode is shown
        // and drops the content view's window fitting and padding, which restoreStatusBar later
        // reverses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (contentView != null) {
                contentView.setFitsSystemWindows(false);
                contentView.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates without a parent and forwards to the View overload, so contentView is recorded
        // for both overloads.
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        super.setContentView(contentView);
    }

    private View getContentView() {
        return contentView;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static boolean isContextAlive(Context context) {
        // The context must be an Activity; any other Context type throws ClassCastException from
        // the cast.
        return isActivityAlive((Activity) context);
    }

    /**
     * 重写父类的context方法，在手机设置中字体放大后，布局样式不乱
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // setToDefaults resets fontScale to 1, and updating the shared Resources with it on each
        // call makes sp-sized text ignore the system font size setting.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchHelper != null)
            touchHelper.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // trackPage must not change between resume and pause, or MobclickAgent receives an
        // unmatched onResume or onPause.
        if (trackPage) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (trackPage) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        contentView = null;
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Pairs with the addActivity call in initBase.
        ActivityStack.removeActivity(this);
        super.finish();
    }

    public static void clearPlatformCache() {
        ActivityStack.finishMainStack();
    }
}
