/*
 * Downloads the file at FileInfo.downloadUrl into a fixed APK file in the cache directory, on one
 * background thread, and reports progress and the outcome through IDownloadProgress. download
 * stores the listener first, then builds a DownloadThread and hands it to MyFactory.runOnAsync.
 * The thread writes each chunk, calls onNotificationProgress, and at end of stream calls
 * isAllThreadFinished, which picks success or error. Both helpers read the thread's byte count and
 * fileInfo.fileLength. isCanceled is shared: the service sets it, and the loop and
 * isAllThreadFinished read it.
 */
package com.prinorix.commonlibrary.tools.update;

import android.content.Context;

import com.prinorix.commonlibrary.tools.MyFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**app下载管理*/
public class Downloader {
    /**
     * Only assigned in download, so both synchronized helpers rely on download having been called
     * first.
     */
    private DownloadThread downloadThread;
    private FileInfo fileInfo;
    private int threadCount = 1;
    private Context mContext;
    private IDownloadProgress downloadProgress;
    public Downloader(Context context, FileInfo fileInfo){
        this.mContext = context;
        this.fileInfo = fileInfo;
    }

    /**
     * Checked after every chunk write, so a cancel stops the loop within one more 4096-byte chunk;
     * isAllThreadFinished then sends neither success nor error.
     */
    public boolean isCanceled = false;

    /**开启/重新启动 下载*/
    public void download(IDownloadProgress downloadProgress){
        // Set before the thread is created so the thread's first callback already sees the
        // listener.
        this.downloadProgress = downloadProgress;
        MyFactory.runOnAsync(downloadThread = new DownloadThread(fileInfo));
    }

    /**推送下载进度到 Service*/
    private synchronized void onNotificationProgress(){
        if(downloadProgress != null){
            // Passes bytes written so far and the server length, which is -1 when the server sent
            // none.
            downloadProgress.onAsyncProgress(downloadThread.mFinished,fileInfo.fileLength);
        }
    }

    /**是否全部下载完成*/
    private synchronized void isAllThreadFinished(){
        if(!isCanceled){    //通知栏关闭（取消）的下载不回调
            if(downloadProgress != null){
                //服务器没给长度（-1，分块传输）时读到结尾即下载完
                if(downloadThread.mFinished == fileInfo.fileLength || fileInfo.fileLength < 0){
                    downloadProgress.onDownloadSuccess(fileInfo);
                }else{
                    downloadProgress.onDownloadError();
                }
            }
        }
    }


    class DownloadThread extends Thread{
        /**
         * Running byte total, written only by this thread and read by onNotificationProgress.
         */
        private int mFinished = 0;
        public boolean isFinished = false;
        private FileInfo fileInfo;
        private InputStream inputStream;
        public DownloadThread(FileInfo fileInfo) {
            this.fileInfo = fileInfo;
        }

        @Override
        public void run() {
            super.run();
            HttpURLConnection huc = null;
            RandomAccessFile randomAccessFile = null;
            try {
                URL url = new URL(fileInfo.downloadUrl);

                huc = (HttpURLConnection) url.openConnection();
                huc.setConnectTimeout(5000);
                huc.setRequestMethod("GET");
                // On any non-200 code fileLength keeps its prior value, which is 0 for a FileInfo
                // built from a URL alone.
                int responseCode = huc.getResponseCode();
                if (responseCode == 200){
                    fileInfo.fileLength = huc.getContentLength();   //获取服务器文件长度
                }
                File rootFile = new File(MyFactory.cacheDir(MyFactory.app()));
                if(!rootFile.exists()){
                    rootFile.mkdirs();
                }
                File localFile = new File(rootFile,"xyrm_version.apk");
                // Mode "rwd" writes each content update synchronously to storage.
                randomAccessFile = new RandomAccessFile(localFile,"rwd");//设置可读写共享文件
                randomAccessFile.seek(0);   //指针放到起始位置
                // Runs before the response code is checked, so even a failed response empties the
                // previous APK.
                randomAccessFile.setLength(0);   //清掉旧文件的内容
                // Set before reading so the success callback carries the path to install.
                fileInfo.localFilePath = localFile.toString();
                if(responseCode == 200){
                    inputStream = huc.getInputStream();
                    MyFactory.logE("d_service_th", responseCode+"  ");
                    byte[] buffer = new byte[4096];
                    int len = -1;
                    while ((len = inputStream.read(buffer)) != -1){
                        randomAccessFile.write(buffer,0,len);
                        mFinished += len;
                        onNotificationProgress();
                        if(isCanceled) break;
                    }
                    isFinished = true;
                    isAllThreadFinished();
                }else if(downloadProgress != null){
                    downloadProgress.onDownloadError();
                }
                MyFactory.logE("d_service_th","结束");
            }catch (Exception e){
                if(downloadProgress != null){
                    downloadProgress.onDownloadError();
                }
                e.printStackTrace();
            }finally {
                //关闭 randomAccessFile  huc inputStream
                try {
                    if (randomAccessFile != null) randomAccessFile.close();
                    if (inputStream != null) inputStream.close();
                    if (huc != null) huc.disconnect();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }
}
