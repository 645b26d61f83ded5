/*
 * Plain data holder with a numeric code and message plus one Domain of string and int fields for
 * titles, images, links and a jump target; CmsDocumentInfo declares no fields.
 */
package com.prinorix.commonlibrary.model;

public class AppAdvertModel {

    public int code;
    public Domain domain;
    public int message;

    public static class Domain {

        public String adTitle;
        /**
         * categoryId and linkUrl start as empty strings, so reading them gives "" rather than null
         * until they are reassigned.
         */
        public String categoryId="";
        public String masterTitle;
        public String jumpClassType;
        public int jumpType;
        public CmsDocumentInfo cmsDocumentInfo;
        public String linkUrl="";
        public String domainId;
        public String nativeId;
        public String surfaceImageUrl;
        public String imgUrl;
        public String jumpClassName;
        public String h5Url;
    }

    public static class CmsDocumentInfo {
    }
}
