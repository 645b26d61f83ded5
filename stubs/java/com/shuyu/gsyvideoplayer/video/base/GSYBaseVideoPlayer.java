/*
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu.gsyvideoplayer), which no registry
 * here serves. A video player is a renderer and is not rebuilt: this is a plain view that
 * inflates the layout its subclass names in getLayoutId(), finds the usual control ids in it
 * (start, title, back, fullscreen, thumb, loading, layout_top, layout_bottom, lock_screen), keeps
 * the URL, title and play state, and calls the callback the app sets. No picture is drawn:
 * startPlayLogic goes from preparing to playing (an empty URL gives the error state), the start
 * button pauses and resumes. Fullscreen puts a copy of the player, made through the subclass's
 * (Context, Boolean) constructor, over the activity's content.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected View mStartButton;
    protected View mBackButton;
    protected View mFullscreenButton;
    protected View mLockScreen;
    protected View mLoadingProgressBar;
    protected TextView mTitleTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected String mUrl;
    protected String mTitle;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    /**
     * On a player: its fullscreen copy while there is one. On the copy: the player it came from.
     */
    private GSYBaseVideoPlayer mFullPlayer;
    private GSYBaseVideoPlayer mSmallPlayer;
    private boolean mHidStatusBar;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        // The library binds these controls by its own R.id constants; here each id is looked up by
        // name in the app's package, and a name the layout lacks leaves its field null.
        inflate(context, getLayoutId(), this);
        mStartButton = findView("start");
        mTitleTextView = findView("title");
        mBackButton = findView("back");
        mFullscreenButton = findView("fullscreen");
        mLockScreen = findView("lock_screen");
        mLoadingProgressBar = findView("loading");
        mTopContainer = findView("layout_top");
        mBottomContainer = findView("layout_bottom");
        mThumbImageViewLayout = findView("thumb");
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStart());
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(v -> {
                if (mCurrentState == CURRENT_STATE_NORMAL) {
                    clickStart();
                }
            });
        }
        if (mLockScreen != null) {
            mLockScreen.setOnClickListener(v -> {
                mLockCurScreen = !mLockCurScreen;
                mLockScreen.setSelected(mLockCurScreen);
                int controls = mLockCurScreen ? INVISIBLE : VISIBLE;
                setViewShowState(mTopContainer, controls);
                setViewShowState(mBottomContainer, controls);
                setViewShowState(mStartButton, controls);
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLockCurScreen);
                }
            });
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findView(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    public void setUp(String url, String title) {
        mUrl = url;
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void startPlayLogic() {
        GSYBaseVideoPlayer old = GSYVideoManager.instance().swapPlayer(this);
        if (old != null && old != this) {
            old.release();
        }
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // In the library, playing waits for the media decoder to prepare the stream; here nothing
        // is loaded, and a posted step enters playing on the next pass of the main loop, skipped
        // if the state has changed by then, as after a pause or release.
        post(() -> {
            if (mCurrentState != CURRENT_STATE_PREPAREING) {
                return;
            }
            setStateAndUi(CURRENT_STATE_PLAYING);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
            }
        });
    }

    private void clickStart() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * Plays on from a pause; any other state stays.
     */
    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activity(context);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.mSmallPlayer = this;
        full.setUp(mUrl, mTitle);
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mLockClickListener = mLockClickListener;
        full.mNeedLockFull = mNeedLockFull;
        full.setStateAndUi(mCurrentState);
        full.setViewShowState(full.mLockScreen, mNeedLockFull ? VISIBLE : GONE);
        full.setViewShowState(full.mBackButton, VISIBLE);
        if (full.mBackButton != null) {
            full.mBackButton.setOnClickListener(v -> full.backFromFull(activity));
        }
        if (full.mFullscreenButton != null) {
            full.mFullscreenButton.setOnClickListener(v -> full.backFromFull(activity));
        }
        // The app's themes have no action bar; only the status bar is hidden.
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.mHidStatusBar = true;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullPlayer = full;
        GSYVideoManager.instance().swapPlayer(full);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /**
     * Removes the fullscreen copy and gives its play state back; false when there is none.
     */
    public boolean backFromFull(Context context) {
        GSYBaseVideoPlayer full = mSmallPlayer != null ? this : mFullPlayer;
        if (full == null || full.mSmallPlayer == null) {
            return false;
        }
        GSYBaseVideoPlayer small = full.mSmallPlayer;
        ((ViewGroup) full.getParent()).removeView(full);
        if (full.mHidStatusBar) {
            activity(context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        small.mFullPlayer = null;
        small.setStateAndUi(full.mCurrentState);
        GSYVideoManager.instance().swapPlayer(small);
        if (small.mVideoAllCallBack != null) {
            small.mVideoAllCallBack.onQuitFullscreen(small.mUrl, small.mTitle, small);
        }
        return true;
    }

    /**
     * Turning the device is left to the subclass; this only passes the change on to the view.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        super.onConfigurationChanged(newConfig);
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * No video size is known here, so a video never counts as tall.
     */
    public boolean isVerticalFullByVideoSize() {
        return false;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    private static Activity activity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
