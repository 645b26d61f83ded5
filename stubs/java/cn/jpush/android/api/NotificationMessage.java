/*
 * Stand-in for the JPush Android SDK (cn.jpush.android), which no registry here serves: the extras JSON of a notification.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;

    public NotificationMessage(String notificationExtras) {
        this.notificationExtras = notificationExtras;
    }
}
