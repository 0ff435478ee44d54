package com.example.clickdevice.view;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class OvalViewOutlineProvider extends ViewOutlineProvider {

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        // The view's whole size is used, visible or not; the oval is placed from 0,0 in the view's
        // own coordinates.
        rect.set(0, 0, view.getWidth(), view.getHeight());
        outline.setOval(getOvalRect(rect));
    }

    // Square centered on the longer side, with the shorter side as its edge, so the oval is a circle
    private Rect getOvalRect(Rect src) {
        int width = src.right - src.left;
        int height = src.bottom - src.top;
        // Halving truncates, so 101x51 yields left 25, right 75, bottom 50.
        int cx = width/2;
        int cy = height/2;
        int left, top, bottom, right;
        if (width > height) {
            left = cx - cy;
            right = cx + cy;
            top = 0;
            bottom = cy * 2;
        }
        else {
            top = cy - cx;
            bottom = cy + cx;
            left = 0;
            right = cx * 2;
        }
        return new Rect(left, top, right, bottom);
    }
}
