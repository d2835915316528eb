/*
 * Lists circle news for one date in a paged pull-to-refresh list. The date comes from saved state
 * or the launching intent and is required; an empty or missing date sends the user to the load
 * activity instead. Each news fetch happens in loadNews, first on create and again whenever the
 * list controller reports a completed load.
 */
package com.torreto.lexue.parent.activity.circle;

import android.os.Bundle;
import android.text.TextUtils;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.adapter.NewsAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.archon.ListController;
import com.torreto.lexue.parent.util.DeviceUtils;

public class CircleNewsActivity extends BaseToolbarActivity {
    public static final String EXTRA_DATE_KEY = "EXTRA_DATE";

    private String date;
    ListController listController;
    NewsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_circle_news);
        if (readArguments(savedInstanceState)) {
            getContentView();
            loadNews();
        } else {
            DeviceUtils.startLoadActivity(this);
            finish();
        }
    }

    private void getContentView() {
        listController = new ListController(this, R.id.listView);
        adapter = new NewsAdapter(this, listController.getRefreshView());
        listController.setAdapter(adapter);
        listController.setPullEnabled(true);
        listController.setRefreshing(true);
        listController.setLoadCompleteCallback(new NewsRefreshListener(this));
        listController.setItemClickListener(new NewsItemClickListener(this));
    }

    final void loadNews() {
        // Sends the current class, the adapter's last date and the fixed screen date with 10 per
        // request; the adapter's last date changes as items arrive while the screen date stays the
        // same.
        DataService.Circle.getNews(TeacherSession.currentClassId,
                adapter.getLastDate(), date, 10, new NewsPostsCallback(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_DATE_KEY, date);
        super.onSaveInstanceState(outState);
    }

    private boolean readArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            date = savedInstanceState.getString(EXTRA_DATE_KEY);
        } else {
            date = getIntent().getStringExtra(EXTRA_DATE_KEY);
        }
        // TextUtils.isEmpty treats both null and an empty string as missing.
        return !TextUtils.isEmpty(date);
    }
}
