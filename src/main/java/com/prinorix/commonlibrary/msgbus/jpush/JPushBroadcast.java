/*
 * Receives JPush SDK callbacks. Most of them only log what arrives, and the tag and alias
 * callbacks also stop early when the network is unavailable. Opening a notification is the only
 * path that navigates. Its extras JSON is copied into a map keyed by RouteTool names and passed to
 * RouteTool.Route(int, map).
 */
package com.prinorix.commonlibrary.msgbus.jpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.tools.MyFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushBroadcast extends JPushMessageReceiver {

    public static final int ADD_ALIAS = 1;

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        MyFactory.logE("JP_onCheckTagOperatorResult", jPushMessage.toString());
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        MyFactory.logE("onTagOperatorResult", jPushMessage.toString());

        if (!NetworkUtils.isAvailable(MyFactory.app())) return;
        jPushMessage.getErrorCode();

    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        MyFactory.logE("JP_onAliasOperatorResult", jPushMessage.toString());
        if (!NetworkUtils.isAvailable(MyFactory.app())) return;
        jPushMessage.getErrorCode();

    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        MyFactory.logE("JP_onCommandResult", cmdMessage.msg);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);
        MyFactory.logE("JP_onConnected", String.valueOf(isConnected));
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        String message = customMessage.message;
        MyFactory.logE("JP_onMessage", customMessage.appId + message);

    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        MyFactory.logE("onNotifyMessageArrived", notificationMessage.notificationExtras);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        MyFactory.logE("JP_onRegister", registrationId);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        String extras = notificationMessage.notificationExtras;
        // Notifications with no extras open nothing.
        if (TextUtils.isEmpty(extras)) return;
        MyFactory.logE("JP_Notify", "intent" + extras);

        try {
            JSONObject jObj = new JSONObject(extras);
            // optString returns "" for a missing key. Integer.parseInt("") then throws
            // NumberFormatException, which the catch below absorbs, so nothing opens.
            String jumpType = jObj.optString("jumpType");
            String domainId = jObj.optString("domainId");
            // For jump type 7 a non-empty nativeId replaces domainId as the id. For example,
            // {"jumpType":"7","domainId":"a","nativeId":"b"} sends JUMP_ID "b" and domainId "a",
            // and the audio page opens with id "b".
            if ("7".equals(jumpType)) {
                String nativeId = jObj.optString("nativeId");
                if (!TextUtils.isEmpty(nativeId))
                    domainId = jObj.optString("nativeId");
            }

            Map<String, String> map = new ArrayMap<>();
            map.put(RouteTool.JUMP_ID, domainId);
            // Always the raw domainId from the JSON, even when JUMP_ID was replaced by nativeId.
            map.put("domainId", jObj.optString("domainId"));
            map.put(RouteTool.JUMP_WEB_URL, jObj.optString("linkUrl"));
            map.put(RouteTool.JUMP_MASTER_TITLE, jObj.optString("masterTitle"));

            // A non-numeric jumpType is caught below. A numeric one with no case in RouteTool
            // opens nothing.
            RouteTool.Route(Integer.parseInt(jumpType), map);

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
