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
public interface ScriptGroupDao {
    @Query("select * from script_group where id = :id")
    ScriptGroupBean findBeanById(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertScriptGroupBean(ScriptGroupBean bean);

    @Update
    int updateScriptGroupBean(ScriptGroupBean... beans);

    @Delete
    void deleteScriptGroupBean(ScriptGroupBean... beans);

    @Query("select * from script_group")
    LiveData<List<ScriptGroupBean>> loadLiveDataOfAllScriptGroupBean();
}
