package com.example.clickdevice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.Random;

public class Util {

    //获取状态栏高度　像素
    public static int getStatusHeight(Context context){
        int statusHeight = -1;
        try {
            // Reads a hidden platform dimension by reflection; if any step fails, the result stays
            // at -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    //生成取值范围之间的随机数
    public static int randomInt(int value1, int value2){
        int min = Math.min(value1, value2);
        int max = Math.max(value1,value2);
        // Both bounds are inclusive and their order does not matter: randomInt(5, 3) yields 3, 4
        // or 5.
        int range = max-min + 1;
        return min + new Random().nextInt(range);
    }

    //复制粘贴板
    public static void copyText(CharSequence charSequence, Context context){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text",charSequence);
        clipboard.setPrimaryClip(clip);
    }
    //获取剪粘板内容
    public static CharSequence getText(Context context){
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = manager.getPrimaryClip();
        // Returns null when the clipboard is empty; only the first item is read.
        if ((clipData != null) &&(clipData.getItemCount()>0)){
            ClipData.Item item = clipData.getItemAt(0);
            // coerceToText also turns a non-text item into text.
            return item.coerceToText(context);
        }
        return null;
    }
}
