// Stand-in for ImagePicker's MultiPickerBuilder (com.ypx.imagepicker): the mime types and the crop
// ratio are used; the display settings are accepted. There is no camera here.
package com.ypx.imagepicker.builder;

import android.app.Activity;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.Set;

public class MultiPickerBuilder {
    private final CropConfig mCropConfig = new CropConfig();
    private Set<MimeType> mMimeTypes;

    public MultiPickerBuilder setColumnCount(int count) {
        return this;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        mMimeTypes = mimeTypes;
        return this;
    }

    public MultiPickerBuilder setSingleCropCutNeedTop(boolean top) {
        return this;
    }

    public MultiPickerBuilder showCamera(boolean show) {
        return this;
    }

    public MultiPickerBuilder cropSaveInDCIM(boolean dcim) {
        return this;
    }

    public MultiPickerBuilder cropRectMinMargin(int margin) {
        mCropConfig.setCropRectMargin(margin);
        return this;
    }

    public MultiPickerBuilder cropStyle(int style) {
        mCropConfig.setCropStyle(style);
        return this;
    }

    public MultiPickerBuilder cropGapBackgroundColor(int color) {
        mCropConfig.setCropGapBackgroundColor(color);
        return this;
    }

    public MultiPickerBuilder setCropRatio(int x, int y) {
        mCropConfig.setCropRatio(x, y);
        return this;
    }

    /** Lets the user tick images from the Pictures folder; each is cropped to the ratio. */
    public void crop(Activity activity, OnImagePickCompleteListener listener) {
        ImagePicker.pick(activity, mMimeTypes, mCropConfig, listener);
    }
}
