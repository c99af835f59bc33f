package com.seltalin.pet.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An ImageView that shows a picture from a URL (loaded by Glide).
 */
public class ImageViewUrl extends ImageView {

    public ImageViewUrl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURL(String url) {
        Glide.with(getContext()).load(url).into(this);
    }
}
