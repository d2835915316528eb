package com.torreto.lexue.parent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.activity.circle.CircleNewsActivity;
import com.torreto.lexue.parent.model.PostOverviewModel;

class NewsClickListener implements View.OnClickListener {

	final WelcomePostAdapter adapter;

	private final PostOverviewModel news;

	NewsClickListener(WelcomePostAdapter adapter, PostOverviewModel news) {
		this.adapter = adapter;
		this.news = news;
	}

	/**
	 * Opens the news list up to the overview's date, then hides the news row, since its news is
	 * read once the list is open.
	 */
	@Override
	public void onClick(View view) {
		Activity activity = (Activity) adapter.getContext();
		Intent intent = new Intent(adapter.getContext(), CircleNewsActivity.class).putExtra(
				CircleNewsActivity.EXTRA_DATE_KEY, news.getDate());
		activity.startActivity(intent);
		adapter.headerView.setNewsVisible(false);
	}
}
