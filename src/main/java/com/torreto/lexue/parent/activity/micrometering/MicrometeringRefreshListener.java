package com.torreto.lexue.parent.activity.micrometering;

import com.torreto.lexue.parent.archon.ListController;

class MicrometeringRefreshListener implements ListController.LoadCompleteCallback {

    final MicrometeringListActivity activity;

    MicrometeringRefreshListener(MicrometeringListActivity a) {
        activity = a;
    }

    @Override
    public void onLoadComplete() {
        activity.loadExams();
    }
}
