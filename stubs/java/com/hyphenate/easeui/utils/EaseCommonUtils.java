package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for the EaseUI helpers. A plain stand-in for the unavailable chat UI kit, written from
 * the app's calls (module/ChatHelper.buildNotification) and the stand-in conversation list.
 */
public class EaseCommonUtils {

    /**
     * One line for a notification or a conversation row: the text of a text message, "[图片]" for
     * an image.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message.getType() == EMMessage.Type.IMAGE) {
            return "[图片]";
        }
        return message.getText() == null ? "" : message.getText();
    }
}
