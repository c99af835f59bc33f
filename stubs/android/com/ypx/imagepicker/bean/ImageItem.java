// Stand-in for ImagePicker's ImageItem (com.ypx.imagepicker): an image file and its cropped copy.
package com.ypx.imagepicker.bean;

import android.net.Uri;

import java.io.File;

public class ImageItem {
    public String path;
    private String cropUrl;

    public void setPath(String path) {
        this.path = path;
    }

    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }

    /** The file to use: the cropped copy if there is one, else the original. */
    public String getImageFilterPath() {
        return cropUrl != null && !cropUrl.isEmpty() ? cropUrl : path;
    }

    public Uri getUri() {
        return path == null ? null : Uri.fromFile(new File(path));
    }
}
