/*
 * Dispatches JSON messages from a web page, where each message names an action and optional
 * params. The two-argument H5 opens an ARouter route, reads or writes search history through
 * FactoryDb, or builds a JSON reply from Account fields and device data that it hands to a
 * CompletionHandler, and it returns a short status string. The one-argument H5 answers only
 * getUserInfo and getDeviceInfo, returning the reply object directly. webKey flattens the params
 * not named in listKey into a query-string fragment that jumpLocalWeb passes to the web loader
 * route as "others".
 */
package com.prinorix.commonlibrary.msgbus;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.roomdb.FactoryDb;
import com.prinorix.commonlibrary.roomdb.SearchHistoryModule;
import com.prinorix.commonlibrary.tools.DateTimeTool;
import com.prinorix.commonlibrary.tools.DeviceUtil;
import com.prinorix.commonlibrary.tools.MobTool;
import com.prinorix.commonlibrary.tools.MyFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
* 说明：处理H5交互
*/
public class H5ActionTool {
    // keys passed explicitly to the web page; all others go into "others"
    private static final List<String> listKey=new ArrayList<>();
    static {
        // Every key here except JUMP_ID matches a params field that jumpLocalWeb already sends as
        // its own extra, so webKey skips them and they are not repeated in others; activityId is
        // not listed, so it reaches the page through others.
        listKey.add("url");
        listKey.add("navTitle");
        listKey.add("showShare");
        listKey.add("pagePath");
        listKey.add("keywords");
        listKey.add("id");
        listKey.add("domainId");
        listKey.add("hiddenNav");
        listKey.add("hiddenSafeArea");
        listKey.add("showCloseBtn");
        listKey.add("JUMP_ID");
    }
    /**
     * Returns "error" for empty input, unparsable JSON, or an action that needs params or a
     * handler and lacks it; returns "getUserInfo" or "showLoginPage" for those two actions, the
     * action name itself for unknown actions, and "ok" otherwise. Replies for the page go through
     * handler.complete, which is skipped when handler is null, except in getSelectedAreaAction.
     */
    public static String H5(String json, CompletionHandler<Object> handler) {
        // TextUtils.isEmpty also covers null, so both return "error" before any parsing.
        if (TextUtils.isEmpty(json)) {
            return "error";
        }
        try {
            // Malformed JSON throws here and is caught at the end, so the call returns "error".
            JSONObject jsonObject = new JSONObject(json);
            // optString yields "" when action is absent, so the switch never sees null and such a
            // message falls to default.
            String action = jsonObject.optString("action");
            // params may be null; every case that reads it checks first, and delAllSearchAction
            // requires it as well.
            JSONObject params = jsonObject.optJSONObject("params");
            switch (action) {
                case "jumpLocalWeb":
                    if(params == null){
                        return "error";
                    }
                    // Absent keys become "" through optString and 0 through optInt, so each extra
                    // is set even when the page omits it; for example, no showShare gives
                    // showShare=0.
                    String url = params.optString("url");
                    String navTitle =  params.optString("navTitle");
                    int showShare = params.optInt("showShare");
                    String pagePath =  params.optString("pagePath");
                    String keywords = params.optString("keywords");
                    params.optString("activityId");
                    String idWeb =  params.optString("id");
                    String domainId = params.optString("domainId");
                    int hiddenNav =  params.optInt("hiddenNav");
                    int hiddenSafeArea= params.optInt("hiddenSafeArea");
                    int showCloseBtn= params.optInt("showCloseBtn");
                    // Each known param becomes its own extra and webKey packs the rest into
                    // others; for example, params {url:"u", tab:"a b"} give JUMP_WEB_URL "u" and
                    // others "&tab=a%20b".
                    ARouter.getInstance().build("/module_common/WebLoaderActivity")
                            .withString(RouteTool.JUMP_WEB_URL,url)
                            .withString(RouteTool.JUMP_PAGE_PATH,pagePath)
                            .withString(RouteTool.JUMP_MASTER_TITLE,navTitle)
                            .withString(RouteTool.JUMP_ID,idWeb)
                            .withString("domainId", domainId)
                            .withString("keywords",keywords)
                            .withString("others",webKey(params))
                            .withInt("showShare",showShare)
                            .withInt("hiddenNav",hiddenNav)
                            .withInt("hiddenSafeArea",hiddenSafeArea)
                            .withInt("showCloseBtn",showCloseBtn)
                            .navigation();
                    return "ok";
                case "getUserInfo":
                    JSONObject userInfo =new JSONObject();
                    // Values come from the static Account fields at call time, so the page sees
                    // whatever the app last stored there.
                    userInfo.put("userId", Account.user_id);
                    userInfo.put("token",Account.token);
                    userInfo.put("avatar",Account.head_pic);
                    userInfo.put("userName",Account.nickname);
                    userInfo.put("phone",Account.phone);
                    //学校ID
                    userInfo.put("schoolId",Account.schoolId);
                    //学生ID
                    userInfo.put("studentId",Account.childId);
                    //班级ID
                    userInfo.put("classId", Account.classId);
                    userInfo.put("studentPic",Account.childPic);
                    //地区code
                    userInfo.put("cityCode",Account.cityCode);
                    if(handler!=null){
                        handler.complete(userInfo);
                    }
                    // Returns the action name rather than "ok"; the data itself goes only through
                    // handler, so a null handler leaves the page without it.
                    return "getUserInfo";
                case "getDeviceInfo":
                    JSONObject deviceInfo=new JSONObject();
                    // Device id, app version name and SDK level come from DeviceUtil and Build; a
                    // brand X and model Y give phoneName "X Y".
                    deviceInfo.put("phoneUniqueCode", DeviceUtil.getDeviceId(MyFactory.app()));
                    deviceInfo.put("phoneName",DeviceUtil.getPhoneBrand()+" "+DeviceUtil.getPhoneModel());
                    deviceInfo.put("appVersion",DeviceUtil.getVersionName(MyFactory.app()));
                    // osVersion is the numeric SDK level, not a version name string.
                    deviceInfo.put("osVersion", Build.VERSION.SDK_INT);
                    // phoneType and domain are fixed strings, identical in both H5 overloads.
                    deviceInfo.put("phoneType","1");
                    deviceInfo.put("domain","https://api.app.example/");
                    if(handler!=null){
                        handler.complete(deviceInfo);
                    }
                    MyFactory.logE("getDeviceInfo",deviceInfo.toString());
                    return "ok";
                case "backHomeAction":
                    // Opens the main route with no extras and sends no reply through handler.
                    ARouter.getInstance().build("/module_app/MainActivity").navigation();
                    return "ok";
                case "videoPlayAction":
                    if(params == null){
                        return "error";
                    }
                    // id and categoryId become "" when absent and are passed to the video route as
                    // they are.
                    String id = params.optString("id");
                    String categoryId = params.optString("categoryId");
                    ARouter.getInstance().build("/module_home/SlideVideoActivity")
                            .withString(RouteTool.JUMP_ID, id)
                            .withString(RouteTool.JUMP_CATEGORY_ID, categoryId)
                            .navigation();
                    return "ok";
                case "videoDetail":
                    if (params == null) {
                        return "error";
                    }
                    String videoId = params.optString("id");
                    // type is passed under the literal "type" key rather than a RouteTool
                    // constant.
                    String videoType = params.optString("type");
                    ARouter.getInstance().build("/module_home/VideoAlbumInfoActivity")
                            .withString(RouteTool.JUMP_ID,videoId)
                            .withString("type",videoType)
                            .navigation();
                    return "ok";
                case "getSelectedAreaAction":
                    JSONObject selectedArea=new JSONObject();
                    // Area name and code are read from Account.city and Account.cityCode as they
                    // are when the call arrives.
                    selectedArea.put("areaName", Account.city);
                    selectedArea.put("cityCode", Account.cityCode);
                    // Unlike the other reply cases, a null handler here makes the call return
                    // "error" instead of "ok"; the reply object is built first either way.
                    if(handler==null){
                        return "error";
                    }
                    MyFactory.logE(selectedArea.toString());
                    handler.complete(selectedArea);
                    return "ok";
                case "showLoginPage":
                    // Opens the login route without a reply and, like getUserInfo, returns the
                    // action name.
                    ARouter.getInstance().build("/module_account/LoginActivity").navigation();
                    return "showLoginPage";
                case "jumpCmsNews":
                    if(params == null){
                        return "error";
                    }
                    // Reuses the web loader with a fixed page path and JUMP_TYPE 1, passing only
                    // the id from params; no URL or title is set.
                    ARouter.getInstance().build("/module_common/WebLoaderActivity")
                            .withString(RouteTool.JUMP_PAGE_PATH,"/implant/home/detail.html")
                            .withString(RouteTool.JUMP_ID,params.optString("id"))
                            .withInt(RouteTool.JUMP_TYPE,1)
                            .navigation();
                    return "ok";
                case "shareAction":
                    MyFactory.logE("");
                    if(params == null){
                        return "error";
                    }
                    // shareTitle fills both of the first two arguments, and the last argument is
                    // null.
                    MobTool.share(params.optString("shareTitle")
                            , params.optString("shareTitle")
                            , params.optString("shareUrl")
                            ,null);
                    return "ok";
                case "jumpHomeCategory":
                    if(params == null){
                        return "error";
                    }
                    // Opens the main route with JUMP_SWITCH_PAGE_0 set to 0 and the page's
                    // categoryId, which is "" when absent.
                    ARouter.getInstance().build("/module_app/MainActivity")
                            .withInt(RouteTool.JUMP_SWITCH_PAGE_0,0)
                            .withString(RouteTool.JUMP_SWITCH_PAGE_ID,params.optString("categoryId"))
                            .navigation();
                    return "ok";
                case "saveSearchAction":
                    MyFactory.logE("aaa","saveSearchAction");
                    if(params == null){
                        return "error";
                    }
                    MyFactory.logE("aaa","saveSearchAction");
                    // Stores one history row stamped with the current time as a yyyy-MM-dd
                    // HH:mm:ss string; an absent text reaches FactoryDb as "".
                    SearchHistoryModule historyModule=new SearchHistoryModule();
                    historyModule.dateTime= DateTimeTool.longToStr(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
                    historyModule.searchContent=params.optString("text");
                    FactoryDb.addSearchHistory(historyModule);
                    // The reply is a fixed {"result":true} and is not read from the database call.
                    JSONObject saveTxt=new JSONObject();
                    saveTxt.put("result",true);
                    MyFactory.logE(saveTxt.toString());
                    if(handler!=null){
                        handler.complete(saveTxt);
                    }
                    // break leads to the shared return of "ok" after the switch.
                    break;
                case "delSearchAction":
                    MyFactory.logE("delSearchAction");
                    if(params == null){
                        return "error";
                    }
                     // Deletes by the text value, which is "" when absent; the reply is the same
                     // fixed result:true used for saving.
                     FactoryDb.deleteSearchHistory(params.optString("text"));
                    JSONObject saveDel=new JSONObject();
                    saveDel.put("result",true);
                    if(handler!=null){
                        handler.complete(saveDel);
                    }
                    break;
                case "delAllSearchAction":
                    MyFactory.logE("delAllSearchAction");
                    // params must be present even though this case does not read it; an empty {}
                    // object passes the check.
                    if(params == null){
                        return "error";
                    }
                    // Clears the stored search entries through FactoryDb before replying.
                    FactoryDb.cleanAllSearchHistory();
                    JSONObject saveClean=new JSONObject();
                    saveClean.put("result",true);
                    if(handler!=null){
                        handler.complete(saveClean);
                    }
                    break;
                case "getSearchListAction":
                    MyFactory.logE("getSearchListAction");
                    // A null list from FactoryDb returns "error" without replying to the page; an
                    // empty list replies {"list":[]}.
                    List<SearchHistoryModule> searchModule = FactoryDb.getSearchHistoryAll();
                    if(searchModule==null){
                        return "error";
                    }
                    JSONObject objectSearch=new JSONObject();
                    JSONArray arraySearch=new JSONArray();
                    // Keeps only each entry's searchContent in the order FactoryDb returned, so
                    // two rows "a" and "b" give {"list":["a","b"]}.
                    for (int i=0;i<searchModule.size();i++){
                        arraySearch.put(searchModule.get(i).searchContent);
                    }
                    objectSearch.put("list",arraySearch);
                    MyFactory.logE(objectSearch.toString());
                    if(handler!=null){
                        handler.complete(objectSearch);
                    }
                    break;
                case "privacyClick":
                    // Routes by the numeric code 1001 through RouteTool with an empty map and
                    // sends no reply.
                    RouteTool.Route(1001, new HashMap());
                    break;
                case "agreementClick":
                    // Works like privacyClick but uses code 1002.
                    RouteTool.Route(1002, new HashMap());
                    break;
                default:
                    // Unknown actions get their own name back instead of "ok"; a message without
                    // an action gets "".
                    return action;
            }
            // Reached only by the cases that break: the four search-history actions, privacyClick
            // and agreementClick.
            return "ok";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return   "error";
    }
    /**
     * Synchronous counterpart for the two read-only actions: returns the same getUserInfo or
     * getDeviceInfo object that the two-argument H5 sends through its handler, and an empty
     * JSONObject for empty input, bad JSON or any other action.
     */
    public static JSONObject H5(String json) {
        // Created up front so every failure path returns this same empty object rather than null.
        JSONObject emptyReply=new JSONObject();
        if (TextUtils.isEmpty(json)) {
            return emptyReply;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            String action = jsonObject.optString("action");

            // With no default branch, other actions leave the switch and reach the empty reply at
            // the end.
            switch (action) {
                case "getUserInfo":
                    JSONObject userInfo =new JSONObject();
                    userInfo.put("userId", Account.user_id);
                    userInfo.put("token",Account.token);
                    userInfo.put("avatar",Account.head_pic);
                    userInfo.put("userName",Account.nickname);
                    userInfo.put("phone",Account.phone);
                    //学校ID
                    userInfo.put("schoolId",Account.schoolId);
                    //学生ID
                    userInfo.put("studentId",Account.childId);
                    //班级ID
                    userInfo.put("classId", Account.classId);
                    userInfo.put("studentPic",Account.childPic);
                    //地区code
                    userInfo.put("cityCode",Account.cityCode);
                    return userInfo;
                case "getDeviceInfo":
                    JSONObject deviceInfo=new JSONObject();
                    deviceInfo.put("phoneUniqueCode", DeviceUtil.getDeviceId(MyFactory.app()));
                    deviceInfo.put("phoneName",DeviceUtil.getPhoneBrand()+" "+DeviceUtil.getPhoneModel());
                    deviceInfo.put("appVersion",DeviceUtil.getVersionName(MyFactory.app()));
                    deviceInfo.put("osVersion", Build.VERSION.SDK_INT);
                    deviceInfo.put("phoneType","1");
                    deviceInfo.put("domain","https://api.app.example/");
                    MyFactory.logE("getDeviceInfo_同步",deviceInfo.toString());
                    return deviceInfo;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  emptyReply;
    }


    /**
     * Builds "&key=value" pairs for params not in listKey, URL-encoding each value with Uri.encode
     * but leaving the key as is, and skipping empty values; pairs follow the order keys() returns.
     * For {id:"7", a:"x y", b:""} the result is "&a=x%20y".
     */
    private static String webKey(JSONObject jsonObject){
        // A null object gives ""; jumpLocalWeb checks params before calling, so it never passes
        // null.
        if(jsonObject==null){
            return "";
        }
        Iterator<String> keys=jsonObject.keys();
        StringBuilder p=new StringBuilder();
        while (keys.hasNext()){
            String keyName=keys.next();
            // optString turns numbers and nested values into their string form before encoding, so
            // 5 becomes "5".
            String v=jsonObject.optString(keyName);

            if(listKey.contains(keyName)){
                continue;
            }

            // Empty values are dropped entirely, so a key whose value is "" never appears in the
            // result.
            if(!TextUtils.isEmpty(v)){
                p.append("&");
                p.append(keyName);
                p.append("=");
                p.append(Uri.encode(v));
            }
        }
        return p.toString();
    }
}
