/*
 * Static front for the Room database: initDb stores the opened database in a static field that
 * every other method reads, and each method returns null or does nothing until initDb has run.
 * Area data is written as a flattened tree, with each row linked to its parent by code. Search
 * history is capped at ten entries, and a repeated search refreshes its time instead of adding a
 * duplicate.
 */
package com.prinorix.commonlibrary.roomdb;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prinorix.commonlibrary.model.AreaModel;
import com.prinorix.commonlibrary.network.ModelCall;
import com.prinorix.commonlibrary.tools.MyFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class FactoryDb {

    private static AppDatabase mAppDatabase;
    private static FactoryDb instance;

    /**
     * 初始化
     * @param context
     */
    public static FactoryDb initDb(@NonNull Context context){
        // The FactoryDb instance is reused, but each call closes the previous database object and
        // builds a new one in its place.
        if(instance==null) instance=new FactoryDb();
        // The previous database is closed before it is replaced, so a repeated initDb does not
        // leave the old one open.
        if(mAppDatabase!=null) mAppDatabase.close();
        // allowMainThreadQueries lets the DAO calls below run on the main thread, where Room would
        // otherwise throw.
        mAppDatabase = Room.databaseBuilder(context, AppDatabase.class, "xy_app_rm.db")
                .allowMainThreadQueries().build();
        return instance;
    }


    //<editor-fold desc="省市县">

    /**
     * 初始化省市县
     */
    public static void initAreaCity(@NonNull List<AreaModel> cityList, ModelCall<String> call){
        // The whole tree insert is handed to MyFactory.runOnAsync, and call.onOk fires inside the
        // runnable only after every top-level item and its descendants have been written.
        MyFactory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                for (int i=0;i<cityList.size();i++){
                    // Top-level entries get the parent code "0", so getAreaByCity("0") lists them.
                    addAreaCity(cityList.get(i),"0");
                }
                if(call!=null) call.onOk("ok");
            }
        });
    }

    /**
     * 初始化省市县
     * @param array
     */
    public static void initAreaCity(JSONArray array, ModelCall<String> call){
        MyFactory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // A null array reports onError(-1, "null") and writes nothing.
                if(array==null) {
                    if(call!=null) call.onError(-1,"null");
                    return;
                }
                for (int i=0;i<array.length();i++){
                    try {
                        String cityStr=array.getString(i);
                        // Empty elements are skipped, and an element that fails to parse is logged
                        // and skipped too, so one bad entry does not stop the rest and onOk is
                        // still reported.
                        if(TextUtils.isEmpty(cityStr)) continue;
                        AreaModel cityModel=new Gson().fromJson(cityStr,AreaModel.class);
                        addAreaCity(cityModel,"0");
                    } catch (JSONException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                if(call!=null) call.onOk("ok");
            }
        });
    }

    /**
     * 添加地区
     * @param city
     */
    public static void addAreaCity(AreaModel city,String cityParentCode){
        if(mAppDatabase==null) return;
        // The caller's cityParentCode is overwritten before the insert. For example, a province
        // with cityCode "11" is stored with parent "0", then each of its children is stored with
        // parent "11", and so on down the recursion.
        city.cityParentCode=cityParentCode;
        mAppDatabase.getAreaCityDao().addCity(city);
        List<AreaModel> child=city.child;
        if(child!=null){
            for (int j=0;j<child.size();j++){
                addAreaCity(child.get(j),city.cityCode);
            }
        }
    }

    /**
     * 根据父code获取地区
     * @return
     */
    public static List<AreaModel> getAreaByCity(String cityCode){
        // Returns the rows whose cityParentCode matches cityCode, which are the children written
        // by addAreaCity.
        if(mAppDatabase==null) return null;
        return mAppDatabase.getAreaCityDao().findByDate(cityCode);
    }

    /**
     * 根据name获取地区
     * @return
     */
    public static List<AreaModel> getAreaByCityName(String name){
        if(mAppDatabase==null) return null;
        return mAppDatabase.getAreaCityDao().findByName(name);
    }

//</editor-fold>


    //<editor-fold desc="搜索记录">

    /**
     * 数字时间转str
     * @param dateTime  时间
     * @param formatStr 日期格式
     * @return
     */
    public static String longToStr(long dateTime, String formatStr){
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.CHINA);
        return format.format(new Date(dateTime));
    }

    /**
     * 获取所有
     * @return
     */
    public static List<SearchHistoryModule> getSearchHistoryAll(){
        if(mAppDatabase==null) return null;
        return mAppDatabase.searchHistoryDao().getAllSearchHistory();
    }

    /**
     * 添加搜索记录
     * @param module
     */
    public static void addSearchHistory(SearchHistoryModule module){
        if(mAppDatabase!=null){
            // Looks up an existing row by its text, and only the first match is used.
            SearchHistoryModule date = mAppDatabase.searchHistoryDao().findDate(module.searchContent);
            if(date!=null){
                // A repeated search only gets its time refreshed, so no duplicate is stored and
                // the entry moves to the top of the newest-first list.
                date.dateTime=longToStr(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
                mAppDatabase.searchHistoryDao().update(date);
            }else{
                mAppDatabase.searchHistoryDao().addSearchHistory(module);
            }
            // The list comes back newest first, because "yyyy-MM-dd HH:mm:ss" strings sort in the
            // same order as the times they hold.
            List<SearchHistoryModule> list = mAppDatabase.searchHistoryDao().getAllSearchHistory();
            if(list!=null && list.size()>10){
                // Rows from index 10 onward are the oldest. With 12 rows, indexes 10 and 11 are
                // deleted, leaving ten.
                for (int i=10;i<list.size();i++){
                    mAppDatabase.searchHistoryDao().delete(list.get(i));
                }
            }
        }
    }

    /**
     * 删除搜索记录
     * @param find
     */
    public static void deleteSearchHistory(String find){
        // Null or empty text is ignored, and only the first row matching the text is removed.
        if(TextUtils.isEmpty(find)) return;
        if(mAppDatabase!=null){
            SearchHistoryModule date = mAppDatabase.searchHistoryDao().findDate(find);
            if(date!=null){
                mAppDatabase.searchHistoryDao().delete(date);
            }
        }
    }

    /**
     * 清除所有搜索记录
     */
    public static void cleanAllSearchHistory(){
        if(mAppDatabase!=null) mAppDatabase.searchHistoryDao().deleteAll();
    }

//</editor-fold>

}
