/*
 * Holds one playable media item: id, title, media and image URLs, duration, code and publish time.
 * The four-argument constructor leaves duration, code and publish time at their defaults.
 */
package com.prinorix.commonlibrary.widget.audioservice;

/**
 * 播放功能数据
 */
public class MediaModel {
    public String id;
    public String title;
    public long duration;
    public String code;
    public String mediaUrl;
    public String imageUrl;
    public long publishTime;


    public MediaModel( ) {

    }
    public MediaModel(String id, String imageUrl, String mediaUrl, String title) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.mediaUrl = mediaUrl;
        this.title = title;
    }

}
