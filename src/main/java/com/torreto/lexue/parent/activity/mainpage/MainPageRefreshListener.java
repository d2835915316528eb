package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.archon.ListController;
import com.torreto.lexue.parent.util.PreferenceStore;

class MainPageRefreshListener implements ListController.LoadCompleteCallback {
    final CirclePostFragment page;

    MainPageRefreshListener(CirclePostFragment circlePostFragment) {
        page = circlePostFragment;
    }

    @Override
    public void onLoadComplete() {
        // Posts and the news overview load on every load. Reminders and recents load only when the
        // adapter holds no posts yet and circle top is enabled for this teacher.
        page.loadPosts();
        if (page.postAdapter.getItemCount() == 0 && PreferenceStore.isCircleTopEnabled(TeacherSession.getTeacher().getId())) {
            page.postAdapter.resetDismissed();
            page.loadRecents();
        }
        page.loadNewsOverview();
    }
}
