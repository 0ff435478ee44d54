/*
 * Room entity for the key_binding table. Each row ties a key name to a script, along with the
 * floating window's saved text style, position and lock state.
 */
package com.example.clickdevice.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "key_binding")
public class KeyBindingBean {
    /**
     * With autoGenerate, an id of 0 is treated as unset on insert, so Room assigns the next key.
     */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    public int id;
    //绑定的脚本id
    public int scriptId;
    //绑定的按键
    public String keyName;
    // 绑定的脚本
    public String scriptName;
    // 脚本类型
    public String scriptType;
    // 绑定的脚本参数
    public String scriptParams;

    //脚本的详细信息描述
    public String keyDescription;
    public String createTime;
    public String updateTime;
    public int textSize;
    public int textColor;
    public int windowX = 0; // 悬浮窗X轴位置
    public int windowY = 0; // 悬浮窗Y轴位置
    public boolean windowLocked = false; // 悬浮窗是否处于锁定状态
}
