/*
 * A GSY-based video player with its own layout that can show a cover image and keeps the bottom
 * controls and start button hidden until the viewer first taps the video. init sets up the loading
 * indicator and finds the cover view. The tap handler sets a flag that the playing and buffering
 * overrides read to decide whether to hide those controls. The preparing state hides them whatever
 * the flag holds.
 */
package com.prinorix.commonlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.tools.MyGlideTool;
import com.prinorix.commonlibrary.widget.video.LoadingView;

/**
 * 加载封面的视频播放
 */
public class TalkVideoPlayer extends StandardGSYVideoPlayer {

    private ImageView mCoverImage;


    public TalkVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public TalkVideoPlayer(Context context) {
        super(context);
    }

    public TalkVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
            return R.layout.video_talk_player_layout;
    }

    @Override
    protected void init(Context context) {
        // The cast needs the layout's loading view to be a LoadingView; any other view type throws
        // ClassCastException here.
        super.init(context);
        ((LoadingView) mLoadingProgressBar).setTimePeriod(3);

        mCoverImage = findViewById(R.id.thumbImage);
    }

    /**
     * False until the first tap that passes the lock check; nothing here sets it back to false, so
     * once tapped, the controls stay governed by the base class.
     */
    protected boolean byStartedClick ;
    @Override
    protected void onClickUiToggle(MotionEvent e) {
        // In locked full screen, a tap only reveals the lock button and returns early, so it
        // neither toggles the UI nor counts as the first tap.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        byStartedClick = true;
        super.onClickUiToggle(e);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Log.e("changeUiToPreparingShow","==========");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Log.e("changeUiToPlayingShow","==========");
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }

    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // Shows the cover layout while playback is buffering.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    /**
     * 加载封面
     */
    public void loaderCover(String urlImage) {
        // Relies on init having found mCoverImage, and loads the image through the 16:9 helper.
        MyGlideTool.simperGlide_16_9(getContext(), urlImage, mCoverImage);
    }

}
