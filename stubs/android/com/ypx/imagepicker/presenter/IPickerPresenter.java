// Stand-in for ImagePicker's IPickerPresenter (com.ypx.imagepicker): the app's presenter is only
// passed through; the stand-in's own dialogs draw the picker and the preview.
package com.ypx.imagepicker.presenter;

public interface IPickerPresenter {
}
