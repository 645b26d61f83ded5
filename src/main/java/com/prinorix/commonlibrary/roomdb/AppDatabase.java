/*
 * Abstract Room database that supplies the search-history and area-city DAOs to FactoryDb.
 */
package com.prinorix.commonlibrary.roomdb;

import androidx.room.RoomDatabase;

/**
 * room数据库支持
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract ISearchHistoryDao searchHistoryDao();

    public abstract IAreaCityDao getAreaCityDao();

}
