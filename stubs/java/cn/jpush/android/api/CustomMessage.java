/*
 * Stand-in for the JPush Android SDK (cn.jpush.android), which no registry here serves: a custom (in-app) message.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String appId;

    public CustomMessage(String appId, String message) {
        this.appId = appId;
        this.message = message;
    }
}
