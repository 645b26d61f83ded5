/*
 * Holds the current audio playback session: which list type and id are playing, how far paging has
 * gone, and the state of the countdown that closes the player. setInfo switches to a new source
 * and resets the page and the countdown. The static constants give the page size, the playback
 * types and the countdown lengths.
 */
package com.prinorix.commonlibrary.widget.audioservice;

/**
 * 音频相关數據
 */
public class AudioPlayInfo {
    public AudioPlayInfo() {

    }
    //分页查询，每页20条数据
    public  final static int ROWS = 20;
    //列表页码
    public  int listPage = 1;
    //列表总条数
    public  int listTotal;
    //音频页分集播放，精选页连续播放，播放器连续播放
    public  final static int TYPE_AUDIO_ALBUM = 1001;
    //新闻页连续播放
    public  final static int TYPE_HOME_NEWS = 1002;
    //电台页连续播放
    public  final static int TYPE_HOME_RADIO = 1003;

    //播放类型，可以是音频或者电台
    public  int type;
    //播放ID, albumID 或者newsId
    public  String albumID;

    //========下面是播放器相关，切换与音频无关
    //倒计时关闭播放器
    public final static  int CLOCK_10_MIN = 10 * 60 * 1000;
    /**
     * Values are in milliseconds, for example 20 * 60 * 1000 = 1,200,000.
     */
    public final static  int CLOCK_20_MIN = 20 * 60 * 1000;
    public final static  int CLOCK_30_MIN = 30 * 60 * 1000;
    public final static  int CLOCK_60_MIN = 60 * 60 * 1000;
    public final static  int CLOCK_90_MIN = 90 * 60 * 1000;
    /**
     * False by default, and cleared again by setInfo.
     */
    private  boolean isClockOpen;
    //倒计时剩余的秒数
    private  int closeCountdown = -1;
    //关闭类型，整形
    private  int clockType = -1;

    /**
     * Leaves the countdown fields at -1 and listPage at 1.
     */
    public AudioPlayInfo(int type,String albumID) {
        this.type = type;
        this.albumID = albumID;
    }
    public void setInfo(int type,String albumID) {
        // -1 in both countdown fields marks that no countdown is set. listTotal is not reset and
        // keeps the old source's count until setListPage runs.
        isClockOpen = false;
        closeCountdown = -1;
        clockType = -1;
        this.type = type;
        this.albumID = albumID;
        listPage = 1;
    }
    public void setListPage(int listPage, int listTotal) {
        // Both values are stored as given, without range checks.
        this.listPage = listPage;
        this.listTotal = listTotal;
    }
    public  void setClockOpen(boolean clockOpen) {
        isClockOpen = clockOpen;
    }

    public  boolean isClockOpen() {
        return isClockOpen;
    }

    public  int getCloseCountdown() {
        return closeCountdown;
    }

    public  void setCloseCountdown(int closeCountdown) {
        this.closeCountdown = closeCountdown;
    }

    public  int getClockType() {
        return clockType;
    }

    public  void setClockType(int clockType) {
        this.clockType = clockType;
    }

}
