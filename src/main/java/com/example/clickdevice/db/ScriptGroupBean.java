package com.example.clickdevice.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "script_group")
public class ScriptGroupBean {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    // 脚本组内容，Gson 保存的 ScriptGroup
    public String scriptGroupJson;
}
