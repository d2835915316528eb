/*
 * Keeps a snapshot of one conversation's messages: refresh() marks them all read, copies them from
 * the chat manager and notifies the list, so messages that arrive later stay hidden until
 * refresh() runs again. For each row, getView reuses the row view when it can and sets the time
 * and bubble side. It takes the name and avatar from the EaseUI profile provider, falling back to
 * the sender id and no avatar. It then shows either the image, loaded by Glide and tappable, or
 * the text with emoticon spans sized to the line height.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.torreto.lexue.parent.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the EaseUI message adapter. A plain stand-in for the unavailable chat UI kit,
 * written from the app's calls (activity/chat/ChatFragment, ExternalImageClickListener): rows of
 * layout ease_row_message, one per message of the conversation with toChatUsername; received ones
 * on the left, sent ones on the right, emoticon codes drawn as their images, a failed send marked.
 * A tap on an image goes to the external image click listener with the image's path or URI.
 */
public class EaseMessageAdapter extends BaseAdapter {

    public interface OnExternalImageClickListener {
        void onClick(String imageUrl);
    }

    private final Context context;
    private final String toChatUsername;
    private final List<EMMessage> messages = new ArrayList<>();
    private OnExternalImageClickListener externalImageClickListener;

    public EaseMessageAdapter(Context context, String toChatUsername) {
        this.context = context;
        this.toChatUsername = toChatUsername;
    }

    public void setOnExternalImageClickListener(OnExternalImageClickListener listener) {
        this.externalImageClickListener = listener;
    }

    /**
     * Reloads the conversation's messages, which are read once shown.
     */
    public void refresh() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            messages.addAll(conversation.getAllMessages());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.ease_row_message, parent, false);
        final EMMessage message = getItem(position);
        boolean sent = message.direct() == EMMessage.Direct.SEND;

        ((LinearLayout) view.findViewById(R.id.ease_bubble)).setGravity(sent ? Gravity.RIGHT : Gravity.LEFT);
        ((TextView) view.findViewById(R.id.ease_time)).setText(DateFormat.format("MM-dd HH:mm", message.getMsgTime()));

        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(message.getFrom());
        ((TextView) view.findViewById(R.id.ease_name)).setText(
                user != null && !TextUtils.isEmpty(user.getNick()) ? user.getNick() : message.getFrom());
        ImageView avatarView = (ImageView) view.findViewById(R.id.ease_avatar);
        if (user == null || TextUtils.isEmpty(user.getAvatar())) {
            avatarView.setImageDrawable(null);
        } else {
            Glide.with(context).load(user.getAvatar()).into(avatarView);
        }

        TextView textView = (TextView) view.findViewById(R.id.ease_message);
        ImageView imageView = (ImageView) view.findViewById(R.id.ease_image);
        if (message.getType() == EMMessage.Type.IMAGE) {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(message.getImagePath()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (externalImageClickListener != null) {
                        externalImageClickListener.onClick(message.getImagePath());
                    }
                }
            });
        } else {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(withEmoticons(message.getText(), textView.getLineHeight()));
        }

        view.findViewById(R.id.ease_status).setVisibility(
                message.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Draws each emoticon code the app's emoticon provider knows as its image, one line high.
     */
    private Spannable withEmoticons(String text, int size) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        EaseUI.EaseEmojiconInfoProvider provider = EaseUI.getInstance().getEmojiconInfoProvider();
        if (provider == null) {
            return spannable;
        }
        for (Map.Entry<String, Object> entry : provider.getTextEmojiconMapping().entrySet()) {
            String code = entry.getKey();
            int start = spannable.toString().indexOf(code);
            while (start >= 0) {
                Drawable drawable = context.getResources().getDrawable((Integer) entry.getValue());
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable), start, start + code.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = spannable.toString().indexOf(code, start + code.length());
            }
        }
        return spannable;
    }
}
