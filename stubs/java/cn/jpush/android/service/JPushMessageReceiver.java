/*
 * Stand-in for the JPush Android SDK (cn.jpush.android), which no registry here serves. The
 * platform delivers each push event to the receiver the manifest declares for ACTION (category:
 * the app's package), with the event's kind in EXTRA_TYPE; this hands it to the callback of that
 * kind. The callbacks do nothing unless the app overrides them.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_TYPE = "cn.jpush.android.TYPE";
    /** A notification was opened; EXTRA_EXTRA holds its extras JSON. */
    public static final String TYPE_NOTIFICATION_OPENED = "notification_opened";
    /** A notification arrived; EXTRA_EXTRA holds its extras JSON. */
    public static final String TYPE_NOTIFICATION_ARRIVED = "notification_arrived";
    /** A custom message arrived; EXTRA_MESSAGE holds it. */
    public static final String TYPE_MESSAGE = "message";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (TYPE_NOTIFICATION_OPENED.equals(type)) {
            onNotifyMessageOpened(context, new NotificationMessage(intent.getStringExtra(EXTRA_EXTRA)));
        } else if (TYPE_NOTIFICATION_ARRIVED.equals(type)) {
            onNotifyMessageArrived(context, new NotificationMessage(intent.getStringExtra(EXTRA_EXTRA)));
        } else if (TYPE_MESSAGE.equals(type)) {
            onMessage(context, new CustomMessage(context.getPackageName(), intent.getStringExtra(EXTRA_MESSAGE)));
        }
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
