/*
 * Shows a short toast through the application Context, so callers need no Context of their own.
 */
package com.dordevik.basecommonlib.utils;

import android.widget.Toast;

import com.dordevik.basecommonlib.BaseApplication;

/**
 * 全局Toast
 */
public class ToastUtil {

    public static void setToast(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
