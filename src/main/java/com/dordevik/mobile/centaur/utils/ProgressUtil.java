/*
 * Singleton that forwards show and dismiss to DialogUtils. dismissDialog uses the same static
 * DialogUtils dismiss that BaseActivity's progress events use.
 */
package com.dordevik.mobile.centaur.utils;

import android.app.Activity;

import com.dordevik.basecommonlib.utils.DialogUtils;

/**
 * H5容器的全局加载框，即DialogUtils的加载框
 */
public class ProgressUtil {

    private static final ProgressUtil instance = new ProgressUtil();

    public static ProgressUtil getInstance() {
        return instance;
    }

    public void showDialog(Activity activity) {
        DialogUtils.getInstance().showProgressDialog(activity);
    }

    public void dismissDialog() {
        DialogUtils.dismissProgressDiaglog();
    }
}
