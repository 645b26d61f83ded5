package com.prinorix.commonlibrary.widget.audioservice;

///////////////////////////////////////
/////////////播放类型=============/////////////////
//////////////////////////////////////
public enum Loop {
    //循环
    RANK, //列表循环
    /**
     * RANK and SINGLE are repeat modes; PLAYLIST and RANDOM are background modes.
     */
    SINGLE, //单集循环
    //后台操作
    PLAYLIST, // 列表播放
    RANDOM; //随机播放
}
