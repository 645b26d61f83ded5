/*
 * Flat record for one content entry, nested under NewsInfoModel.documentInfoList. String fields
 * start as empty strings rather than null, numeric fields start at zero, and publishTime holds a
 * timestamp.
 */
package com.prinorix.module_home.model;

public class DocumentInfo {

    public String contentId = "";
    public int contentType;
    public String domainId = "";
    public int focusFlag;
    public String id = "";
    public int isThread;
    public String linkUrl = "";
    public String localNum = "";
    public String masterTitle = "";
    public String duration = "";
    public String sourceClassify = "";
    public String surfaceImageUrl = "";
    public long time;
    public int unreadTotal;
    public int listStyle;
    public String documentSource = "";
    public long publishTime;//时间戳
    public String categoryId = "";
    public int moduleType;
    public String masterId = "";
    public int jumpType;
    public String nativeId = "";
}
