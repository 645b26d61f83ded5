/*
 * Converts a jump request, given as a string class name or a numeric jump type plus a map of
 * string parameters, into an ARouter navigation to a fixed route path with extras. The string
 * overload sends some names straight to a route and forwards the rest to the numeric overload. The
 * numeric overload is the main dispatcher, and its type 0 reads "sourceClassify" and calls back
 * into the string overload. Most numeric types open "/module_common/WebLoaderActivity" with a
 * different page path. The others open MainActivity with tab-switch extras or one of the other
 * activity routes.
 */
package com.prinorix.commonlibrary.msgbus;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.tools.MyFactory;

import java.util.Map;

public class RouteTool {
    /**
     * Names for the ARouter extras. Callers also use them as keys in the map passed to Route, so
     * one string names both the map entry and the extra it fills.
     */
    public static String JUMP_TYPE = "jumpType";
    public static String JUMP_ID = "JUMP_ID";
    public static String JUMP_CATEGORY_ID = "JUMP_CATEGORY_ID";
    public static String JUMP_MASTER_TITLE = "JUMP_MASTER_TITLE";
    /**
     * Every web-loader route shown here gets either a relative page path under JUMP_PAGE_PATH or a
     * full address under JUMP_WEB_URL, never both.
     */
    public static String JUMP_PAGE_PATH = "JUMP_PAGE_PATH";
    public static String JUMP_WEB_URL = "JUMP_WEB_URL";
    /**
     * Only JUMP_SWITCH_PAGE_0, JUMP_SWITCH_PAGE_1 and JUMP_SWITCH_PAGE_ID are set by the routes
     * below, always on the MainActivity route.
     */
    public static String JUMP_SWITCH_PAGE_0 = "JUMP_SWITCH_PAGE_0";
    public static String JUMP_SWITCH_PAGE_1 = "JUMP_SWITCH_PAGE_1";
    public static String JUMP_SWITCH_PAGE_2 = "JUMP_SWITCH_PAGE_2";
    public static String JUMP_SWITCH_PAGE_3 = "JUMP_SWITCH_PAGE_3";
    public static String JUMP_SWITCH_PAGE_ID = "JUMP_SWITCH_PAGE_ID";

    /**
     * A null classType throws at the switch. Any string not listed matches no case and navigates
     * nowhere. After the switch the class and map are logged, and a null map ends in
     * AssertionError instead.
     */
    public static void Route(String classType, Map<String, String> map) {
        switch (classType) {
            case "news":/*资讯*/
                // Builds the same navigation as numeric type 4: home detail page, title, id and
                // jumpType 1, with no domainId.
                ARouter.getInstance()
                        .build("/module_common/WebLoaderActivity")
                        .withString(JUMP_PAGE_PATH, "/implant/home/detail.html")
                        .withString(JUMP_MASTER_TITLE, map.get(JUMP_MASTER_TITLE))
                        .withString(JUMP_ID, map.get(JUMP_ID))
                        .withInt(JUMP_TYPE, 1).navigation();
                break;
            case "videoNews":/*视频资讯*/
                // This is the only case that checks the map. With a null map it skips navigation,
                // but the check after the switch still throws AssertionError.
                if (map != null)
                    ARouter.getInstance().build("/module_home/SlideVideoActivity")
                            .withString(JUMP_ID, map.get(JUMP_ID))
                            .withString(JUMP_CATEGORY_ID, map.get(JUMP_CATEGORY_ID))
                            .navigation();
                break;
            case "special": /*领航专题*/
                // For example, Route("special", m) becomes Route(3, m), which opens the subject
                // detail page, and then m is logged here.
                Route(3, map);
                break;
            case "link":/*外链*/
                Route(10, map);
                break;

        }
        if (map != null) MyFactory.logE("route", classType+" "+map.toString());
        else throw new AssertionError();
    }


    /**
     * 0未知 1资讯 2收藏 3领航专题 4公共通知 5频道 6视频播放页 7音频播放页 8动画视频 9动画播放 10外链
     */
    public static void Route(int jumpType, Map<String, String> map) {
        // Values with no case, such as 18 and 19, do nothing. Cases 2, 6, 8, 20, 1001, 1002 and
        // 1003 never read the map. Every other case calls map.get, so it needs a non-null map.
        switch (jumpType) {
            case 0:/*按 sourceClassify 跳转*/
                // An absent sourceClassify becomes "", which matches no string case, so only the
                // log runs. For example, {sourceClassify: "link"} goes Route(0) → Route("link") →
                // Route(10), which opens the JUMP_WEB_URL value.
                Route(map.get("sourceClassify") == null ? "" : map.get("sourceClassify"), map);
                break;
            case 1:/*资讯*/
                // Differs from type 4 by the activity detail page path and by also passing
                // domainId.
                ARouter.getInstance()
                        .build("/module_common/WebLoaderActivity")
                        .withString(JUMP_PAGE_PATH, "/implant/activity/detail.html")
                        .withString(JUMP_MASTER_TITLE, map.get(JUMP_MASTER_TITLE))
                        .withString(JUMP_ID, map.get(JUMP_ID))
                        .withString("domainId", map.get("domainId"))
                        .withInt(JUMP_TYPE, 1).navigation();
                break;
            case 2:
                // Reads nothing from the map and only sets JUMP_SWITCH_PAGE_0 to 2.
                ARouter.getInstance().build("/module_app/MainActivity")
                        .withInt(JUMP_SWITCH_PAGE_0, 2).navigation();
                break;
            case 3:/*专题*/
                ARouter.getInstance()
                        .build("/module_common/WebLoaderActivity")
                        .withString(JUMP_PAGE_PATH, "/implant/subject/detail.html")
                        .withString(JUMP_MASTER_TITLE, map.get(JUMP_MASTER_TITLE))
                        .withString(JUMP_ID, map.get(JUMP_ID))
                        .withString("domainId", map.get("domainId"))
                        .withInt(JUMP_TYPE, 1).navigation();
                break;
            case 4:/*公共通知*/
                ARouter.getInstance()
                        .build("/module_common/WebLoaderActivity")
                        .withString(JUMP_PAGE_PATH, "/implant/home/detail.html")
                        .withString(JUMP_MASTER_TITLE, map.get(JUMP_MASTER_TITLE))
                        .withString(JUMP_ID, map.get(JUMP_ID))
                        .withInt(JUMP_TYPE, 1).navigation();
                break;
            case 5:/*专区*/
                // Logs the category id before navigating, so a null map fails here first.
                Log.e("首页跳转2","id"+map.get(JUMP_CATEGORY_ID));
                ARouter.getInstance()
                        .build("/module_app/MainActivity")
                        .withInt(JUMP_SWITCH_PAGE_0, 0)
                        .withString(JUMP_SWITCH_PAGE_ID, map.get(JUMP_CATEGORY_ID))
                        .navigation();
                break;
            case 6:/*视频资讯*/
                ARouter.getInstance()
                        .build("/module_app/MainActivity")
                        .withInt(JUMP_SWITCH_PAGE_0, 1)
                        .withInt(JUMP_SWITCH_PAGE_1, 0)
                        .navigation();
                break;
            case 7:
                /*音频播放*/
                ARouter.getInstance()
                        .build("/module_common/WebLoaderActivity")
                        .withString(JUMP_PAGE_PATH, "/implant/audio/detail.html")
                        .withInt(JUMP_TYPE, 1)
                        .withString(JUMP_ID, map.get(JUMP_ID))
                        .navigation();
                break;
            case 8:/*动画视频*/
                ARouter.getInstance()
                        .build("/module_app/MainActivity")
                        .withInt(JUMP_SWITCH_PAGE_0, 1)
                        .withInt(JUMP_SWITCH_PAGE_1, 1)
                        .navigation();
                break;
            case 9: /*动画播放*/
                ARouter.getInstance().build("/module_home/VideoAlbumInfoActivity")
                        .withString("type", "2")
                        .withString(JUMP_ID, map.get(JUMP_ID))
                        .navigation();
                break;
            case 10:
                /*外链*/
                ARouter.getInstance()
                        .build("/module_common/WebLoaderActivity")
                        .withString(JUMP_WEB_URL, map.get(JUMP_WEB_URL))
                        .navigation();
                break;
            case 11:
                /*专栏*/
                ARouter.getInstance()
                        .build("/module_common/WebLoaderActivity")
                        .withString(JUMP_PAGE_PATH, "/implant/convergence/index.html")
                        .withString(JUMP_ID, map.get(JUMP_ID))
                        .withInt(JUMP_TYPE,1)
                        .withString("schoolId", map.get(JUMP_ID))
                        .navigation();
                break;
            case 12:/*资讯页面中专员对应的数据*/
                ARouter.getInstance()
                        .build("/module_common/WebLoaderActivity")
                        .withString(JUMP_PAGE_PATH, "/implant/school/list.html")
                        .withInt(JUMP_TYPE,1)
                        .withString(JUMP_ID, map.get(JUMP_ID))
                        .navigation();
                break;

        case 13:/*家长专区跳转到家长专区列表*/
                ARouter.getInstance()
                        .build("/module_common/WebLoaderActivity")
                        .withString(JUMP_PAGE_PATH, "/implant/home/parent.html")
                        .withInt(JUMP_TYPE,1)
                        .withString(JUMP_ID, map.get(JUMP_ID))
                        .navigation();
                break;
        case 14:
                ARouter.getInstance()
                        .build("/module_common/WebLoaderActivity")
                        .withString(JUMP_PAGE_PATH, "/implant/home/schoolnews.html")
                        .withInt(JUMP_TYPE,1)
                        .withString(JUMP_ID, map.get(JUMP_ID))
                        .navigation();
                break;
            case 15:
                /*专栏*/
                ARouter.getInstance()
                        .build("/module_common/WebLoaderActivity")
                        .withString(JUMP_PAGE_PATH, "/implant/convergence/index.html")
                        .withInt(JUMP_TYPE,1)
                        .withString(JUMP_ID, map.get(JUMP_ID))
                        .withString("schoolId", Account.schoolId)
                        .navigation();
                break;
            case 16:
                /*团队*/
                ARouter.getInstance()
                        .build("/module_common/WebLoaderActivity")
                        .withString(JUMP_PAGE_PATH, "/implant/team/index.html")
                        .withInt(JUMP_TYPE,1)
                        .withString(JUMP_ID, map.get(JUMP_ID))
                        .navigation();
                break;
            case 17:
                /*知识*/
                ARouter.getInstance()
                        .build("/module_common/WebLoaderActivity")
                        .withString(JUMP_PAGE_PATH, "/implant/knowledge/index.html")
                        .withInt(JUMP_TYPE,1)
                        .withString(JUMP_ID, map.get(JUMP_ID))
                        .navigation();
                break;
            case 20:/*我的评论*/
                // Needs no id, so the map is not read.
                ARouter.getInstance().build("/module_common/WebLoaderActivity")
                        .withString(JUMP_PAGE_PATH, "/implant/mine/comment.html")
                        .withInt(JUMP_TYPE, 1)
                        .navigation();
                break;
            case 21:/*粉丝活动*/
                // The map's "domainId" is sent twice, as "domainId" and as "activityId".
                ARouter.getInstance().build("/module_common/WebLoaderActivity")
                        .withString(JUMP_PAGE_PATH, "/implant/activity/cover/index.html")
                        .withString("domainId", map.get("domainId"))
                        .withString("activityId", map.get("domainId"))
                        .withString(JUMP_ID, map.get(JUMP_ID))
                        .withInt(JUMP_TYPE, 1)
                        .navigation();
                break;

            case 1001:/*精彩开课*/
                // Types 1001 and 1002 open fixed addresses that differ only in the type query
                // value, with showShare set to 0.
                ARouter.getInstance().build("/module_common/WebLoaderActivity")
                        .withString(JUMP_WEB_URL, "https://share.example/share/share/setting/richText.html?type=1")
                        .withInt("showShare", 0)
                        .navigation();
                break;

            case 1002:/*关于我们*/
                ARouter.getInstance().build("/module_common/WebLoaderActivity")
                        .withString(JUMP_WEB_URL, "https://share.example/share/share/setting/richText.html?type=3")
                        .withInt("showShare", 0)
                        .navigation();
                break;
            case 1003:/*搜索页面*/
                // Sets hiddenNav to 1 alongside the page path and reads nothing from the map.
                ARouter.getInstance().build("/module_common/WebLoaderActivity")
                        .withString(JUMP_PAGE_PATH, "/implant/search/search.html")
                        .withInt(JUMP_TYPE,1)
                        .withInt("hiddenNav",1)
                        .navigation();
                break;
        }
    }

}
