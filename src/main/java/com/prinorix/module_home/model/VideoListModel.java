/*
 * List of VideoModel items delivered by getVideoList.
 */
package com.prinorix.module_home.model;

import java.util.List;

public class VideoListModel {

    public List<VideoModel> mapList;
}
