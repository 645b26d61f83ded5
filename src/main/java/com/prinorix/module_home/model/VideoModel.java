/*
 * Carries one video's data from a list into TalkVideoFragment; it is Serializable so it can travel
 * in the fragment's arguments Bundle. isCollect and isLike are flags where 1 means set, and the
 * fragment flips them in place once the server confirms.
 */
package com.prinorix.module_home.model;

import java.io.Serializable;

public class VideoModel implements Serializable {

    public String linkUrl;// 视频地址
    public String masterTitle;// 标题
    public String surfaceImageUrl;// 封面
    public String id;
    public int isCollect;
    public int isLike;
    public int likeCount;
    public int commentCount;
    public int reviewCommentCount;
    public int collectCount;
    public long publishTime;
    /**
     * Raw count that TalkVideoFragment shortens to its K or W form.
     */
    public long browseQuantity;
    public String masterId;
    public long virtualQuantity;
    public int virtualMultiple;

    /**
     * Covers only the first eight fields; TalkVideoFragment logs this string when it reads its
     * arguments.
     */
    @Override
    public String toString() {
        return "VideoModel{" +
                "linkUrl='" + linkUrl + '\'' +
                ", masterTitle='" + masterTitle + '\'' +
                ", surfaceImageUrl='" + surfaceImageUrl + '\'' +
                ", id='" + id + '\'' +
                ", isCollect=" + isCollect +
                ", isLike=" + isLike +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                '}';
    }
}
