// Stand-in for PictureSelector (not served in a usable form): see com.luck.picture.lib.PictureSelector.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    /** The platform's MIME type for a PictureMimeType value. */
    public static String mimeType(int type) {
        return "image/*";
    }
}
