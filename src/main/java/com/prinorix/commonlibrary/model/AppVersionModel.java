/*
 * Holds one Domain of version and download fields, all of them strings including forceFlag, so any
 * comparison of versions or flags is left to callers.
 */
package com.prinorix.commonlibrary.model;

public class AppVersionModel {

    public Domain domain;

    public static class Domain {

        public String forceDownloadAdress;
        public String forceFlag;
        public String forceAppVersion;
        public String appUpdateDescribe;
        public String h5Url;
        public String h5Version;
        public String appDownloadAdress;
        public String appVersion;
        public String appChineseName;
        public String appDescribe;
    }
}
