package com.prinorix.commonlibrary.tools.update;

/**下载进度*/
public interface IDownloadProgress {

    /**下载失败*/
    void onDownloadError();

    /**
     下载进度
     @param finished 已读取
     @param length 总大小*/
    void onAsyncProgress(long finished, long length);

    /** 下载成功返回*/
    void onDownloadSuccess(FileInfo fileInfo);
}
