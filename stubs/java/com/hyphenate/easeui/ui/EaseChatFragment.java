/*
 * Shows one conversation, with the user named by the "userId" argument, and lets the user send
 * text, a picked picture or emoticons into it. EaseBaseFragment calls initView to find the views,
 * then setUpView. setUpView sets the title from the profile provider's nick (or the chat id),
 * starts the message list, wires the buttons and builds the emoticon panel from getEmojiconGroup.
 * Subclasses hook in through onUpdateTitle, setListItemClickListener, onResendMessage and
 * getEmojiconGroup. Every send goes through sendMessage, which hands the message to the chat
 * manager and then refreshes the list. The message listener is registered only between onResume
 * and onPause. For each received batch that holds at least one message from the chat partner, it
 * refreshes the list once on the UI thread, but only while the fragment is attached to an
 * activity.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.torreto.lexue.parent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the EaseUI chat screen. A plain stand-in for the unavailable chat UI kit, written
 * from the app's calls (activity/chat/ChatFragment, ChatDetailActivity, ResendDismissListener):
 * layout ease_fragment_chat with the messages of the conversation with the arguments' "userId",
 * an input box with send, a picture button (picks an image and sends it) and an emoticon panel
 * filled from getEmojiconGroup(). In order, setUpView calls onUpdateTitle (the user's name from
 * EaseUI's user provider, else the chat id) and setListItemClickListener; a tap on a failed message
 * calls onResendMessage. New messages from the other user are shown as they arrive.
 */
public class EaseChatFragment extends EaseBaseFragment {

    private static final int REQUEST_CODE_PICTURE = 3;

    protected String toChatUsername;
    protected EaseChatMessageList messageList;
    protected EditText inputText;
    private TextView titleBar;
    private GridView emoticonGrid;
    private final EMMessageListener messageListener = new ChatMessageListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    protected void initView() {
        toChatUsername = getArguments().getString("userId");
        titleBar = (TextView) getView().findViewById(R.id.ease_title_bar);
        messageList = (EaseChatMessageList) getView().findViewById(R.id.ease_message_list);
        inputText = (EditText) getView().findViewById(R.id.ease_edit_message);
        emoticonGrid = (GridView) getView().findViewById(R.id.ease_emoticon_grid);
    }

    @Override
    protected void setUpView() {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(toChatUsername);
        onUpdateTitle(user != null && !TextUtils.isEmpty(user.getNick()) ? user.getNick() : toChatUsername);

        messageList.init(toChatUsername);
        setListItemClickListener();

        getView().findViewById(R.id.ease_button_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputText.getText().toString();
                if (!TextUtils.isEmpty(content.trim())) {
                    inputText.setText("");
                    sendMessage(EMMessage.createTextMessage(toChatUsername, content));
                }
            }
        });
        getView().findViewById(R.id.ease_button_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_PICTURE);
            }
        });
        setUpEmoticons();
    }

    private void setUpEmoticons() {
        final List<EaseEmojicon> emojicons = new ArrayList<>();
        List<EaseEmojiconGroupEntity> groups = getEmojiconGroup();
        if (groups != null) {
            for (EaseEmojiconGroupEntity group : groups) {
                emojicons.addAll(group.getEmojiconList());
            }
        }
        View emoticonButton = getView().findViewById(R.id.ease_button_emoticon);
        if (emojicons.isEmpty()) {
            emoticonButton.setVisibility(View.GONE);
            return;
        }
        emoticonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                emoticonGrid.setVisibility(emoticonGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        emoticonGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojicons.size();
            }

            @Override
            public Object getItem(int position) {
                return emojicons.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
                view.setImageResource(emojicons.get(position).getIcon());
                view.setAdjustViewBounds(true);
                return view;
            }
        });
        emoticonGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String code = emojicons.get(position).getEmojiText();
                inputText.getText().replace(inputText.getSelectionStart(), inputText.getSelectionEnd(), code);
            }
        });
    }

    /**
     * The emoticon groups of the emoticon panel; none by default, which hides the panel's button.
     */
    protected List<EaseEmojiconGroupEntity> getEmojiconGroup() {
        return null;
    }

    /**
     * A tap on a failed message asks onResendMessage to send it again.
     */
    protected void setListItemClickListener() {
        messageList.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMMessage message = messageList.getAdapter().getItem(position);
                if (message.status() == EMMessage.Status.FAIL) {
                    onResendMessage(message);
                }
            }
        });
    }

    protected void onResendMessage(EMMessage message) {
        resendMessage(message);
    }

    public void resendMessage(EMMessage message) {
        sendMessage(message);
    }

    protected void onUpdateTitle(String title) {
        titleBar.setText(title);
    }

    protected void sendMessage(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICTURE && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            sendMessage(EMMessage.createImageMessage(toChatUsername, data.getData().toString()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        messageList.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * Back closes the emoticon panel, else the screen.
     */
    public void onBackPressed() {
        if (emoticonGrid.getVisibility() == View.VISIBLE) {
            emoticonGrid.setVisibility(View.GONE);
        } else {
            getActivity().finish();
        }
    }

    private class ChatMessageListener implements EMMessageListener {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (toChatUsername.equals(message.getFrom()) && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageList.refresh();
                        }
                    });
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    }
}
