/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player), which no registry here serves. A player
 * is a device and is not rebuilt: this keeps the player's state (source, prepared, playing,
 * position, looping) and calls the listeners back on the main thread as a player would:
 * prepareAsync ends in onPrepared, start plays for the duration of the source, then completes.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class IjkMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    /** How long a source plays; a stream's length is unknown to the stand-in. */
    public static long sourceDurationMs = 0;

    public interface OnPreparedListener {
        void onPrepared(IjkMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(IjkMediaPlayer mp);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(IjkMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(IjkMediaPlayer mp, int what, int extra);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnErrorListener onErrorListener;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private long position;
    private long startedAt;
    private final Runnable completion = this::complete;

    public void setAudioStreamType(int streamType) {
    }

    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setDataSource(String path) {
        if (prepared || dataSource != null) {
            throw new IllegalStateException("setDataSource in state other than idle");
        }
        dataSource = path;
    }

    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("prepareAsync without a data source");
        }
        String source = dataSource;
        handler.post(() -> {
            if (!source.equals(dataSource)) {
                return;
            }
            if (!source.contains("://")) {
                if (onErrorListener != null) {
                    onErrorListener.onError(this, 1, -1004);
                }
                return;
            }
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    public void start() {
        if (!prepared) {
            throw new IllegalStateException("start before prepared");
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (sourceDurationMs > 0) {
            handler.postDelayed(completion, sourceDurationMs - position);
        }
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void reset() {
        stop();
        dataSource = null;
        position = 0;
    }

    public void release() {
        reset();
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getDuration() {
        return prepared ? sourceDurationMs : 0;
    }

    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long now = position + SystemClock.uptimeMillis() - startedAt;
        return sourceDurationMs > 0 ? Math.min(now, sourceDurationMs) : now;
    }

    public void seekTo(long msec) {
        boolean wasPlaying = playing;
        pause();
        position = msec;
        if (wasPlaying) {
            start();
        }
        handler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    private void complete() {
        position = 0;
        if (looping) {
            start();
            return;
        }
        playing = false;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }
}
