/*
 * Holds the string constants the app passes to ARouter to open screens and fragments, grouped by
 * module, plus a set of relative paths to bundled H5 pages. Nothing here runs. Every field in the
 * nested interfaces is implicitly public static final, so each value is a compile-time constant
 * copied into the classes that use it. A change only takes effect once those classes are rebuilt.
 * Account.checkCode is one caller: it builds the login route from CommonUser and navigates to it.
 */
package com.prinorix.commonlibrary.common;

public class ARouterCommon {

    /**
     * 模块app中的页面
     */
    public interface app {
        /**
         * Each route is a two-segment path. ARouter treats the first segment, here module_app, as
         * the group, so the string must match the path declared on the target class exactly, or
         * navigation finds no route.
         */
        String Activity_LaunchActivity = "/module_app/LaunchActivity";
        String Activity_MainActivity = "/module_app/MainActivity";
    }

    /**
     * 公共页面
     */
    public interface Common {
        String Activity_WebLoaderActivity = "/module_common/WebLoaderActivity";
        String Activity_Local_Address = "/module_common/LocalChoiceActivity";
    }

    /**
     * 用户信息模块中添加的页面
     */
    public interface CommonUser {

        /**
         * Account.checkCode opens this route after logging out on response code 500404, so the
         * value must stay equal to the path the login page registers with ARouter.
         */
        String Activity_login = "/module_account/LoginActivity";
        String Activity_User_Info = "/module_account/UserInfoActivity";
        String Activity_Bind_Phone = "/module_account/BindPhoneActivity";
        String Activity_Setting_Main = "/module_account/SettingMainActivity";
        String Activity_Bind_Account_Number = "/module_account/BindAccountNumberActivity";
        String Activity_Bind_Children = "/module_account/BindChildrenActivity";
        String Activity_Update_Children = "/module_account/UpdateChildrenActivity";
        String Activity_Push_Setting = "/module_account/PushSettingActivity";
        String Activity_Forget_Password = "/module_account/ForgetPasswordActivity";
        /**
         * Fragment routes use the same path scheme as Activity routes, but ARouter's navigation()
         * returns the fragment instance instead of starting a screen.
         */
        String Fragment_User = "/module_account/MainMyFragment";
        String SettingPasswordActivity = "/module_account/SettingPasswordActivity";//设置密码界面
        String DeleteAccountActivity = "/module_account/DeleteAccountActivity";//注销账号


    }

    /**
     * 首页模块中添加的页面
     */
    public interface CommonHome {

        String Fragment_Home = "/module_home/MainHomeFragment";
        String SlideVideoActivity = "/module_home/SlideVideoActivity";
        String AuthorClassCustomActivity = "/module_home/AuthorClassCustomActivity";
        String VideoAlbumInfoActivity = "/module_home/VideoAlbumInfoActivity";
    }


    /**
     * 活动模块中的页面
     */
    public interface CommonActivity {

        String Fragment_Main_Activity = "/module_activity/MainActivitysFragment";

    }

    /**
     * 音视频
     */
    public interface CommonMedia {

        String Fragment_Main_Media = "/module_media/MainMediaFragment";
    }

    /**
     * 公共H5页面
     */
    public interface H5 {

        /**
         * These are not ARouter routes but page paths that start with a slash and are relative to
         * some base location. If one is joined to a base without a trailing slash, such as
         * baseHtmlUrl ending in /payment, H5_URL_index becomes .../payment/implant/index.html.
         */
        String H5_URL_index = "/implant/index.html";
        String H5_URL_index_pc= "/implant/index-pc.html";//小应用首页

        String H5_URL_ideological_index = "/implant/ideological/index.html";//综合素质评价
        String H5_URL_ideological_list = "/implant/ideological/list.html";//条目列表
        String H5_URL_ideological_comment = "/implant/ideological/comment.html";//评价报告界面
        String H5_URL_search_result = "/implant/search/result.html";//搜索结果
        String H5_URL_search_search = "/implant/search/search.html";//搜索
        String H5_URL_subject_list = "/implant/subject/list.html";//主题列表
        String H5_URL_subject_result = "/implant/subject/detail.html";//主题详情
        String H5_URL_team_index = "/implant/team/index.html";//我的团队
        String H5_URL_team_detail = "/implant/team/detail.html";//添加成员
        String H5_URL_mine_activity = "/implant/mine/activity.html";//线下活动
        String H5_URL_mine_comment = "/implant/mine/comment.html";//我的评论
        String H5_URL_mine_collect = "/implant/mine/collect.html";//我的收藏
        String H5_URL_mine_prize = "/implant/mine/prize.html";//我的奖品


        String H5_URL_convergence_index = "/implant/convergence/index.html";//融合进步
        String H5_URL_knowledge_home = "/implant/knowledge/myknowledge/index.html";//知识库，漫调宝库
        String H5_URL_mine_cover = "/implant/activity/cover/index.html";//限时领取勋章——我创作你封面

        String H5_URL_report_home = "/implant/application/payment02.html";//报告和vcr首页打包进app ,缴费

        String H5_URL_know_index = "/implant/knowledge/index.html";//知识库首页

        String H5_URL_SCHOOL_LIST = "/implant/school/list.html";//音乐智能教育v2
        String H5_URL_HOME_school = "/implant/home/school.html";//首页音乐智能教育v2
        String H5_URL_HOME_school_news = "/implant/home/schoolnews.html";//首页音乐智能教育v2
        String H5_URL_HOME_vr_school = "/implant/home/vrSchool.html";//首页音乐智能教育v2“美术版-成人必修——VR云课堂”
        String H5_URL_ACTIVITY_index = "/implant/activity/index.html";//活动-线下活动
        String H5_URL_ACTIVITY_detail = "/implant/activity/detail.html";//活动-线上活动
        String H5_URL_HOME_parent = "/implant/home/parent.html";//首页-班级名师美术版
        String H5_URL_HOME_detail = "/implant/home/detail.html";//我的音乐智能教育
        String H5_URL_video_detail = "/implant/video/detail.html";//首页-班级名师美术版
        String H5_URL_video_classify = "/implant/video/classify.html";//首页-班级名师美术版
        String H5_URL_AUDIO_index = "/implant/audio/index.html";//巡讲美术版
        String H5_URL_AUDIO_detail = "/implant/audio/detail.html";//巡讲美术版详情
        String H5_URL_AUDIO_classify = "/implant/audio/classify.html";//巡讲美术版专辑





    }

}
