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
public interface RecordScriptDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertRecordScriptBean(RecordScriptBean bean);

    @Update
    int updateRecordScriptBean(RecordScriptBean... beans);

    @Delete
    void deleteRecordScriptBean(RecordScriptBean... beans);

    @Query("select * from record_script where id = :id")
    RecordScriptBean findBeanById(int id);

    @Query("select * from record_script")
    LiveData<List<RecordScriptBean>> loadLiveDataOfAllRecordScriptBean();
}
