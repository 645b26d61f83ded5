/*
 * Checks that the audio service stops sending playback progress once its binder's stopAndRelease
 * is called. The test creates the service with Robolectric and binds to it. A listener counts
 * onProgress callbacks. The test waits for at least one tick, stops playback, resets the count,
 * and then lets time and the main looper run before it expects zero ticks.
 */
package com.prinorix.commonlibrary.widget.audioservice;

import static org.junit.Assert.assertEquals;

import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** The audio service driven through its binder, as a client that holds it would. */
@RunWith(RobolectricTestRunner.class)
public class MyAudioServiceTest {

    @Test
    public void stopAndReleaseEndsTheProgressTicks() throws InterruptedException {
        // Gives the player a 60000 ms source duration before playback starts, so progress can be
        // reported against a known length.
        IjkMediaPlayer.sourceDurationMs = 60000;
        MyAudioService.MyFMBinder binder = (MyAudioService.MyFMBinder) Robolectric.buildService(MyAudioService.class).create().get().onBind(null);
        AtomicInteger ticks = new AtomicInteger();
        binder.setPlayStateChangedListener(new MyAudioService.OnPlayStateChangedListener() {
            public void onPrepare(String fmName) {}
            public void onStart(String fmName, long duration) {}
            public void onProgress(long currentPosition, long duration) { ticks.incrementAndGet(); }
            public void onComplete() {}
            public void onError(String msg) {}
            public void onPauseOrPlay(boolean playing) {}
        });
        binder.startPlay("晨读", "http://127.0.0.1/media/a1.mp3");
        Wait.until(() -> ticks.get() > 0);

        binder.stopAndRelease();
        // The counter is cleared only after stopping, so ticks delivered before stopAndRelease do
        // not count. Any tick counted from here on fails the test.
        ticks.set(0);
        // Real time passes first, and then the main looper is idled, so any progress message
        // posted during that 1.2 s window runs before the assertion.
        Thread.sleep(1200);
        ShadowLooper.idleMainLooper();
        assertEquals(0, ticks.get());
    }
}
