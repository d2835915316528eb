package com.torreto.lexue.parent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torreto.lexue.parent.archon.AppUpdater;
import com.torreto.lexue.parent.util.NotificationHelper;

/**
 * 用户点击应用程序之外通知后的事件广播接收器
 */
public class EventReceiver extends BroadcastReceiver {
	/**
	 * 事件IntentAction
	 */
	public static final String eventAction = "com.torreto.lexue.parent.intent.action.EVENT";
	/**
	 * 事件编码键
	 */
	public static final String extraTypeKey = "EXTRA_TYPE";
	/**
	 * 事件内容键
	 */
	public static final String extraContentKey = "EXTRA_CONTENT";

	/**
	 * 纯文本事件
	 */
	public static final int typeText = 1;
	/**
	 * 清除提醒通知
	 */
	public static final int typeAlert = 2;
	/**
	 * 清除消息通知
	 */
	public static final int typeMessage = 3;
	/**
	 * 清除公告通知
	 */
	public static final int typeNotice = 4;
	/**
	 * 清除提示通知
	 */
	public static final int typeReminder = 5;

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (intent.getIntExtra(extraTypeKey, -1)) {
			case typeText:
				String url = intent.getStringExtra(extraContentKey);
				if (!TextUtils.isEmpty(url)) AppUpdater.downloadUpdate(url);
			break;
			case typeAlert:
				NotificationHelper.cancelAlertNotification();
			break;
			case typeMessage:
				NotificationHelper.cancelMessageNotification();
			break;
			case typeNotice:
				NotificationHelper.cancelNoticeNotification();
			break;
			case typeReminder:
				NotificationHelper.cancelReminderNotification();
			break;
		}
	}

}
