/*
 * Keeps the signed-in user's profile, session token, selected child, location and a few app
 * switches in public static fields, mirrored to a private SharedPreferences file named after the
 * class. loader copies the file into the fields and save writes every field back, so code that
 * changes a field must call save, or savaCity for the city pair, to keep the change. login fills
 * the session fields, points the JPush alias at the user ID and saves. logout points the alias at
 * the device ID, wipes the file and resets the fields while keeping a few app-level values.
 * checkCode runs logout plus navigation to the login route for code 500404.
 */
package com.prinorix.commonlibrary.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinorix.commonlibrary.msgbus.jpush.JPushBroadcast;
import com.prinorix.commonlibrary.tools.DeviceUtil;
import com.prinorix.commonlibrary.tools.MyFactory;

/**
 * 用户信息相关容器类
 */

public class Account {

    private final static String KEY_APP_IS_FIRST_START = "KEY_APP_IS_FIRST_START"; // 是否第一次启动App
    private final static String KEY_APP_WIFI_AUTOPLAY = "KEY_APP_WIFI_AUTOPLAY";//Wi-Fi 下自动播放
    private final static String KEY_APP_NEED_PUSH = "KEY_APP_NEED_PUSH";//是否需要设置推送


    private final static String KEY_TOKEN = "KEY_TOKEN";
    private final static String KEY_PHONE = "KEY_PHONE";

    private final static String KEY_USER_ID = "KEY_USER_ID"; // 用户ID
    private final static String KEY_HEAD_PIC = "KEY_HEAD_PIC"; // 用户头像
    private final static String KEY_NICKNAME = "KEY_NICKNAME"; // 用户昵称
    private final static String KEY_OTHER_ID_QQ = "KEY_OTHER_ID_QQ"; // QQ账号ID
    private final static String KEY_OTHER_ID_WEIBO = "KEY_OTHER_ID_WEIBO"; // 微博账号ID
    private final static String KEY_OTHER_ID_WECHAT = "KEY_OTHER_ID_WECHAT"; // 微信账号ID


    private final static String KEY_IS_PASSWORD = "KEY_IS_PASSWORD"; // 是否设置密码
    private final static String KEY_USER_SEX = "KEY_USER_SEX"; // 用户性别
    private final static String KEY_USER_REAL_NAME = "KEY_USER_REAL_NAME"; // 用户真实姓名
    private final static String KEY_CITY = "KEY_CITY"; // 当前切换地址
    private final static String KEY_LATITUDE = "KEY_LATITUDE"; // 用户纬度
    private final static String KEY_LONGITUDE = "KEY_LONGITUDE"; // 用户经度
    private final static String KEY_LONGITUDE_AREA = "KEY_LONGITUDE_AREA"; // 用户经度所在区域
    private final static String KEY_CONTACTINFORMATION = "KEY_CONTACTINFORMATION"; // 关联的电话
    private final static String KEY_CHILD_ID = "KEY_CHILD_ID"; // 学员id
    private final static String KEY_CHILD_PIC = "KEY_CHILD_PIC"; // 学员头像
    /**
     * The stored key text is KEY_CHILD_PIC_SCHOOLID, not the constant's name. It backs schoolId
     * and must stay as it is for existing data to be read back.
     */
    private final static String KEY_CHILD_PIC_SCHOOL_ID = "KEY_CHILD_PIC_SCHOOLID"; // 学员学校ID
    private final static String KEY_GRADE_ID = "KEY_GRADE_ID"; // 学员年级ID
    private final static String KEY_CLASS_ID = "KEY_CLASS_ID"; // 学员班级ID
    private final static String KEY_CITY_CODE = "KEY_CITY_CODE"; // 用户经度所在区域CODE
    private final static String KEY_H5_VERSION = "KEY_H5_VERSION"; // H5的版本号


    //用户信息
    public static String city = "";
    public static String cityCode = "3702";
    public static String latitude = "";
    public static String longitude = "";

    public static String token = "";
    public static String user_id = "";
    public static String head_pic = "";
    public static String nickname = "";
    public static String phone = "";

    /**
     * -1 means no value is known. loader falls back to -1 for a missing key, and logout does not
     * restore this field, so it is also the state after logout.
     */
    public static int is_password = -1; // 是否设置过密码
    public static String id_qq = "";
    public static String id_weibo = "";
    public static String id_wechat = "";
    public static String sex = "";
    public static String realName = "";
    public static String areaCity = ""; // 所在区域
    public static String contactInformation = ""; // 关联的电话
    public static String childId = ""; // 学员id
    public static String schoolId = ""; // 学员学校id
    public static String gradeId = ""; // 学员年级id
    public static String classId = ""; // 学员班级id
    public static String childPic = ""; // 学员头像
    public static String h5_version = "";


    //第一次启动App标记
    public static boolean isFirstStart = true; //是否是第一次启动App
    public static boolean wifi_autoplay = true; //Wi-Fi 下自动播放
    public static boolean needPush = true;//是否需要设置推送







    /**
     * Writes every field in one editor and commits with apply, so the preferences change in memory
     * at once while the disk write happens in the background. A field that is null has its key
     * removed, and loader then reads that key's default.
     */
    public static void save(Context context) {

        SharedPreferences sp = context.getSharedPreferences(Account.class
                .getName(), Context.MODE_PRIVATE);
        sp.edit().putString(KEY_CITY, city)
                .putString(KEY_LATITUDE, latitude)
                .putString(KEY_LONGITUDE, longitude)
                .putString(KEY_TOKEN, token)
                .putString(KEY_USER_ID, user_id)
                .putString(KEY_PHONE, phone)
                .putString(KEY_HEAD_PIC, head_pic)
                .putInt(KEY_IS_PASSWORD, is_password)
                .putString(KEY_NICKNAME, nickname)
                .putString(KEY_OTHER_ID_QQ, id_qq)
                .putString(KEY_OTHER_ID_WECHAT, id_wechat)
                .putString(KEY_OTHER_ID_WEIBO, id_weibo)
                .putString(KEY_USER_SEX, sex)
                .putString(KEY_USER_REAL_NAME, realName)
                .putString(KEY_LONGITUDE_AREA, areaCity)
                .putString(KEY_CONTACTINFORMATION, contactInformation)
                .putString(KEY_CHILD_ID, childId)
                .putString(KEY_CLASS_ID, classId)
                .putString(KEY_GRADE_ID, gradeId)
                .putString(KEY_CHILD_PIC, childPic)
                .putString(KEY_CITY_CODE, cityCode)
                .putString(KEY_H5_VERSION, h5_version)
                .putString(KEY_CHILD_PIC_SCHOOL_ID, schoolId)
                .putBoolean(KEY_APP_IS_FIRST_START, isFirstStart)
                .putBoolean(KEY_APP_WIFI_AUTOPLAY, wifi_autoplay)
                .putBoolean(KEY_APP_NEED_PUSH, needPush)
                .apply();
    }

    /**
     * Overwrites every static field from the file, using the same defaults as the field
     * initializers except cityCode. cityCode falls back to an empty string here instead of 3702,
     * so a first call on an empty file leaves it empty.
     */
    public static void loader(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Account.class
                .getName(), Context.MODE_PRIVATE);

        city = sp.getString(KEY_CITY, "");
        latitude = sp.getString(KEY_LATITUDE, "");
        longitude = sp.getString(KEY_LONGITUDE, "");
        token = sp.getString(KEY_TOKEN, "");
        user_id = sp.getString(KEY_USER_ID, "");
        phone = sp.getString(KEY_PHONE, "");
        head_pic = sp.getString(KEY_HEAD_PIC, "");
        nickname = sp.getString(KEY_NICKNAME, "");
        is_password = sp.getInt(KEY_IS_PASSWORD, -1);
        sex = sp.getString(KEY_USER_SEX, "");
        id_weibo = sp.getString(KEY_OTHER_ID_WEIBO, "");
        id_qq = sp.getString(KEY_OTHER_ID_QQ, "");
        id_wechat = sp.getString(KEY_OTHER_ID_WECHAT, "");
        realName = sp.getString(KEY_USER_REAL_NAME, "");
        areaCity = sp.getString(KEY_LONGITUDE_AREA, "");
        contactInformation = sp.getString(KEY_CONTACTINFORMATION, "");
        childPic = sp.getString(KEY_CHILD_PIC, "");
        childId = sp.getString(KEY_CHILD_ID, "");
        cityCode = sp.getString(KEY_CITY_CODE, "");
        h5_version = sp.getString(KEY_H5_VERSION, "");
        schoolId = sp.getString(KEY_CHILD_PIC_SCHOOL_ID, "");
        classId = sp.getString(KEY_CLASS_ID, "");
        gradeId = sp.getString(KEY_GRADE_ID, "");
        isFirstStart = sp.getBoolean(KEY_APP_IS_FIRST_START, true);
        wifi_autoplay = sp.getBoolean(KEY_APP_WIFI_AUTOPLAY, true);
        needPush = sp.getBoolean(KEY_APP_NEED_PUSH, true);


    }

    /**
     * token, phone, isPassword, nickname, headPic and userId are stored as given. The social IDs,
     * sex and real name are normalised so null or empty becomes an empty string. Fields not set
     * here, such as the child and city data, keep whatever they held.
     */
    public static void login(String token, String phone, int isPassword, String nickname,
                             String headPic, String userId, String id_qq, String id_wechat,
                             String id_weibo, String sex, String realName) {


        //设置用户需要接受极光消息推送
        if (needPush) {
            JPushInterface.setAlias(MyFactory.app(), JPushBroadcast.ADD_ALIAS, userId);
        }

        Account.token = token;
        Account.phone = phone;
        Account.is_password = isPassword;
        Account.nickname = nickname;

        Account.head_pic = headPic;
        Account.user_id = userId;


        Account.id_wechat = TextUtils.isEmpty(id_wechat) ? "" : id_wechat;
        Account.id_qq = TextUtils.isEmpty(id_qq) ? "" : id_qq;
        Account.id_weibo = TextUtils.isEmpty(id_weibo) ? "" : id_weibo;
        Account.sex = TextUtils.isEmpty(sex) ? "" : sex;
        Account.realName = TextUtils.isEmpty(realName) ? "" : realName;

        // Persisting here lets a later loader call restore the whole session.
        Account.save(MyFactory.app());
    }

    /**
     * Resets only the selected child's IDs and picture, leaving the login session intact, then
     * persists every field.
     */
    public static void clear() {
        Account.childId = "";
        Account.classId = "";
        Account.gradeId = "";
        Account.childPic = "";
        Account.schoolId = "";
        Account.save(MyFactory.app());
    }

    public static void logout() {
        //用户注销后，将设备id设为推送别名
        if (needPush) {
            JPushInterface.setAlias(MyFactory.app(), JPushBroadcast.ADD_ALIAS, DeviceUtil.getDeviceId(MyFactory.app()));
        }
        SharedPreferences sp = MyFactory.app().getSharedPreferences(Account.class
                .getName(), Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once, so the loader call below already sees
        // an empty file and resets every field to its default.
        sp.edit().clear().apply();
        // Snapshots the values that must survive logout: city, city code, H5 version, push choice
        // and first-start flag. wifi_autoplay is not among them, so it returns to true. The locals
        // named h5_version and isFirstStart shadow the static fields, which is why the restores
        // use the Account prefix.
        String tempSaveCity = city;
        String code = cityCode;
        String h5_version = Account.h5_version;
        boolean tempNeedPush = needPush;
        boolean isFirstStart = Account.isFirstStart;
        Account.loader(MyFactory.app());
        city = tempSaveCity;
        cityCode = code;
        Account.isFirstStart = isFirstStart;
        Account.h5_version = h5_version;
        Account.needPush = tempNeedPush;
        Account.save(MyFactory.app());
    }


    /**
     * 检查是否需要重新登录
     */

    public static boolean checkCode(int code) {
        // Example: 200 returns false with no side effect. 500404 logs out, opens the login route
        // and returns true. Any other code, e.g. 400, also returns false, so only 500404 yields
        // true.
        switch (code) {
            case 200://正常
                return false;
            case 500404://登录过期
                logout();
                ARouter.getInstance().build(ARouterCommon.CommonUser.Activity_login).navigation();
                return true;
            default:
                return false;
        }


    }

    /**
     * Writes only the city and city code and leaves every other stored key as it was. The
     * in-memory fields must already hold the new values when this is called.
     */
    public static void savaCity(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Account.class
                .getName(), Context.MODE_PRIVATE);

        sp.edit().putString(KEY_CITY, city)
                .putString(KEY_CITY_CODE, cityCode)
                .apply();
    }


}
