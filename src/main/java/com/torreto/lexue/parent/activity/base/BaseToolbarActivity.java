/*
 * Adds a NavigationBarHelper toolbar to BaseActivity, routes the hardware back key to it and lets
 * it navigate on finish. The helper is created in onCreate and again in setupLayout, because
 * setupLayout bypasses this class's onCreate. Title, back-visibility and back-key calls need one
 * of these to have run first.
 */
package com.torreto.lexue.parent.activity.base;

import android.os.Bundle;
import android.view.KeyEvent;

import com.torreto.lexue.parent.archon.NavigationBarHelper;

/**
 * 带toolbar的activity父类
 */
public class BaseToolbarActivity extends BaseActivity implements ToolbarHost {

    private NavigationBarHelper toolbar;
    private boolean returnEnabled = true;
    /**
     * Null by default and passed unchanged to navigateFromRoot in finish.
     */
    private Class<?> returnTarget;

    public NavigationBarHelper getNavigationBar() {
        return toolbar;
    }

    protected void setupLayoutWithTitleRes(Bundle savedInstanceState, int contentViewResID, int titleResID) {
        // Resolves the string resource and then sets up the layout, so the title is set only after
        // setupLayout has created the toolbar.
        setupLayoutWithTitle(savedInstanceState, contentViewResID, getString(titleResID));
    }

    protected void setupLayoutWithTitle(Bundle savedInstanceState, int contentViewResID, String title) {
        setupLayout(savedInstanceState, contentViewResID);
        setToolbarTitle(title);
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState, int contentViewResID) {
        super.setupLayout(savedInstanceState, contentViewResID);
        toolbar = new NavigationBarHelper(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = new NavigationBarHelper(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//  点击物理返回键
        // Consumes the back key so the platform's default back handling does not run; what happens
        // next is decided by handleReturn.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void handleBack() {
        toolbar.handleReturn();
    }

    // finish前调用，供子类重写
    protected void onBeforeFinish() {
    }

    @Override
    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void setBackVisible(boolean visible) {
        toolbar.setFinishGuarded(visible);
    }

    /**
     * 设置finish时是否调用navigateFromRoot，默认true
     */
    public void setReturnEnabled(boolean returnEnabled) {
        this.returnEnabled = returnEnabled;
    }

    /**
     * 设置finish时返回的目标页面
     */
    public void setReturnTarget(Class<?> tag) {
        this.returnTarget = tag;
    }

    @Override
    public void finish() {
        // The hook runs first, then navigation, then BaseActivity.finish, which unregisters the
        // activity from ActivityStack.
        onBeforeFinish();

        // The null check covers finish being called before any layout setup created the toolbar.
        if (returnEnabled && toolbar != null)
            toolbar.navigateFromRoot(returnTarget);
        super.finish();
    }
}
