package com.example.clickdevice.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {ScriptDataBean.class, ScriptGroupBean.class, RecordScriptBean.class, KeyBindingBean.class},
        version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    /**
     * One database for the whole app. Some screens read it on the main thread.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "click_device.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract ScriptDao getScriptDao();

    public abstract ScriptGroupDao getScriptGroupDao();

    public abstract RecordScriptDao getRecordScriptDao();

    public abstract KeyBindingDao getKeyBindingDao();
}
