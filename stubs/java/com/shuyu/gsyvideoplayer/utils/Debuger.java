/*
 * Stand-in for GSYVideoPlayer's Debuger (com.shuyu.gsyvideoplayer), which no registry here
 * serves: writes the player's debug lines to the log.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    public static void printfLog(String log) {
        Log.d("GSYVideoPlayer", log);
    }
}
