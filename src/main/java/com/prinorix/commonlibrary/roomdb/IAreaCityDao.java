/*
 * Room DAO for area_city_table that offers a replacing insert, lookup by parent code and substring
 * search by name.
 */
package com.prinorix.commonlibrary.roomdb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.prinorix.commonlibrary.model.AreaModel;

import java.util.List;

@Dao
public interface IAreaCityDao {

    /**
     * REPLACE overwrites the row whose key conflicts instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addCity(AreaModel city);

    @Query("SELECT * FROM area_city_table WHERE cityParentCode Like?")
    List<AreaModel> findByDate(String id);

    @Query("SELECT * FROM area_city_table WHERE areaName LIKE '%' || ? || '%' ")
    List<AreaModel> findByName(String name);

    @Query("delete from area_city_table")
    int deleteAll();

}
