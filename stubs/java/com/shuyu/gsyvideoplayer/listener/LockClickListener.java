/*
 * Stand-in for GSYVideoPlayer's LockClickListener (com.shuyu.gsyvideoplayer), which no registry
 * here serves: told when the lock button of a fullscreen player locks or unlocks the screen.
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
