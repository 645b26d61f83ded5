/*
 * Page of NewsInfoModel items returned by getNewsList and getSchoolNewsListPaging.
 */
package com.prinorix.module_home.model;

import java.util.List;

public class NewsModel {
    public List<NewsInfoModel> mapList;
}
