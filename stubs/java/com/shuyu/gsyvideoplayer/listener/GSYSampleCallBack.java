/*
 * Stand-in for GSYVideoPlayer's GSYSampleCallBack (com.shuyu.gsyvideoplayer), which no registry
 * here serves: the player callback with empty bodies that the app overrides. The stand-in player
 * calls onPrepared when playback starts and onEnterFullscreen / onQuitFullscreen around its
 * fullscreen copy, each with the URL and (title, player).
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    public void onPrepared(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
