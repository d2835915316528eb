/*
 * Base fragment with a stored root view, visibility hooks driven by setUserVisibleHint, and
 * MobclickAgent page tracking named after the subclass. isAlive reports whether the host activity
 * exists and is not finishing.
 */
package com.torreto.lexue.parent.activity.base;

import android.support.v4.app.Fragment;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

    private View rootView;

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    //fragment是否可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each hint change calls exactly one of the two hooks; both are empty here, so subclasses
        // override them to react to the fragment being shown or hidden.
        if (isVisibleToUser)
            onVisible();
        else
            onInvisible();
    }

    //fragment对用户可见
    protected void onVisible() {
    }

    //fragment对用户不可见
    protected void onInvisible() {
    }

    public boolean isAlive() {
        return isFragmentAlive(this);
    }

    public static boolean isFragmentAlive(Fragment fragment) {
        // getActivity is null once the fragment is detached, which makes this return false.
        return BaseActivity.isActivityAlive(fragment.getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name passed to MobclickAgent is the subclass's simple class name.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same class name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }
}
