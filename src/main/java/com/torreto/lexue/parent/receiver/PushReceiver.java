package com.torreto.lexue.parent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.activity.circle.CircleLinkActivity;
import com.torreto.lexue.parent.activity.homework.HomeworkDetailActivity;
import com.torreto.lexue.parent.activity.message.FindMessageAvtivity;
import com.torreto.lexue.parent.activity.notice.NoticeViewActivity;
import com.torreto.lexue.parent.activity.notice.VoteViewActivity;
import com.torreto.lexue.parent.activity.user.UserOfflineActivity;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.TextUtil;
import com.torreto.lexue.parent.util.NotificationHelper;
import com.torreto.lexue.parent.util.PreferenceStore;
import com.torreto.lexue.parent.model.LinkModel;
import com.torreto.lexue.parent.model.PushModel;
import com.torreto.lexue.parent.tools.PrefsStore;

import java.util.Calendar;

/**</br>
 * 推送消息广播接收器</br>
 * <b>0</b> 退出</br>
 * <b>1</b> 版本升级
 */
public class PushReceiver extends BroadcastReceiver
{
	public static final String pushAction = "com.torreto.lexue.parent.intent.action.PUSH";

	public static final String extraPushKey = "EXTRA_PUSH";
	@Override
	public void onReceive(Context context, Intent intent)
	{
		PushModel model = intent.getParcelableExtra(extraPushKey);
		if (null != model) System.out.println("-------getType---------" + model.getType());
		if (null == model || null == model.getTitle()) return;

		/*
		 * model.getOwnerId()模型所有者ID
		 */
		if (model.getOwnerId() != TeacherSession.getTeacher().getId()) return;

		switch (model.getType())
		{
		case 600://分享链接
		{
			LinkModel linkModel = new LinkModel();
			linkModel.setUrl(model.getContent());
			Intent intent1 = new Intent(context, CircleLinkActivity.class)
					.putExtra("EXTRA_MODEL", linkModel);
			NotificationHelper.showDynamicNotification(model.getTitle(), intent1);
		}
		break;
		case 500://发表动态
		{
			PreferenceStore.addCircleNewsClass(model.getOwnerId(), model.getClassId());

			sendPrompt(500, model.getClassId(), "",0);
		}
		break;
		case 400:
		{
			Intent intentRemind = new Intent(context, FindMessageAvtivity.class);
			NotificationHelper.showDynamicNotification(model.getTitle(), intentRemind);
			PrefsStore.saveMessageStatus(context, "1");
			PrefsStore.saveSystemMessage(context, "1");
			sendPrompt(400,model.getId(),"",0);
		}
		break;
		case 350://投票
		{
			Intent intentVote = new Intent(context, VoteViewActivity.class).putExtra("EXTRA_ID", model.getId());
			Intent intentEvent = new Intent(EventReceiver.eventAction).putExtra(EventReceiver.extraTypeKey, EventReceiver.typeNotice);

			NotificationHelper.showNoticeNotification(model.getTitle(), intentVote, intentEvent);

			PrefsStore.saveNoticeString(context, appendId(PrefsStore.getNoticeString(context),model.getId()));
			PrefsStore.saveVoteStatus(context, String.valueOf(model.getId()));

			sendPrompt(350,model.getId(),"",0);
		}
		break;
		case 300://通知

		{
			Intent intentNotice = new Intent(context, NoticeViewActivity.class).putExtra("EXTRA_ID", model.getId());
			Intent intentEvent = new Intent(EventReceiver.eventAction).putExtra(EventReceiver.extraTypeKey, EventReceiver.typeMessage);

			NotificationHelper.showMessageNotification(model.getTitle(), intentNotice, intentEvent);
			PrefsStore.saveNoticeString(context, appendId(PrefsStore.getNoticeString(context),model.getId()));
			System.out.println("发布通知300-------------");
			PrefsStore.saveNoticeStatus(context, String.valueOf(model.getId()));

			sendPrompt(300,model.getId(),"",0);
		}
		break;
		case 10:
		{
			//消息推送
			Intent intentMessage = new Intent(context, FindMessageAvtivity.class);
			NotificationHelper.showDynamicNotification(model.getTitle(), intentMessage);
			PrefsStore.saveMessageStatus(context, "1");
			PrefsStore.saveSystemMessage(context, "1");
			sendPrompt(10,model.getId(),"",0);
		}
		break;
		case 101:
		{
			//消息推送
			Intent intent1 = new Intent(context, FindMessageAvtivity.class);
			NotificationHelper.showDynamicNotification(model.getTitle(), intent1);
			PrefsStore.saveMessageStatus(context, "1");
			PrefsStore.saveSystemMessage(context, "1");
			sendPrompt(101,model.getId(),"",0);
		}
		break;
		case 151:
		{
			//动态消息推送
			Intent intent2 = new Intent(context, FindMessageAvtivity.class);
			NotificationHelper.showDynamicNotification(model.getTitle(), intent2);
			PrefsStore.saveMessageStatus(context, "1");
			PrefsStore.saveSystemMessage(context, "1");
			sendPrompt(151,model.getId(),"",0);
		}
		break;
		case 102:
		{
			//消息推送
			Intent intent3 = new Intent(context, FindMessageAvtivity.class);
			NotificationHelper.showDynamicNotification(model.getTitle(), intent3);
			PrefsStore.saveMessageStatus(context, "1");
			PrefsStore.saveSystemMessage(context, "1");
			sendPrompt(102,model.getId(),"",0);
		}
		break;
		case 103:
		{
			//消息推送
			Intent intent4 = new Intent(context, FindMessageAvtivity.class);
			NotificationHelper.showDynamicNotification(model.getTitle(), intent4);
			PrefsStore.saveMessageStatus(context, "1");
			PrefsStore.saveSystemMessage(context, "1");
			sendPrompt(103,model.getId(),"",0);
		}
		break;
		case 104:
		{
			//消息推送
			Intent intent5 = new Intent(context, FindMessageAvtivity.class);
			NotificationHelper.showDynamicNotification(model.getTitle(), intent5);
			PrefsStore.saveMessageStatus(context, "1");
			PrefsStore.saveSystemMessage(context, "1");
			sendPrompt(104,model.getId(),"",0);
		}
		break;
		case 150:
			//动态消息推送
		{
			Intent intent6 = new Intent(context, FindMessageAvtivity.class);
			intent6.putExtra("EXTRA_ID", model.getId());
			NotificationHelper.showDynamicNotification(model.getTitle(), intent6);

			sendPrompt(150,model.getId(),model.getTitle(),0);

		}
		break;
		case 152:
		{
			Intent intentReg = new Intent(context, FindMessageAvtivity.class);
			NotificationHelper.showDynamicNotification(model.getTitle(), intentReg);
			PrefsStore.saveMessageStatus(context, "1");
			PrefsStore.saveSystemMessage(context, "1");

			sendPrompt(152,model.getId(),"",0);

		}
		break;
		case 155:

		{
			Intent intent6 = new Intent(context, FindMessageAvtivity.class);
			Intent intent1 = new Intent(EventReceiver.eventAction).putExtra(
					EventReceiver.extraTypeKey, EventReceiver.typeReminder);

			NotificationHelper.showReminderNotification(model.getTitle(), intent6,
					intent1);
			PrefsStore.saveMessageStatus(context, "1");
			PrefsStore.saveSystemMessage(context, "1");

			sendPrompt(155,model.getId(),model.getTitle(),0);

		}
		break;
		case 201:
            //家庭作业批阅
		{
			Intent intent6 = new Intent(context, HomeworkDetailActivity.class);
			intent6.putExtra("EXTRA_ID", model.getId());

			Intent intent1 = new Intent(EventReceiver.eventAction).putExtra(
					EventReceiver.extraTypeKey, EventReceiver.typeAlert);

			NotificationHelper.showAlertNotification(model.getTitle(), intent6,
					intent1);

			PrefsStore.saveHomeStatus(context, "1");
			PrefsStore.saveHomeString(context, appendId(PrefsStore.getHomeString(context), model.getId()));

			sendPrompt(201,model.getId(),"",0);

		}
		break;
		case 251:
            //网上阅卷
		{
			Intent intent7 = new Intent(context, HomeworkDetailActivity.class);
			intent7.putExtra("EXTRA_ID", model.getId());
			intent7.putExtra("EXAM","exam");
			Intent intent2 = new Intent(EventReceiver.eventAction).putExtra(
					EventReceiver.extraTypeKey, EventReceiver.typeAlert);

			NotificationHelper.showAlertNotification(model.getTitle(), intent7,
					intent2);

			PrefsStore.saveMicrometeringStatus(context, "1");
			PrefsStore.saveMicrometeringString(context, appendId(PrefsStore.getMicrometeringString(context), model.getId()));

			sendPrompt(251,model.getId(),"",0);
		}
		break;
		case 158:
		{
			Intent intent2 = new Intent(context, FindMessageAvtivity.class);
			Intent intent3 = new Intent(EventReceiver.eventAction).putExtra(
					EventReceiver.extraTypeKey, EventReceiver.typeReminder);

			NotificationHelper.showReminderNotification(model.getTitle(), intent2,
					intent3);

			PrefsStore.saveMessageStatus(context, "1");
			PrefsStore.saveSystemMessage(context, "1");
			sendPrompt(158,model.getId(),"",0);

		}
		break;
		case 200:
		{
			Intent intent7 = new Intent(context, FindMessageAvtivity.class);
			Intent intent2 = new Intent(EventReceiver.eventAction).putExtra(
					EventReceiver.extraTypeKey, EventReceiver.typeAlert);
			NotificationHelper.showAlertNotification(model.getTitle(), intent7,
					intent2);
			PrefsStore.saveMessageStatus(context, "1");
			PrefsStore.saveSystemMessage(context, "1");

			sendPrompt(200,model.getId(),"",0);

		}
		break;
		case 153:
		{
			Intent intent5 = new Intent(context, FindMessageAvtivity.class);
			Intent intent3 = new Intent(EventReceiver.eventAction).putExtra(
					EventReceiver.extraTypeKey, EventReceiver.typeReminder);

			NotificationHelper.showReminderNotification(model.getTitle(), intent5,
					intent3);

			PrefsStore.saveMessageStatus(context, "1");
			PrefsStore.saveSystemMessage(context, "1");

			sendPrompt(153,model.getId(),"",0);

		}
		break;
		case 154:
		{
			Intent intent4 = new Intent(context, FindMessageAvtivity.class);
			Intent intent2 = new Intent(EventReceiver.eventAction).putExtra(
					EventReceiver.extraTypeKey, EventReceiver.typeReminder);

			NotificationHelper.showReminderNotification(model.getTitle(), intent4,
					intent2);

			PrefsStore.saveMessageStatus(context, "1");
			PrefsStore.saveSystemMessage(context, "1");

			sendPrompt(154,model.getId(),"",0);

		}
		break;
		case 202:
		{
			Intent intent7 = new Intent(context, FindMessageAvtivity.class);
			Intent intent2 = new Intent(EventReceiver.eventAction).putExtra(
					EventReceiver.extraTypeKey, EventReceiver.typeAlert);

			NotificationHelper.showAlertNotification(model.getTitle(), intent7,
					intent2);

			PrefsStore.saveMessageStatus(context, "1");
			PrefsStore.saveSystemMessage(context, "1");

			sendPrompt(202,model.getId(),"",0);

		}
		break;
		case 203:
		{
			Intent intent8 = new Intent(context, FindMessageAvtivity.class);
			Intent intent9 = new Intent(EventReceiver.eventAction).putExtra(
					EventReceiver.extraTypeKey, EventReceiver.typeAlert);

			NotificationHelper.showAlertNotification(model.getTitle(), intent8,
					intent9);

			PrefsStore.saveMessageStatus(context, "1");
			PrefsStore.saveSystemMessage(context, "1");

			sendPrompt(203,model.getId(),"",0);

		}
		break;
		case 204:
		{
			Intent intent10 = new Intent(context, FindMessageAvtivity.class);
			Intent intent11 = new Intent(EventReceiver.eventAction).putExtra(
					EventReceiver.extraTypeKey, EventReceiver.typeAlert);
			NotificationHelper.showAlertNotification(model.getTitle(), intent10,
					intent11);

			PrefsStore.saveMessageStatus(context, "1");
			PrefsStore.saveSystemMessage(context, "1");

			sendPrompt(204,model.getId(),"",0);

		}
		break;
		case 205:
        //作业完美完成
		{
			Intent intent10 = new Intent(context, FindMessageAvtivity.class);
			Intent intent11 = new Intent(EventReceiver.eventAction).putExtra(
					EventReceiver.extraTypeKey, EventReceiver.typeAlert);
			NotificationHelper.showAlertNotification(model.getTitle(), intent10,
					intent11);

			if (model.getUser()!=null) {
				sendPrompt(205, model.getId(), model.getTitle(), model.getUser().getId());
			}

		}
		break;
		case 206:
        {
            Intent intent12 = new Intent(context, FindMessageAvtivity.class);
            NotificationHelper.showDynamicNotification(model.getTitle(), intent12);
            PrefsStore.saveMessageStatus(context, "1");
            PrefsStore.saveSystemMessage(context, "1");

            sendPrompt(206, model.getId(), "", 0);
        }
		break;
		case 0:
		{
			boolean isExist = true;
			if (!TextUtils.isEmpty(model.getContent()) && !TextUtils.isEmpty(TeacherSession.getTeacher().getLoginDate())) {
				Calendar calendarPush = TextUtil.parseCalendar(model.getContent());
				Calendar calendarLogin = TextUtil.parseCalendar(TeacherSession.getTeacher().getLoginDate());
				if (null != calendarPush && null != calendarLogin && calendarLogin.after(calendarPush)) {
					isExist = false;
				}
			}
			if (isExist) {
				TeacherSession.clearTeacher();
				NotificationHelper.cancelAll();
				PreferenceStore.clearCredentials();
				TeacherSession.currentStudentId = 0;
				TeacherSession.currentClassId = -1;

				PrefsStore.clearLoginInfo(context);
				PrefsStore.clearRedId(context);
				PrefsStore.clearMessageStatus(context);
				PrefsStore.clearMicrometeringStatus(context);
				PrefsStore.clearMicrometeringString(context);
				PrefsStore.clearNoticeStatus(context);
				PrefsStore.clearNoticeString(context);
				PrefsStore.clearHomeStatus(context);
				PrefsStore.clearHomeString(context);
				PrefsStore.clearVoteStatus(context);
				PrefsStore.clearFindStatus(context);
				PrefsStore.clearMeFirstStatus(context);
				PrefsStore.clearSystemMessage(context);


				BaseActivity.clearPlatformCache();
				UserOfflineActivity.initBase();
				context.startActivity(new Intent(context, UserOfflineActivity.class)
						.putExtra("EXTRA_MESSAGE", model.getTitle())
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}break;

		case 1:
		{
			Intent intentEvent = new Intent(EventReceiver.eventAction).putExtra(EventReceiver.extraTypeKey, EventReceiver.typeText).putExtra(EventReceiver.extraContentKey, model.getContent());
			NotificationHelper.showUpdateNotification(model.getTitle(), intentEvent);

		}

		break;
		default:
			break;

		}
	}
	private String appendId(String old, int lastId) {
		String result;
		if (null == old || old.length() <= 0) result = String.valueOf(lastId);
		else {
			String[] array = old.split(",");
			boolean isExist = array != null && array.length > 0;
			if (isExist) {
				isExist = false;
				for (int i = 0; i < array.length; i++) {
					if (array[i].equals(String.valueOf(lastId))) isExist = true;
				}
			}
			if (!isExist) result = old + "," + lastId;
			else result = old;
		}

		return result;
	}
	/**
	 * 发送事件提示广播
	 **/
	private void sendPrompt(int type, int id, String title,int studentId)
	{
		
		Intent intent = new Intent();
		intent.putExtra(PromptReceiver.extraTypeKey, type);
		intent.putExtra(PromptReceiver.extraIdKey, id);
		intent.putExtra(PromptReceiver.titleKey, title);

		intent.putExtra(PromptReceiver.studentIdKey, studentId);
		intent.setAction(PromptReceiver.promptAction);
		LeXue.getAppContext().sendBroadcast(intent);
	}
	
}
