// Stand-in for PictureSelector (com.luck.picture.lib; not served in a usable form): the calls
// FeedBackActivity makes. It asks the platform's gallery for an image through
// startActivityForResult; obtainMultipleResult turns the answer into LocalMedia with its path and,
// with compress(true), writes a smaller JPEG copy of an image above minimumCompressSize and sets
// compressPath.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    /** The options of the request whose answer comes next. */
    static PictureSelectionModel lastRequest;

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return result;
        }
        Activity activity = lastRequest.selectorActivity();
        try {
            File file = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : copyToCache(activity, uri);
            String compressPath = null;
            if (lastRequest.compress && file.length() > lastRequest.minimumCompressSizeKb * 1024L) {
                compressPath = compress(activity, file, lastRequest.compressQuality);
            }
            result.add(new LocalMedia(file.getAbsolutePath(), compressPath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static File copyToCache(Activity activity, Uri uri) throws IOException {
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /** A JPEG copy at the given quality; null when the file is no image. */
    private static String compress(Activity activity, File file, int quality) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        File copy = new File(activity.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(copy)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return copy.getAbsolutePath();
    }
}
