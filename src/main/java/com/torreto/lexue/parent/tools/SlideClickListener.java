/*
 * Handles clicks on one slide page. When the page's activity model carries a non-empty URL, it
 * wraps that URL in a LinkModel and opens CircleLinkActivity with it as the "EXTRA_MODEL" extra.
 * It uses the context of the slideshow that the page holder refers to.
 */
package com.torreto.lexue.parent.tools;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.torreto.lexue.parent.activity.circle.CircleLinkActivity;
import com.torreto.lexue.parent.model.ActivityModel;
import com.torreto.lexue.parent.model.LinkModel;

class SlideClickListener implements View.OnClickListener {
    final SlideShowView.SlidePageHolder holder;
    private final ActivityModel activityModel;

    SlideClickListener(SlideShowView.SlidePageHolder slidepageholder, ActivityModel activityModel) {
        holder = slidepageholder;
        this.activityModel = activityModel;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty counts null as empty, so slides with no URL ignore clicks.
        if (!TextUtils.isEmpty(activityModel.getUrl())) {
            LinkModel model = new LinkModel(activityModel.getUrl());
            holder.slideShow.getContext()
                    .startActivity(
                            new Intent(holder.slideShow.getContext(), CircleLinkActivity.class)
                                    .putExtra("EXTRA_MODEL", model));
        }
    }

}
