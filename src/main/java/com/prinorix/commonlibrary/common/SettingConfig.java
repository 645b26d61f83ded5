/*
 * Keeps two persisted switches, policy agreement and the push flag, in a lazily created singleton
 * backed by the SharedPreferences file FILE_NAME. get() is synchronized so only one instance is
 * built. Its constructor loads both flags into static fields, defaulting to false when a flag is
 * absent. Getters read those cached values, and each setter updates the field and writes the file
 * with apply.
 */
package com.prinorix.commonlibrary.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.prinorix.commonlibrary.baseapp.AppApplication;

/**
 * 项目中使用的一些标记以及开关值
 */

public class SettingConfig {

    private static final String USER_AGREEMENT_READ = "USER_AGREEMENT_READ";
    private static final String USER_PUSH_FLAG = "USER_PUSH_FLAG";
    public static final String FILE_NAME = "xyrm_setting_config";

    private static SettingConfig config; // 全局的配置参数
    private SharedPreferences preferences; // 配置信息的存储文件
    private static boolean isAgreePolicy;
    private static Boolean isPushFlag;

    private SettingConfig() {
        // 初始化配置文件
        preferences = AppApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        isAgreePolicy = preferences.getBoolean(USER_AGREEMENT_READ, false);
        // Both statics are filled only here, so they hold their loaded values from the first get()
        // onward.
        isPushFlag = preferences.getBoolean(USER_PUSH_FLAG, false);
    }

    /**
     * 获取全局配置文件
     */
    public synchronized static SettingConfig get() {

        if (SettingConfig.config == null) {
            SettingConfig.config = new SettingConfig();
        }
        return SettingConfig.config;
    }

    public boolean isAgreePolicy() {
        return isAgreePolicy;
    }

    public boolean isPushFlag() {
        return isPushFlag;
    }

    public void setPushFlag(boolean pushFlag) {
        isPushFlag = pushFlag;
        preferences.edit().putBoolean(USER_PUSH_FLAG, pushFlag).apply();
    }


    public void setAgreePolicy(boolean agree) {
        isAgreePolicy = agree;
        preferences.edit().putBoolean(USER_AGREEMENT_READ, agree).apply();
    }
}
