// Stand-in for ImagePicker's CropConfig (com.ypx.imagepicker): the ratio is applied; the other
// settings (margin, circle, style, gap colour) are accepted and do not change the cropped file.
package com.ypx.imagepicker.bean.selectconfig;

public class CropConfig {
    private int mRatioX, mRatioY;

    public void setCropRatio(int x, int y) {
        mRatioX = x;
        mRatioY = y;
    }

    public int getCropRatioX() {
        return mRatioX;
    }

    public int getCropRatioY() {
        return mRatioY;
    }

    public void setCropRectMargin(int margin) {
    }

    public void setCircle(boolean circle) {
    }

    public void setCropStyle(int style) {
    }

    public void setCropGapBackgroundColor(int color) {
    }
}
