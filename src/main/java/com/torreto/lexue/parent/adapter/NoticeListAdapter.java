/*
 * Lists notices and votes as NoticeItemView rows. Each row gets an icon by type, a state (closed,
 * read or voting) and a dot when its id is in readIds. markAsRead flips one item's read flag and
 * redraws the list.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.parent.widget.ModelArrayAdapter;
import com.torreto.lexue.parent.circle.view.NoticeItemView;
import com.torreto.lexue.parent.model.NoticeModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends ModelArrayAdapter {

    OnNoticeClickListener listener;
	/**
	 * Ids held as strings. A row matches when a trimmed entry equals its int id written as text,
	 * so " 12" matches notice 12.
	 */
	private List<String> readIds;

    public NoticeListAdapter(Context context, ListView listView,List<String> readIds) {
        super(context, new ArrayList<ModelImpl>(), listView);
		this.readIds=readIds;
    }

	public void setReadIds(List<String> readIds) {
		this.readIds = readIds;
	}

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NoticeItemView itemView = obtainNoticeView(convertView);
        final NoticeModel item = (NoticeModel) getItem(position);

        itemView.setDate(item.getDate());
        itemView.setTitle(item.getContent());
        // Type 0 is a notice; any other type gets the vote icon.
        itemView.setIcon(item.getType() == 0 ? NoticeItemView.noticeIconRes : NoticeItemView.voteIconRes);	//设置公告图标
        // Status 1 wins over type, so a closed vote shows as closed and no read state is set.
        if (item.getStatus() == 1) {
            itemView.showClosed();	//设置投票后结果图标
        } else if (item.getType() == 0) {
            itemView.setReadStatus(item.isRead());
        } else {
            itemView.showVoting();
        }
		// Cleared before the match below, so a recycled row never keeps an earlier notice's dot.
		itemView.hideDot();//隐藏阅读标志
		if(readIds!=null&&readIds.size()>0){
			for(int i =0;i<readIds.size();i++){
				// Stops at the first matching entry, so repeated ids change nothing.
				if(readIds.get(i).trim().equals(item.getId()+"")){
					System.out.println(item.getId()+"======mListStr==========="+readIds.get(i));
					itemView.showDot();//设置已阅读标志为显示
					break;
				}
			}
		}
        // A fresh listener on every bind, so a recycled row reports its current notice.
        itemView.setOnContentClickListener(new NoticeItemClickListener(this, item));
        return itemView;
    }

    private NoticeItemView obtainNoticeView(View convertView) {
        return (convertView != null) ? (NoticeItemView) convertView
                : new NoticeItemView(getContext());
    }

    /**
     * Linear scan that changes only the first item with this id. If no item matches, the list is
     * not notified.
     */
    public void markAsRead(int noticeId) {
        int amount = size2();
        for (int i = 0; i < amount; i++) {
            NoticeModel item = (NoticeModel) getItem(i);
            if (item.getId() == noticeId) {
                item.setIsRead(true);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }

    public interface OnNoticeClickListener {
        void onNoticeClick(NoticeModel notice);
    }

}
