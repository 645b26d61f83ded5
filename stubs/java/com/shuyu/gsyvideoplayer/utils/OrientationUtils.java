/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer), which no registry
 * here serves. The library turns the screen with the device's orientation sensor; there is no
 * sensor here, so this keeps only whether following it is enabled.
 */
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {
    private boolean enable = true;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
