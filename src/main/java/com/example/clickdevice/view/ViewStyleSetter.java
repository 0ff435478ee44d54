/*
 * Shapes one view by giving it an outline provider, rounded-rectangle or circle, and turning on
 * clipping to that outline; clearing only turns the clipping off.
 */
package com.example.clickdevice.view;

import android.view.View;

public class ViewStyleSetter {
    
    private View mView;
    
    public ViewStyleSetter(View v) {
        mView = v;
    }
    
    public void setRoundRect(float radius) {
        mView.setClipToOutline(true);
        mView.setOutlineProvider(new RoundViewOutlineProvider(radius));
    }

    public void setOvalView() {
        mView.setClipToOutline(true);
        mView.setOutlineProvider(new OvalViewOutlineProvider());
    }

    public void clearShapeStyle() {
        // The last outline provider stays set; only the clipping stops.
        mView.setClipToOutline(false);
    }
}
