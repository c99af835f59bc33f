// Stand-in for ImagePicker's OnImagePickCompleteListener2 (com.ypx.imagepicker): adds the failure call.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.PickerError;

public interface OnImagePickCompleteListener2 extends OnImagePickCompleteListener {
    void onPickFailed(PickerError error);
}
