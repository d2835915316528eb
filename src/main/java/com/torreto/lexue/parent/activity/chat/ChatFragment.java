/*
 * Adapts the library chat fragment for ChatDetailActivity: it hides the built-in title bar and
 * sends title updates to the host's NavigationBarHelper. It supplies one emoticon group from
 * ChatHelper and routes clicks on external images to ImageViewerActivity. Tapping resend on a
 * failed message opens a confirmation popup, and ResendDismissListener resends only when that
 * popup reports a confirmed result.
 */
package com.torreto.lexue.parent.activity.chat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.module.ChatHelper;
import com.torreto.lexue.parent.ui.popup.BasePopup;
import com.torreto.lexue.parent.ui.popup.PopupMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends EaseChatFragment {
    private final static String resendText = LeXue.getAppContext().getString(R.string.popup_message_body_chat_resend);
    PopupMessage resendDialog;

    @Override
    protected void initView() {
        super.initView();
        hideTitleBar();
    }

    @Override
    protected List<EaseEmojiconGroupEntity> getEmojiconGroup() {
        List<EaseEmojiconGroupEntity> emojiconGroup = new ArrayList<EaseEmojiconGroupEntity>();
        emojiconGroup.add(ChatHelper.getEmoticonGroup());
        return emojiconGroup;
    }

    @Override
    protected void setListItemClickListener() {
        super.setListItemClickListener();
        messageList.getAdapter().setOnExternalImageClickListener(new ExternalImageClickListener(this));
    }

    @Override
    protected void onResendMessage(EMMessage message) {
        showResendDialog(message);
    }

    /**
     * Assumes the host activity is a ChatDetailActivity; the cast fails in any other host.
     */
    @Override
    protected void onUpdateTitle(String title) {
        ((ChatDetailActivity) getActivity()).getPageHelper().setTitle(title);
    }

    private void showResendDialog(EMMessage message) {
        hideKeyboard();
        // The previous resend popup is closed first, because the dismiss listener reads
        // resendDialog from this fragment when it decides whether to resend.
        BasePopup.closeQuietly(resendDialog);
        resendDialog = new PopupMessage(getActivity(), resendText);
        resendDialog.setConfirmListener(new ResendPositiveClickListener(this));
        resendDialog.setCancelListener(new ResendNegativeClickListener(this));
        resendDialog.setOnDismissListener(new ResendDismissListener(this, message));
        resendDialog.showAtDecorView();
    }

    public void refreshMessages() {
        // messageList is null until the view is set up, so calls made before then do nothing.
        if (messageList != null) {
            messageList.refresh();
        }
    }
}
