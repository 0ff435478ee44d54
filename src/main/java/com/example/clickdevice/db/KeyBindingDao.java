/*
 * Room data access for key_binding rows: a count, full loads as a plain list or as observable
 * LiveData, insert, delete, update and lookup by id.
 */
package com.example.clickdevice.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface KeyBindingDao {
    @Query("select count(id) from key_binding")
    int getKeyBindingCount();

    @Query("select * from key_binding")
    List<KeyBindingBean> loadAllKeyBindingBean();

    @Query("select * from key_binding")
    LiveData<List<KeyBindingBean>> loadLiveDataOfAllKeyBindingBean();

    /**
     * With REPLACE, inserting a bean whose id already exists removes the old row and stores this
     * one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertKeyBindingBean(KeyBindingBean... beans);

    @Delete
    void deleteKeyBindingBean(KeyBindingBean... beans);

    /**
     * Returns how many rows matched the beans' primary keys and were updated.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateKeyBindingBean(KeyBindingBean... beans);

    /**
     * Returns null when no row has that id.
     */
    @Query("select * from key_binding where id = :id")
    KeyBindingBean findBeanById(int id);
}
