package com.example.clickdevice.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ScriptDao {
    /**
     * A bean whose id already exists overwrites that row, so saving an edited script updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertScriptDataBean(ScriptDataBean bean);

    @Delete
    void deleteScriptDataBean(ScriptDataBean... beans);

    @Query("select * from script_data")
    LiveData<List<ScriptDataBean>> loadLiveDataOfAllScriptDataBean();

    @Query("select * from script_data where id = :id")
    ScriptDataBean findBeanById(int id);
}
