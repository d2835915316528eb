/*
 * Lists news entries in a ListView, each showing the acting user, either the entry's text or a
 * like icon, a month-day-time stamp, and a quote of the related post as an image or text. Paging
 * is steered by getPendingCount: until markLoadedAll is called it reports an unbounded count, and
 * clear resets that flag for a fresh load.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.parent.widget.ModelArrayAdapter;
import com.torreto.lexue.parent.circle.view.NewsItemView;
import com.torreto.lexue.parent.model.PostNewsModel;
import com.torreto.lexue.parent.model.base.ModelImpl;
import com.torreto.lexue.parent.util.TextUtil;

import java.util.ArrayList;

public class NewsAdapter extends ModelArrayAdapter {

    private boolean loadedAll = false;

    public NewsAdapter(Context context, ListView view) {
        super(context, new ArrayList<ModelImpl>(), view);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NewsItemView itemView = reuseView(convertView);
        final PostNewsModel item = (PostNewsModel) getItem(position);

        itemView.setAvatar(item.getUser().getAvatar());
        itemView.setUser(item.getUser().getCall());

        // Only type 1 carries text. Other types show the like icon.
        if (item.getType() == 1) {
            itemView.setContent(item.getContent());
        } else {
            itemView.showLikeIcon();
        }

        itemView.setDate(TextUtil.toMonthDayTime(item.getDate()));

        // Posts without a thumbnail are quoted by their text, others by the thumbnail image.
        if (TextUtils.isEmpty(item.getPost().getThumb())) {
            itemView.setQuotoText(item.getPost().getContent());
        } else {
            itemView.setQuotoImage(item.getPost().getThumb());
        }

        return itemView;
    }

    @Override
    public int getPendingCount() {
        // Integer.MAX_VALUE signals that more may still come; once all are loaded, the pending
        // count equals the number of entries held.
        return loadedAll ? size2() : Integer.MAX_VALUE;
    }

    @Override
    public void clear() {
        super.clear();
        loadedAll = false;
    }

    public void markLoadedAll() {
        loadedAll = true;
    }

    public String getLastDate() {
        // Returns the last entry's date, or an empty string when nothing is loaded.
        int n = size2();
        String result = "";
        if (n > 0) {
            result = ((PostNewsModel) getItem(n - 1)).getDate();
        }
        return result;
    }

    private NewsItemView reuseView(View convertView) {
        // The cast assumes every recycled row is a NewsItemView created here.
        return (convertView != null)
                ? (NewsItemView) convertView
                : new NewsItemView(getContext());
    }
}
