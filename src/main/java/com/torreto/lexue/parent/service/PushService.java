package com.torreto.lexue.parent.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torreto.lexue.parent.model.PushModel;
import com.torreto.lexue.parent.receiver.PushReceiver;
import com.umeng.message.PushAgent;

/**
 * 推送消息服务。PushManager registers it with the push agent, which starts it with each push
 * message; the message body is the JSON of a PushModel. The parsed model is handed on to
 * PushReceiver as the PUSH broadcast, limited to this app's package so it reaches the receiver
 * the manifest declares.
 */
public class PushService extends IntentService {

    public PushService() {
        super("PushService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        PushModel model;
        try {
            model = new Gson().fromJson(intent.getStringExtra(PushAgent.EXTRA_MESSAGE), PushModel.class);
        } catch (JsonParseException e) {
            // A body that is not a push model is dropped.
            model = null;
        }

        if (model != null) {
            sendBroadcast(new Intent(PushReceiver.pushAction)
                    .setPackage(getPackageName())
                    .putExtra(PushReceiver.extraPushKey, model));
        }
    }
}
