package com.prinorix.commonlibrary.common;

public interface BuildingConfig {
    //接口主机地址
    String Host_ip = "https://api.service.example/";
    //接口基本网址
    String BaseHost = Host_ip + "mobile/";
    //文件上传地址
    String update_file = "https://system.service.example/api/file/upload";
    //隐私政策
    String url_yszc = "https://share.service.example/share/share/setting/richText.html?type=1";
    //用户协议
    String url_yhxy = "https://share.service.example/share/share/setting/richText.html?type=3";
    //弹框隐私政策
    String url_dialog_yszc = "https://share.service.example/share/share/setting/popup.html";
    //网页加载basehtmlurl
    String baseHtmlUrl = initBaseHtmlUrl();


    /**
     * Runs when the interface is initialised, so baseHtmlUrl is not a compile-time constant,
     * unlike BaseHost. It is the app's local folder that MyFactory.initH5 unpacks the H5 package
     * into.
     */
    static String initBaseHtmlUrl() {

            return "file://" + com.prinorix.commonlibrary.baseapp.AppApplication.getInstance().getFilesDir() + "/payment";

    }
    //是否debug模式
    boolean isDebug = true;
    //盐值
    String salt = "YOUR_SALT";
    String saltEdn = "YOUR_SALT_EDN";
    //产品代码
    String productCode = "";



}
