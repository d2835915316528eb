package com.hyphenate.easeui.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for the EaseUI base activity. A plain stand-in for the unavailable chat UI kit, written
 * from the app's calls (activity/chat/ChatListActivity, ChatDetailActivity): a FragmentActivity
 * that can hide the soft keyboard.
 */
public class EaseBaseActivity extends FragmentActivity {

    protected void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
