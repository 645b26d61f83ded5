/*
 * One news list item inside NewsModel. It repeats most DocumentInfo fields, adds topNum, and nests
 * further DocumentInfo entries in documentInfoList. String fields start as empty strings, while
 * publishTime and time are longs.
 */
package com.prinorix.module_home.model;

import java.util.List;

public class NewsInfoModel {

    public List<DocumentInfo> documentInfoList;
    public long time;
    public String contentId = "";
    public int contentType;
    public String domainId = "";
    public String id = "";
    public int isThread;
    public String linkUrl = "";
    public String localNum = "";
    public String categoryId = "";
    public String masterTitle = "";
    public String sourceClassify = "";
    public String nativeId = "";
    public String duration = "";
    public String surfaceImageUrl = "";
    public int listStyle;
    public String documentSource = "";
    public String masterId = "";
    public long publishTime;//时间戳
    public int moduleType;
    public String topNum = "";
    public int jumpType;
}
