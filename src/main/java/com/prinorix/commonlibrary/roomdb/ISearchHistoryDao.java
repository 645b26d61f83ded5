/*
 * Room DAO for history_search_table covering insert, delete and update by uid, lookup by text, a
 * newest-first listing and a full clear.
 */
package com.prinorix.commonlibrary.roomdb;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ISearchHistoryDao {

    @Insert
    void addSearchHistory(SearchHistoryModule module);

    @Delete
    int delete(SearchHistoryModule... module);

    @Update
    int update(SearchHistoryModule module);

    /**
     * Returns only the first matching row, or null when none matches.
     */
    @Query("select * from history_search_table WHERE searchContent like?")
    SearchHistoryModule findDate(String txt);

    /**
     * Ordered by the dateTime string.
     */
    @Query("select * from history_search_table ORDER BY dateTime DESC")
    List<SearchHistoryModule> getAllSearchHistory();

    @Query("delete from history_search_table")
    int deleteAll();

}
