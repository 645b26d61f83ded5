/*
 * Process-wide front end to MyAudioService. get returns one instance tied to the application
 * context. startSingletonService starts and binds the service, and the binder it receives carries
 * every playback call. Until the connection arrives, and after it drops, binder is null and play,
 * pause and release do nothing. setPlayContent records the list and the current item. When the
 * service reports a finished track, playNext picks the next one by loop mode and plays it.
 */
package com.prinorix.commonlibrary.widget.audioservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 单例音频管理：启动并绑定 MyAudioService，按播放模式播放列表
 */
public class MyAudioManager {

    /**
     * Created lazily under the class lock in get; later calls ignore their Context argument.
     */
    private static MyAudioManager instance;
    private final Context context;
    private MyAudioService.MyFMBinder binder;
    private Loop loop = Loop.RANK;
    private MediaModel current;
    private List<MediaModel> playList = new ArrayList<>();

    private MyAudioManager(Context context) {
        // Keeps the application context, so the long-lived singleton holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized MyAudioManager get(Context context) {
        if (instance == null) {
            instance = new MyAudioManager(context);
        }
        return instance;
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (MyAudioService.MyFMBinder) service;
            // Applies the loop mode chosen before the connection existed; SINGLE maps to looping
            // in the service.
            binder.setLooping(loop == Loop.SINGLE);
            binder.setPlayStateChangedListener(new MyAudioService.OnPlayStateChangedListener() {
                @Override
                public void onPrepare(String fmName) {
                }

                @Override
                public void onStart(String fmName, long duration) {
                }

                @Override
                public void onProgress(long currentPosition, long duration) {
                }

                @Override
                public void onComplete() {
                    // playNext returns early in SINGLE mode, leaving repeats to the looping set
                    // above.
                    playNext();
                }

                @Override
                public void onError(String msg) {
                }

                @Override
                public void onPauseOrPlay(boolean playing) {
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };

    /**
     * 启动并绑定音频服务，整个进程只有一个
     */
    public void startSingletonService() {
        Intent intent = new Intent(context, MyAudioService.class);
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public boolean isPlaying() {
        return binder != null && binder.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            binder.play();
        }
    }

    /**
     * 暂停并停止进度计时，可再次播放
     */
    public void release() {
        if (binder != null) {
            binder.release();
        }
    }

    public void setLoop(Loop loop) {
        this.loop = loop;
        if (binder != null) {
            binder.setLooping(loop == Loop.SINGLE);
        }
    }

    public void setPlayContent(MediaModel current, List<MediaModel> list, AudioPlayInfo info) {
        this.current = current;
        // A null list becomes an empty one so playNext can call indexOf and isEmpty. The list is
        // stored as given, not copied.
        this.playList = list == null ? new ArrayList<>() : list;
    }

    public void playFM(String title, String url) {
        if (binder != null) {
            binder.startPlay(title, url);
        }
    }

    /**
     * 一条播完后按播放模式接下一条：列表循环回到开头，列表播放到末尾停止，随机任选
     */
    private void playNext() {
        // If current is absent, indexOf gives -1 and the next index is 0. Example with 3 items in
        // RANK: index 2 wraps to 0, while a mode other than RANK, RANDOM or SINGLE stops there.
        int index = playList.indexOf(current);
        if (playList.isEmpty() || loop == Loop.SINGLE) {
            return;
        }
        int next;
        if (loop == Loop.RANDOM) {
            // Uses a fresh Random on each call, so it can pick the same item again.
            next = new Random().nextInt(playList.size());
        } else if (index + 1 < playList.size()) {
            next = index + 1;
        } else if (loop == Loop.RANK) {
            next = 0;
        } else {
            return;
        }
        current = playList.get(next);
        playFM(current.title, current.mediaUrl);
    }
}
