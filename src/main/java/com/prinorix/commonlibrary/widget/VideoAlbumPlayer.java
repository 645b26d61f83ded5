/*
 * A GSY-based album video player with its own layout and start icons. It keeps the bottom bar
 * visible in the normal, error and cleared-complete states, and keeps the top bar too when
 * cleared-complete. The cover URL given to setThumb is remembered so the separate full-screen
 * player can show the same thumbnail. Orientation changes drive entering and leaving full screen.
 */
package com.prinorix.commonlibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.tools.MyGlideTool;

public class VideoAlbumPlayer extends StandardGSYVideoPlayer {

    /**
     * Found in init by R.id.image; both setThumb overloads load into it, so they must run after
     * init.
     */
    private ImageView imageThumb;
    /**
     * Only the URL overload of setThumb sets this. Loading a resource id leaves the previous URL,
     * or null, for the full-screen copy.
     */
    private String coverUrl;

    public VideoAlbumPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoAlbumPlayer(Context context) {
        super(context);
    }

    public VideoAlbumPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_album_player_layout;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        imageThumb = findViewById(R.id.image);

    }

    /**
     * The pause icon shows only while playing; error and every other state show the play icon.
     * Nothing changes if the start button is not an ImageView.
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.icon_video_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.icon_video_player);
            } else {
                imageView.setImageResource(R.mipmap.icon_video_player);
            }
        }
    }

    @Override
    protected void changeUiToNormal() {
        // Runs after the base reset so that the bottom bar stays visible.
        super.changeUiToNormal();
        setViewShowState(mBottomContainer, VISIBLE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        setViewShowState(mBottomContainer, VISIBLE);
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mTopContainer, VISIBLE);
    }

    @Override
    public int getEnlargeImageRes() {
        // Icon for the button that enters full screen.
        return R.mipmap.icon_video_full_screen;
    }

    public void setThumb(Context context, String url) {
        coverUrl = url;
        MyGlideTool.simperGlide(context, url, imageThumb);
    }

    public void setThumb(Context context, int resId) {
        MyGlideTool.simperGlide(context, resId, imageThumb);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        // The cast assumes the full-screen player returned by the base is of this class. Because
        // that player is a separate view, it needs the remembered URL to show the same thumbnail.
        VideoAlbumPlayer fullscreenPlayer = (VideoAlbumPlayer) gsyBaseVideoPlayer;
        fullscreenPlayer.setThumb(context, coverUrl);
        return gsyBaseVideoPlayer;
    }

    @Override
    public void onConfigurationChanged(final Activity activity, Configuration newConfig, OrientationUtils orientationUtils, boolean hideActionBar, boolean hideStatusBar) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!this.isIfCurrentIsFullscreen()) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            // Leaving landscape exits full screen, except when full screen is vertical because of
            // the video's size. A portrait video then stays full screen while a landscape one
            // returns to the inline view.
            if (this.isIfCurrentIsFullscreen() && !this.isVerticalFullByVideoSize()) {
                this.backFromFull(activity);
            }
            if (orientationUtils != null) {
                // Orientation sensing is turned back on only in the non-landscape branch and only
                // when an OrientationUtils is supplied.
                orientationUtils.setEnable(true);
            }
        }
    }

}
