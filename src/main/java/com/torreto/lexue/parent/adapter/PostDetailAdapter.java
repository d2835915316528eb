package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torreto.lexue.parent.circle.view.CirclePostItemView;
import com.torreto.lexue.parent.circle.view.CirclePostItemView2;

/**
 * Adapter of the single-post screen. Its rows are CirclePostItemView2, which lists every liker's
 * avatar and every comment with its author's avatar.
 */
public class PostDetailAdapter extends PostAdapter2 implements AdapterView.OnItemClickListener {

	public PostDetailAdapter(Context context, ListView listView) {
		super(context, listView);
	}

	@Override
	protected CirclePostItemView obtainPostView(View convertView) {
		if (convertView == null || !(convertView instanceof CirclePostItemView2)) {
			return new CirclePostItemView2(getContext());
		}
		return (CirclePostItemView2) convertView;
	}
}
