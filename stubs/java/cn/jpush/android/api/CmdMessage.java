/*
 * Stand-in for the JPush Android SDK (cn.jpush.android), which no registry here serves: a command result.
 */
package cn.jpush.android.api;

public class CmdMessage {
    public String msg;
}
