// Stand-in for ImagePicker's MimeType (com.ypx.imagepicker): the image types the app filters on.
package com.ypx.imagepicker.bean;

public enum MimeType {
    JPEG("jpg", "jpeg"), PNG("png"), BMP("bmp");

    private final String[] mSuffixes;

    MimeType(String... suffixes) {
        mSuffixes = suffixes;
    }

    public boolean matches(String fileName) {
        String name = fileName.toLowerCase();
        for (String s : mSuffixes) {
            if (name.endsWith("." + s)) {
                return true;
            }
        }
        return false;
    }
}
