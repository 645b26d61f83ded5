/*
 * Room entity for one history_search_table row, holding the search text and its time string, with
 * uid generated by the database on insert.
 */
package com.prinorix.commonlibrary.roomdb;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName="history_search_table")
public class SearchHistoryModule {
    @PrimaryKey(autoGenerate = true)
    public int uid;

    /**
     * 操作时间
     */
    public String dateTime;

    /**
     * 内容
     */
    @ColumnInfo(name = "searchContent")
    public String searchContent;

}
