package com.example.clickdevice.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "record_script")
public class RecordScriptBean {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    // 录制的命令，Gson 保存的 RecordScriptCmd 列表
    public String scriptJson;
}
