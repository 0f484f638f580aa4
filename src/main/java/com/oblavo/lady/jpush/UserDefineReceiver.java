/*
 * Reacts only to the JPush notification-opened broadcast: parses the extra JSON into a JPushMsg
 * and starts MessageDetailActivity with that message and this receiver's class name as the origin.
 */
package com.oblavo.lady.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.oblavo.lady.biz.messagedetail.MessageDetailActivity;
import com.oblavo.lady.entities.response.JPushMsg;

/**
 * 推送通知被点击后，打开对应的消息详情
 */
public class UserDefineReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        // With no extra, Gson returns null for the null string and the detail screen receives a
        // null message.
        JPushMsg msg = new Gson().fromJson(intent.getStringExtra(EXTRA_EXTRA), JPushMsg.class);
        Intent detail = new Intent(context, MessageDetailActivity.class);
        detail.putExtra(MessageDetailActivity.PARAM_MESSAGE, msg);
        detail.putExtra(MessageDetailActivity.PARAM_FROM, UserDefineReceiver.class.getSimpleName());
        // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP drops
        // activities above an existing detail screen instead of stacking another.
        detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(detail);
    }
}
