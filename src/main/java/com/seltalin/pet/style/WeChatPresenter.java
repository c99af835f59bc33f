package com.seltalin.pet.style;

import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * The app's picker presenter, handed to ImagePicker (the stand-in draws its own picker).
 */
public class WeChatPresenter implements IPickerPresenter {
}
