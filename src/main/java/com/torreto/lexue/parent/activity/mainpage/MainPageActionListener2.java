package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.adapter.WelcomePostAdapter;

class MainPageActionListener2 implements WelcomePostAdapter.OnWelcomeClickListener {
    final CirclePostFragment page;

    MainPageActionListener2(CirclePostFragment circlePostFragment) {
        page = circlePostFragment;
    }

    @Override
    public void onWelcomeClick() {
        // Same guard as the empty-list action: only a live page reaches the activity cast.
        if (page.isAlive()) {
            ((MainFragmentActivity) page.getActivity()).hideClassCircleDot();
        }
    }
}
