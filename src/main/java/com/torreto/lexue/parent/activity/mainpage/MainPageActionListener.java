package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.archon.ListController;

class MainPageActionListener implements ListController.EmptyListCallback {
    final CirclePostFragment page;

    MainPageActionListener(CirclePostFragment circlePostFragment) {
        page = circlePostFragment;
    }

    @Override
    public void onEmpty() {
        // Acts only while the page is alive, because getActivity can return null after detach.
        if (page.isAlive()) {
            ((MainFragmentActivity) page.getActivity()).hideClassCircleDot();
        }
    }
}
