/*
 * Plays one audio stream at a time in a bindable Android service, using an IjkMediaPlayer built in
 * onCreate and released in onDestroy or stopAndRelease. A client binds, gets a MyFMBinder, sets an
 * OnPlayStateChangedListener and calls startPlay. playFM resets the player and prepares it
 * asynchronously, and the prepared callback then calls startPlay to begin playback, after which
 * time() polls the position every 500 ms on the main thread. Binder calls and player callbacks
 * share the player, the ticker disposable, the listener and the isPrepared and isLoading flags. A
 * listener set before startPlay hears onPrepare, onStart, onProgress, onComplete, onError and
 * onPauseOrPlay as these paths run.
 */
package com.prinorix.commonlibrary.widget.audioservice;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 音频播放服务
 * 采用ijkplayer内核
 */
public class MyAudioService extends Service {
    /**
     * Progress ticker from time(). Pausing, seeking, stopping, completion, error and destroy all
     * dispose it, and time() disposes the old one before replacing it.
     */
    private Disposable mDisposable;//计时
    /**
     * Created once in initPlayer and set to null in onDestroy. Binder methods use it directly, so
     * they act only between onCreate and onDestroy.
     */
    private IjkMediaPlayer player;//播放控件
    /**
     * Set by playFM and passed back to the listener in onPrepare and onStart.
     */
    private String musicName; // FM频道名称
    /**
     * Replaced through the binder. Every callback checks it for null, so playback runs without a
     * listener and its events are simply dropped.
     */
    private OnPlayStateChangedListener playStateChangedListener;//播放状态改变时的监听者接口

    /**
     * Set in startPlay and cleared by playFM and the error callback. While it is false, the
     * binder's getDuration and getCurrentPosition return 0.
     */
    private boolean isPrepared;//准备完毕标志
    /**
     * True from playFM until the prepared, completion or error callback, or until playFM fails.
     */
    private boolean isLoading;//准备加载标志

    @Override
    public IBinder onBind(Intent intent) {
        Log.v("音频服务", "onBind()");
        // Each bind returns a new binder, but every binder acts on this service's single player
        // and listener.
        return new MyFMBinder();
    }

    /**
     * 初始化播放器
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The player and its callbacks must exist before any binder call, because the binder
        // methods dereference player without a check.
        initPlayer();
    }

    /**
     * 初始化对象
     */
    private void initPlayer() {
        // Prevents a second player from being built if initPlayer runs again.
        if (player == null) {
            player = new IjkMediaPlayer();
            //设置声音 控制媒体流的类型
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //设置环路滤波的跳过级别
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0L);
            //设置码流分析时长
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L);
            //设置媒体的传输协议是UDP还是TCP(udp|tcp)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
            //清除DNS缓存
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
            //断开时自动重连
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 2);
            /**
             * 缓冲准备完毕之后回调
             */
            player.setOnPreparedListener((mp) -> {
                // Preparation has finished, so startPlay marks the player ready, starts it and may
                // start the progress ticker.
                startPlay((IjkMediaPlayer) mp);
            });

            /**
             * 播放结束时的回调
             */
            player.setOnCompletionListener((mp) -> {
                // When playback reaches its end, loading is cleared, the listener hears onComplete
                // and the ticker stops, so no more onProgress calls follow.
                isLoading = false;
                if (playStateChangedListener != null) {
                    playStateChangedListener.onComplete();
                }
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
            });
            // Restarts the ticker that seekTo disposed. If the duration is not positive, no ticker
            // is restarted.
            player.setOnSeekCompleteListener((iMediaPlayer) -> {
                if (player.getDuration() > 0) {
                    time(player.getDuration());
                }
                Log.v("myServicePlay", "=======OnSeekComplete");
            });
            /**
             * 播放出现问题时的回调
             */
            player.setOnErrorListener((mp, what, extra) -> {
                // On error the player is stopped if needed and reset to idle, and both flags are
                // cleared. getDuration and getCurrentPosition then return 0 until a new playFM
                // prepares the player.
                if (player.isPlaying()) {
                    player.stop();
                }
                player.reset();
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                isLoading = false;
                isPrepared = false;
                if (playStateChangedListener != null) {
                    playStateChangedListener.onError("播放失败");
                }
                // Under the Android MediaPlayer contract, returning false means the error is
                // unhandled, which also triggers the completion callback. The listener may
                // therefore hear onComplete after onError.
                return false;
            });

        }
        Log.v("音频服务", "创建");
    }

    /**
     * 播放FM
     *
     * @param channelName
     * @param data
     */
    private void playFM(String channelName, String data) {
        try {
            // A null URL is only logged; no flag, name or listener changes.
            if (data != null) {
                Log.v("音频服务", "播放" + data);
                isLoading = true;
                isPrepared = false;
                musicName = channelName;
                // reset returns the player to idle, which makes setDataSource legal even while
                // another stream is playing.
                player.reset();//恢复到未初始化状态
                player.setDataSource(data);
                // This returns at once. The listener's onPrepare fires now and onStart fires later
                // from startPlay. An exception here ends the loading and is reported as onError.
                player.prepareAsync();//异步准备
                if (playStateChangedListener != null) {
                    playStateChangedListener.onPrepare(musicName);
                }
            } else {
                Log.e("音频服务", "无效的播放链接");
            }
        } catch (Exception e) {
            Log.e("音频服务", e.toString());
            isLoading = false;
            if (playStateChangedListener != null) {
                playStateChangedListener.onError("播放失败");
            }
        }
    }

    /**
     * 开始播放
     *
     * @param mp
     */
    private void startPlay(IjkMediaPlayer mp) {
        try {
            // The flags change before start, so isLoading() and getDuration report the ready state
            // even if start throws.
            isLoading = false;
            isPrepared = true;
            mp.start();
            // Duration is read and the ticker started only when a listener is set, because the
            // ticker exists only to feed onProgress.
            if (playStateChangedListener != null) {
                long duration = mp.getDuration();
                // A non-positive duration starts no ticker, but onStart still reports that value.
                if (duration > 0) {
                    time(duration);
                }
                playStateChangedListener.onStart(musicName, duration);
                Log.e("音频服务 进度", duration + "");
            }
        } catch (Exception e) {
            Log.e("音频服务", e.toString());
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v("音频服务", "启动");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Stops and releases the player, then drops the reference. The ticker is disposed
        // afterwards so no more progress callbacks are scheduled.
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
        player = null;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 开始计时更新进度
     */
    private void time(long max) {
        // Keeps at most one ticker alive: the previous subscription is disposed before a new one
        // is created.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        long step = 500;
        // The tick count covers the whole duration plus one extra tick. For example, 10000 ms
        // gives stepCount = 20 and 22 ticks at 0, 500, ... 10500 ms.
        long stepCount = max / step;
        // The initial delay is 0, so the first tick fires at once. observeOn moves each tick to
        // the main thread. Each tick reads the position and duration from the player rather than
        // counting ticks, so seeks and pauses show up in the reported progress.
        mDisposable = Flowable.intervalRange(0, stepCount + 2, 0, step, TimeUnit.MILLISECONDS)//间隔500毫秒发送
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((aLong) -> {
                    if (playStateChangedListener != null) {
                        playStateChangedListener.onProgress(player.getCurrentPosition(), player.getDuration());
                    }
                })
                .subscribe();
    }

    /**
     * 播放FM的Binder，返回给Activity
     */
    class MyFMBinder extends Binder {

        /**
         * 获取播放状态
         *
         * @return
         */
        public boolean isPlaying() {
            // Any exception from the player is logged and reported as not playing.
            try {
                return player.isPlaying();
            } catch (Exception e) {
                Log.v("myServicePlay", e.toString());
                return false;
            }
        }

        /**
         * 播放指定链接
         */
        public void startPlay(String channelName, String data) {
            // Only starts loading; whether playback succeeded arrives later through the listener.
            MyAudioService.this.playFM(channelName, data);
        }

        /**
         * 播放或暂停
         */
        public void play() {
            try {
                // Toggles playback. A playing player is paused and its ticker stopped; otherwise
                // start resumes it and a fresh ticker is built from the current duration. The
                // listener hears onPauseOrPlay with the new state.
                if (player.isPlaying()) {
                    player.pause();
                    if (mDisposable != null) {
                        mDisposable.dispose();
                    }
                    if (playStateChangedListener != null) {
                        playStateChangedListener.onPauseOrPlay(false);
                    }
                } else {
                    player.start();
                    if (player.getDuration() > 0) {
                        time(player.getDuration());
                    }
                    if (playStateChangedListener != null) {
                        playStateChangedListener.onPauseOrPlay(true);
                    }
                }
            } catch (Exception e) {
                Log.v("myServicePlay", e.toString());
            }
        }

        /**
         * 获取音频的总长度，如果没有缓存好，返回0
         *
         * @return
         */
        public long getDuration() {
            try {
                // The isPrepared guard stops duration being read before preparation or after an
                // error reset.
                return isPrepared ? player.getDuration() : 0;
            } catch (Exception e) {
                Log.v("myServicePlay", e.toString());
                return 0;
            }
        }

        /**
         * 获取当前的播放位置，进度,如果没有缓存好，返回0
         *
         * @return
         */
        public long getCurrentPosition() {
            try {
                return isPrepared ? player.getCurrentPosition() : 0;
            } catch (Exception e) {
                Log.v("myServicePlay", e.toString());
                return 0;
            }
        }

        /**
         * 定位播放,百分比
         *
         * @param progress
         */
        public void seekTo(int progress) {
            try {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                // progress is a percentage. For example, with a duration of 200000 ms and progress
                // 25, 0.25 × 200000 = 50000 ms. Math.min caps any value above 100 at the duration.
                // The ticker was disposed above and is restarted by the seek-complete callback.
                long mesc = Math.min(player.getDuration(), (long) ((progress / 100f) * player.getDuration()));
                player.seekTo(mesc);
                Log.v("myServicePlay", "=======seekTo:" + mesc);
            } catch (Exception e) {
                Log.v("myServicePlay", e.toString());
            }
        }

        /**
         * 设置播放状态改变监听
         *
         * @param Listener
         */
        public void setPlayStateChangedListener(OnPlayStateChangedListener Listener) {
            // Replaces any previous listener; passing null turns all callbacks off.
            playStateChangedListener = Listener;
        }

        /**
         * 停止播放
         */
        public void stop() {
            // Stops without reset or release and reports onComplete as if playback had ended.
            // isLoading and isPrepared are left unchanged.
            try {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                if (player.isPlaying()) {
                    player.stop();
                }
                if (playStateChangedListener != null) {
                    playStateChangedListener.onComplete();
                }
            } catch (Exception e) {
                Log.v("myServicePlay", e.toString());
            }
        }

        /**
         * 销毁播放
         */
        public void stopAndRelease() {
            try {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                if (player.isPlaying()) {
                    player.stop();
                }
                // Frees the native player while the service keeps running, and the listener still
                // hears onComplete.
                player.release();
                if (playStateChangedListener != null) {
                    playStateChangedListener.onComplete();
                }
            } catch (Exception e) {
                Log.v("myServicePlay", e.toString());
            }
        }

        /**
         * 暂停播放并停止计时
         */
        public void release() {
            // Only pauses the player and stops the ticker, leaving it prepared so that play() can
            // resume. onPauseOrPlay(false) is sent even if nothing was playing.
            try {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                if (player.isPlaying()) {
                    player.pause();
                }
                if (playStateChangedListener != null) {
                    playStateChangedListener.onPauseOrPlay(false);
                }
            } catch (Exception e) {
                Log.v("myServicePlay", e.toString());
            }
        }

        /**
         * 获取是否正在加载标记
         *
         * @return
         */
        public boolean isLoading() {
            return isLoading;
        }

        /**
         * 是否循环播放
         */
        public void setLooping(boolean isLooping) {
            player.setLooping(isLooping);
        }
    }

    /**
     * 音频播放状态改变监听
     */
    public interface OnPlayStateChangedListener {

        /**
         * 开始准备缓存
         *
         * @param fmName
         */
        void onPrepare(String fmName);

        /**
         * 音频开始
         *
         * @param fmName
         * @param duration 音频总长度
         */
        void onStart(String fmName, long duration);

        /**
         * 播放进度改变
         *
         * @param duration        音频总长度
         * @param currentPosition 播放位置
         */
        void onProgress(long currentPosition, long duration);

        /**
         * 播放完毕
         */
        void onComplete();

        /**
         * 播放功能发错错误
         *
         * @param msg 错误信息
         */
        void onError(String msg);

        /**
         * 是否正在播放
         *
         * @param playing
         */
        void onPauseOrPlay(boolean playing);
    }
}
