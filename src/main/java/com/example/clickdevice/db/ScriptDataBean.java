package com.example.clickdevice.db;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "script_data")
public class ScriptDataBean {
    /**
     * On insert, an id of 0 lets Room generate a new row ID.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    public String createTime;
    public String updateTime;
    // 脚本命令列表，Gson 保存的 ScriptCmdBean 列表
    public String scriptJson;
    // 坐标系数
    public float xCoefficient = 1f;
    public float yCoefficient = 1f;

    public ScriptDataBean() {
    }

    @Ignore
    public ScriptDataBean(String name, String createTime, String updateTime, String scriptJson) {
        this.name = name;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.scriptJson = scriptJson;
    }
}
