/*
 * Stand-in for the JPush Android SDK (cn.jpush.android), which no registry here serves: the result
 * of an alias or tag operation.
 */
package cn.jpush.android.api;

public class JPushMessage {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "JPushMessage{errorCode=" + errorCode + "}";
    }
}
