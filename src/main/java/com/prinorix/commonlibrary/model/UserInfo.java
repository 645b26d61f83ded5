/*
 * Holds one UserDomain with profile strings, third-party ids, a token and a studentList of
 * ChildInfoModel; only nickname and headPic start empty, isPassword starts at 0, and the rest
 * start null.
 */
package com.prinorix.commonlibrary.model;

import java.util.List;

/**
* 说明：用户登录信息
*/
public class UserInfo {


    public UserDomain domain;

    public static class UserDomain {

        public int isPassword;
        public String nickname = "";
        public String area;
        public String sex;
        public String id;
        public String realName;
        public String contactInformation;
        public String weiboThirdpartyId;
        public String weChatThirdpartyId;
        public String qqThirdpartyId;
        public String alipay;
        public String headPic = "";
        public String phone;
        public String token;
        /**
         * Null until set, so callers that iterate it must check first.
         */
        public List<ChildInfoModel> studentList;




    }
}
