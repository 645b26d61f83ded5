/*
 * Started service that runs one update download, shows its progress in a custom notification and
 * launches the installer when it finishes. A start intent with KEY_URL creates a Downloader and
 * posts the notification, and a start intent whose "key" extra is "stop" sets the downloader's
 * cancel flag and stops the service. Downloader callbacks arrive on the download thread and become
 * Messages to MyHandler, which updates the progress bar, installs on success, or toasts and stops
 * on error. The notification's close button sends a broadcast that NotificationBroadcast turns
 * back into a "stop" start intent. The handler and receiver hold the service only weakly.
 */
package com.prinorix.commonlibrary.tools.update;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.tools.MyFactory;

import java.io.File;
import java.lang.ref.WeakReference;

public class DownloaderService extends Service{
    public static final String KEY_URL = "KEY_URL";


    //region[handler]
    public static final int code_update = 1;
    public static final int code_download_success = 2;
    public static final int code_download_error = 3;



    /**
     * Built with no Looper argument, so it runs on the thread that constructs the service; all
     * notification and install work therefore leaves the download thread.
     */
    private final MyHandler handler = new MyHandler(this);
    private static class MyHandler extends Handler{
        private final WeakReference<DownloaderService> mService;
        public MyHandler(DownloaderService service){
            mService = new WeakReference<>(service);
        }

        @SuppressLint("MissingPermission")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            DownloaderService service = mService.get();
            if(service == null) return;
            switch (msg.what){
                case code_update:
                    // A boxed percentage from 0 to 100 produced by onAsyncProgress.
                    int pos = (int) msg.obj;
                    service.remoteViews.setProgressBar(R.id.progressBar,100,pos,false);
                    // Changes to remoteViews only appear once the notification is posted again.
                    service.onNotificationNotify();
                    break;
                case code_download_success:
                    FileInfo fileInfo = (FileInfo) msg.obj;
                    if(fileInfo != null){
                        // install stops the service itself once the installer has been started.
                        service.install(fileInfo.localFilePath);
                    }
                    break;
                case code_download_error:
                    MyFactory.toast("下载错误！");
                    service.stop();
                    break;
            }
        }
    }
    //endregion[handler]

    public Downloader downloader;
    @Override
    public void onCreate() {
        super.onCreate();
        MyFactory.logE("d_service", "onCreate");
        // Created here because every startDownload and showNotification call reuses the same
        // views.
        remoteViews = new RemoteViews(getPackageName(), R.layout.item_downlaod_notification_layout);
        //注册通知栏广播接收通知栏关闭广播
        intentFilter = new IntentFilter();
        // Must equal the action set on the close intent below, or the receiver never sees the
        // close click.
        intentFilter.addAction("com.prinorix.app.broadcast");
        broadcast = new NotificationBroadcast(this);
        registerReceiver(broadcast, intentFilter);
        Intent intent = new Intent();
        intent.putExtra("key","stop");
        intent.setAction("com.prinorix.app.broadcast");
        PendingIntent closeIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        remoteViews.setOnClickPendingIntent(R.id.image_close,closeIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("d_service", "onStartCommand "+String.valueOf(getClass()));
        // A null intent arrives when the system restarts the service after killing it, since
        // super.onStartCommand returns a sticky start mode.
        if(intent==null) {
            Toast.makeText(this, "应用商店安装", Toast.LENGTH_SHORT).show();
            return super.onStartCommand(intent, flags, startId);
        }
        String key = intent.getStringExtra("key");
        Log.e("d_service_key", String.valueOf(key));
        // A stop request with no downloader yet falls to the else branch, finds no URL and stops
        // there.
        if(!TextUtils.isEmpty(key) && "stop".equalsIgnoreCase(key) && downloader != null){
            // The download thread sees this flag after its current chunk; stopSelf leads to
            // onDestroy, which unregisters the receiver.
            downloader.isCanceled = true;
            stopSelf();
        }else{
            //开启线程下载

            String url = intent.getStringExtra(KEY_URL);
            Log.e("d_service", String.valueOf(url));
            if(TextUtils.isEmpty(url)){
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }
            // Each URL start replaces the downloader field with a new Downloader.
            startDownload(url);
            // On the first start notification is still null, so the notify inside startDownload
            // returns early and this call posts the notification first.
            showNotification(remoteViews);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void stop(){
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Guards against unregistering a receiver that was never registered.
        if(broadcast != null)  unregisterReceiver(broadcast);

        super.onDestroy();
    }

    public static class NotificationBroadcast extends BroadcastReceiver{
        private final WeakReference<DownloaderService> mService;
        public NotificationBroadcast(DownloaderService downloaderService){
            mService = new WeakReference<>(downloaderService);
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null){
                String key = intent.getStringExtra("key");
                if(!TextUtils.isEmpty(key) && "stop".equalsIgnoreCase(key)){
                    Intent stopIntent = new Intent(context,DownloaderService.class);
                    stopIntent.putExtra("key","stop");
                    // Routes the close click through onStartCommand so cancellation runs in one
                    // place.
                    context.startService(stopIntent);
                }
            }
        }
    }




    //region[-----通知状态栏----]
    private Notification notification;
    private NotificationCompat.Builder notificationBuilder;
    private RemoteViews remoteViews;    //通知布局部件
    private IntentFilter intentFilter;  //广播过滤器
    private NotificationBroadcast broadcast;    //通知栏广播


    @SuppressLint("ObsoleteSdkInt")
    private void showNotification(RemoteViews remoteViews){
        // The channel id here must equal the one created below for the notification to show on
        // Android 8 and later.
        notificationBuilder = new NotificationCompat.Builder(this, getPackageName()+"_id")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon_logo)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContent(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setAutoCancel(true);

        //android 8以上创建通知渠道
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel(getPackageName()+"_id",getPackageName()+"_name",NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null,null);
            notificationChannel.enableVibration(false);
            notificationChannel.enableLights(true);
            // Overrides the DEFAULT importance passed to the constructor, so the channel is
            // registered as low importance.
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
            getNotificationManager().createNotificationChannel(notificationChannel);
        }

        notification = notificationBuilder.build();
        onNotificationNotify();
    }


    private NotificationManager mNotificationManager;

    private NotificationManager getNotificationManager() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }

    /** 显示在通知栏，更新进度等*/
    @SuppressLint("WrongConstant")
    private void onNotificationNotify(){
        // Progress messages arriving before showNotification has built the notification are
        // dropped.
        if(notification == null) return;
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O){
            // Reusing id 16 makes each progress update replace the same notification.
            getNotificationManager().notify(16,notification);//如果id的通知已存在，覆盖
        } else{
            // On Android 8 and later every update goes through startForeground, which also keeps
            // the service in the foreground.
            startForeground(16, notification);
        }
    }





    /**进度回调*/
    private void startDownload(String url){
        downloader = null;
        downloader = new Downloader(this,
                new FileInfo(url));
        downloader.download(new IDownloadProgress() {
            // Captured when the listener is created; progress messages are throttled to at most
            // one per second from this point.
            long time = System.currentTimeMillis();
            @Override
            public void onAsyncProgress(long finished, long length) {
                if(System.currentTimeMillis() - time > 1000){
                    time = System.currentTimeMillis();
                    Message message = new Message();
                    // The long multiply runs before the cast; example: 2,500,000 of 10,000,000
                    // bytes gives 25.
                    message.obj = (int)(finished * 100 /length);
                    message.what = code_update;
                    handler.sendMessage(message);
                }
                // Sends 100 on the last chunk regardless of the throttle, so the bar always ends
                // full when the length is known.
                if(finished == length){
                    Message message = new Message();
                    message.obj = 100;
                    message.what = code_update;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onDownloadSuccess(FileInfo fileInfo) {
                Message message = new Message();
                message.obj = fileInfo;
                message.what = code_download_success;
                handler.sendMessage(message);
            }

            @Override
            public void onDownloadError() {
                Message message = new Message();
                message.what = code_download_error;
                handler.sendMessage(message);
            }
        });
        // Resets the bar to 0 for the new download.
        remoteViews.setProgressBar(R.id.progressBar, 100,0,false);
        onNotificationNotify();
    }
    //endregion[-----通知状态栏----]



    /***安装APP*/
    public void install(String apkSaveFile){
        // An empty path skips installing but still stops the service.
        if(!TextUtils.isEmpty(apkSaveFile)){
            Intent i = new Intent(Intent.ACTION_VIEW);
            File apkFile = new File(apkSaveFile);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3 共享的文件
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(this, getPackageName()+".provider", apkFile);
                //Granting Temporary Permissions to a URI
                i.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            // Needed because the activity is started from a service context, not an activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        stopSelf();
    }
}
