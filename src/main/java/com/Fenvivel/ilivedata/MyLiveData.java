package com.Fenvivel.ilivedata;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

public class MyLiveData {

    private static MyLiveData myLiveData;
    private HashMap<String, MutableLiveData<Object>> map;

    private MyLiveData() {
        map = new HashMap<String, MutableLiveData<Object>>();
    }


    public static MyLiveData getInstance() {
        if (myLiveData == null) {
            myLiveData = new MyLiveData();
        }
        return myLiveData;
    }


    synchronized public <T> MutableLiveData<T> with(String key, Class<T> type) {
        if (!map.containsKey(key))
            map.put(key, new MutableLiveData<Object>());
        else if (map.get(key) == null)
            map.put(key, new MutableLiveData<Object>());
        // type only fixes T; nothing is checked against it.
        return (MutableLiveData<T>) map.get(key);
    }

    /**
     * Maps the key to null, so the next with() call builds a fresh MutableLiveData.
     */
    synchronized public void clear(String key) {
        map.put(key, null);
    }

}
