// Stand-in for PictureSelector (not served in a usable form): see PictureSelector.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    boolean compress;
    int compressQuality = 90;
    int minimumCompressSizeKb;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    /** The platform's gallery picks one item at a time. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return this;
    }

    /** The platform's gallery offers its own camera, if any. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        this.compressQuality = quality;
        return this;
    }

    /** Images smaller than this many KB are not compressed. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSizeKb = kb;
        return this;
    }

    /** The suffix of camera shots, which the platform's gallery names itself. */
    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    Activity selectorActivity() {
        return selector.activity;
    }

    /** Asks the platform's gallery; the answer comes to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        PictureSelector.lastRequest = this;
        Intent pick = new Intent(Intent.ACTION_PICK).setType(PictureMimeType.mimeType(mimeType));
        selector.activity.startActivityForResult(pick, requestCode);
    }
}
