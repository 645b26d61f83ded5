package com.prinorix.testsupport;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Robolectric keeps one class loader for every test of an SDK, so the app's singletons and the
 * stand-ins' static state would leak from one test's Application into the next. This puts them
 * back before each test's Application is created, as a fresh process would have them.
 */
public class AppStateReset implements TestEnvironmentLifecyclePlugin {

    private static boolean retrofitOnAndroid;

    @Override
    public void onSetupApplicationState() {
        chooseRetrofitsAndroidPlatform();
        awaitAppBackgroundWork();
        dropPreviousReplies();
        Api.reset();
        set("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        set("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        for (String map : new String[] {"groupsIndex", "routes", "providers", "providersIndex", "interceptorsIndex", "interceptors"}) {
            clear("com.alibaba.android.arouter.core.Warehouse", map);
        }
        set("com.prinorix.commonlibrary.common.SettingConfig", "config", null);
        set("com.prinorix.commonlibrary.dialog.SimpleDialog", "simpleDialog", null);
        set("com.prinorix.commonlibrary.dialog.DialogLoading", "dialogLoading", null);
        set("com.prinorix.commonlibrary.widget.audioservice.MyAudioManager", "instance", null);
        clear("com.prinorix.commonlibrary.baseapp.AppActivity", "MyTask");
        clear("androidx.core.content.FileProvider", "sCache");
        try {
            set("com.mob.tools.a.c", "instance", Class.forName("com.mob.tools.a.c").getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        set("cn.jpush.android.api.JPushInterface", "debugMode", false);
        set("cn.jpush.android.api.JPushInterface", "inited", false);
        set("cn.jpush.android.api.JPushInterface", "badgeNumber", 0);
        set("cn.jpush.android.api.JPushInterface", "alias", null);
        set("cn.jpush.android.api.JPushInterface", "pushStopped", false);
        set("com.mob.MobSDK", "policyGranted", false);
        clear("cn.sharesdk.framework.ShareSDK", "platforms");
        set("me.jessyan.autosize.AutoSizeCompat", "systemDensity", 0f);
        ShadowDeviceGeocoder.reset();
        try {
            Object manager = field("com.shuyu.gsyvideoplayer.GSYVideoManager", "sInstance").get(null);
            Field player = manager.getClass().getDeclaredField("player");
            player.setAccessible(true);
            player.set(manager, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        set("tv.danmaku.ijk.media.player.IjkMediaPlayer", "sourceDurationMs", 0L);
    }

    /**
     * Retrofit picks its platform once, by the VM's name: on a device it is "Dalvik" and replies
     * come back on the main thread. Robolectric's host VM has another name, so Retrofit is made to
     * pick the Android platform as it would on a device.
     */
    private static void chooseRetrofitsAndroidPlatform() {
        if (retrofitOnAndroid) {
            return;
        }
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppStateReset.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
        retrofitOnAndroid = true;
    }

    /**
     * Work the previous test's app left on MyFactory's background threads (an H5 package download
     * writes into the one package folder all tests share) ends before the next test starts.
     */
    private static void awaitAppBackgroundWork() {
        try {
            ThreadPoolExecutor async = (ThreadPoolExecutor) field("com.prinorix.commonlibrary.tools.MyFactory", "async").get(null);
            long end = System.currentTimeMillis() + 10000;
            while (async.getActiveCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A reply to a request the previous test's app left in flight comes back on the main looper,
     * where the next test's first idle would hand it to a screen of the old app. The requests end
     * and their replies are dropped before the next test starts.
     */
    private static void dropPreviousReplies() {
        try {
            Object network = field("com.prinorix.commonlibrary.network.NetWork", "instance").get(null);
            for (String name : new String[] {"retrofit", "retrofitStr"}) {
                Field field = network.getClass().getDeclaredField(name);
                field.setAccessible(true);
                Retrofit retrofit = (Retrofit) field.get(network);
                if (retrofit == null) {
                    continue;
                }
                Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
                long end = System.currentTimeMillis() + 10000;
                while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
                    Thread.sleep(10);
                }
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        ShadowPausedLooper.resetLoopers();
    }

    static void set(String className, String fieldName, Object value) {
        try {
            field(className, fieldName).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className + "." + fieldName, e);
        }
    }

    static void clear(String className, String fieldName) {
        try {
            Object value = field(className, fieldName).get(null);
            if (value instanceof Collection) {
                ((Collection<?>) value).clear();
            } else {
                ((Map<?, ?>) value).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className + "." + fieldName, e);
        }
    }

    private static Field field(String className, String fieldName) throws ReflectiveOperationException {
        Field field = Class.forName(className, false, AppStateReset.class.getClassLoader()).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }
}
