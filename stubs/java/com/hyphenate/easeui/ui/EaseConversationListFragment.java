package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.torreto.lexue.parent.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the EaseUI conversation list screen. A plain stand-in for the unavailable chat UI
 * kit, written from the app's calls (activity/chat/ChatListFragment, ChatListActivity): layout
 * ease_fragment_conversation_list with a search box (R.id.query, inside its own bar) and the list
 * (R.id.list). Each refresh(), and each resume, loads the signed-in user's conversations, newest
 * first, and hands them to onLoadData, which shows them; a tap on a row goes to the item click
 * listener.
 */
public class EaseConversationListFragment extends EaseBaseFragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    protected EditText query;
    protected EaseConversationList conversationListView;
    private EaseConversationListItemClickListener listItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    protected void initView() {
        query = (EditText) getView().findViewById(R.id.query);
        conversationListView = (EaseConversationList) getView().findViewById(R.id.list);
    }

    @Override
    protected void setUpView() {
        conversationListView.init();
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof EMConversation && listItemClickListener != null) {
                    listItemClickListener.onListItemClicked((EMConversation) item);
                }
            }
        });
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                conversationListView.filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    /**
     * Reloads the conversations; call it on the main thread.
     */
    public void refresh() {
        if (conversationListView != null) {
            onLoadData(loadConversationList());
        }
    }

    /**
     * The conversations that hold messages, the one with the newest message first.
     */
    protected List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation left, EMConversation right) {
                return compareTimes(right.getLastMessage(), left.getLastMessage());
            }
        });
        return list;
    }

    private static int compareTimes(EMMessage a, EMMessage b) {
        return a.getMsgTime() < b.getMsgTime() ? -1 : (a.getMsgTime() == b.getMsgTime() ? 0 : 1);
    }

    /**
     * Shows the conversations. Subclasses may load more first and call this later.
     */
    protected void onLoadData(Collection<? extends EMConversation> data) {
        conversationListView.setConversations(data);
    }
}
