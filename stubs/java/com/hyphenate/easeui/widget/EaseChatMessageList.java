package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.hyphenate.easeui.adapter.EaseMessageAdapter;

/**
 * Stand-in for the EaseUI message list of a chat. A plain stand-in for the unavailable chat UI
 * kit, written from the app's calls (activity/chat/ChatFragment: messageList.getAdapter(),
 * messageList.refresh()): a ListView of one conversation's messages.
 */
public class EaseChatMessageList extends FrameLayout {

    private final ListView listView;
    private EaseMessageAdapter adapter;

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(String toChatUsername) {
        adapter = new EaseMessageAdapter(getContext(), toChatUsername);
        listView.setAdapter(adapter);
        refresh();
    }

    public EaseMessageAdapter getAdapter() {
        return adapter;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Reloads the messages and shows the newest.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.refresh();
            listView.setSelection(adapter.getCount() - 1);
        }
    }
}
