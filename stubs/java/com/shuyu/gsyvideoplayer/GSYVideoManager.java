/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), which no registry
 * here serves. The library plays one video at a time; this keeps the player that plays (its
 * fullscreen copy while in fullscreen) so that pausing, releasing and leaving fullscreen reach it.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager sInstance = new GSYVideoManager();
    private GSYBaseVideoPlayer player;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return sInstance;
    }

    /**
     * Called by the players: the one that starts playing or goes fullscreen becomes the current
     * one; the one before is returned.
     */
    public GSYBaseVideoPlayer swapPlayer(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer old = this.player;
        this.player = player;
        return old;
    }

    /**
     * No sound is played here, so the flag is only kept.
     */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public static void onPause() {
        if (sInstance.player != null) {
            sInstance.player.onVideoPause();
        }
    }

    public static void releaseAllVideos() {
        if (sInstance.player != null) {
            sInstance.player.release();
            sInstance.player = null;
        }
    }

    /**
     * Leaves fullscreen; false when no player is in fullscreen.
     */
    public static boolean backFromWindowFull(Context context) {
        return sInstance.player != null && sInstance.player.backFromFull(context);
    }
}
