// Stand-in for ImagePicker's PickerError (com.ypx.imagepicker).
package com.ypx.imagepicker.bean;

public class PickerError {
    private final String mMessage;

    public PickerError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
