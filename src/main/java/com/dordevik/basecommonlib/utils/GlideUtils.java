/*
 * Loads images into an ImageView with Glide, from a URL or a resource id. Some variants take a
 * placeholder that also stands in on error, and some round the chosen corners to 4 dp. The two
 * rounded loads share their options through roundOptions.
 */
package com.dordevik.basecommonlib.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载
 */
public class GlideUtils {

    /**
     * Corner radius of the rounded loads, in dp.
     */
    private static final int ROUND_RADIUS_DP = 4;

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        // The same drawable shows while loading and after a failure.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadLocalImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Unlike the plain URL load, a placeholder is always passed here.
     */
    public static void loadCustRoundCircleImage(Context context, String url, ImageView imageView, int placeholder,
                                                RoundedCornersTransformation.CornerType cornerType) {
        Glide.with(context).load(url).apply(roundOptions(context, placeholder, cornerType)).into(imageView);
    }

    public static void loadLocalRoundCircleImage(Context context, int resId, ImageView imageView, int placeholder,
                                                 RoundedCornersTransformation.CornerType cornerType) {
        Glide.with(context).load(resId).apply(roundOptions(context, placeholder, cornerType)).into(imageView);
    }

    private static RequestOptions roundOptions(Context context, int placeholder,
                                               RoundedCornersTransformation.CornerType cornerType) {
        // The radius is converted per device, e.g. 4 dp at density 2 gives 8 px. The 0 is the
        // transformation's margin.
        return new RequestOptions().placeholder(placeholder).error(placeholder)
                .transform(new RoundedCornersTransformation(DensityUtil.dp2px(context, ROUND_RADIUS_DP), 0, cornerType));
    }
}
