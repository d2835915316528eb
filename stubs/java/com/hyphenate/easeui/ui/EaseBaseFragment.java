package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torreto.lexue.parent.R;

/**
 * Stand-in for the EaseUI base fragment, shared by the two stand-in chat fragments. A plain
 * stand-in for the unavailable chat UI kit, written from the app's calls (activity/chat/ChatFragment,
 * ChatListFragment): once the view exists it calls initView() then setUpView(); it has a title bar
 * (R.id.ease_title_bar in its layouts, which live in the app's res/layout as the kit's would be
 * merged into the app's R) that hideTitleBar() hides.
 */
public abstract class EaseBaseFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    protected abstract void initView();

    protected abstract void setUpView();

    protected void hideTitleBar() {
        getView().findViewById(R.id.ease_title_bar).setVisibility(View.GONE);
    }

    protected void hideKeyboard() {
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
