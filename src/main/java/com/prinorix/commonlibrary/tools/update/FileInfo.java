/*
 * Mutable description of one download: the service builds it from a URL, Downloader fills in
 * fileLength and localFilePath, and the same object returns through onDownloadSuccess for
 * installation. Serializable lets it travel in intents or bundles.
 */
package com.prinorix.commonlibrary.tools.update;

import java.io.Serializable;

/**文件下载信息*/
public class FileInfo implements Serializable {
    //文件MD5
    public String fileMD5;
    //下载地址
    public String downloadUrl;
    //文件名
    public String fileName;
    //文件下载到本地路径
    public String localFilePath;
    //文件长度
    public int fileLength;


    @Override
    public String toString() {
        // Lists every field for logging.
        return "FileInfo{" +
                "fileMD5='" + fileMD5 + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", fileName='" + fileName + '\'' +
                ", localFilePath='" + localFilePath + '\'' +
                ", fileLength=" + fileLength +
                '}';
    }

    public FileInfo() {
    }

    /**
     * Used by the service; fileLength stays 0 until a 200 response overwrites it.
     */
    public FileInfo(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public FileInfo(String downloadUrl, String fileName) {
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
    }

    public FileInfo(String downloadUrl, String fileName, int fileLength) {
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
        this.fileLength = fileLength;
    }
}
