/*
 * Hands the Wormhole directory under external storage to FileUtil.deleteAllInDir whenever a
 * package added, removed or replaced broadcast arrives.
 */
package com.torrozo.core.runtime.app.update.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.torrozo.util.FileUtil;

public class InitApkBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The three checks are independent exact string matches on the action, so any other
        // broadcast leaves the directory untouched.
        if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
            FileUtil.deleteAllInDir(Environment.getExternalStorageDirectory() + "/Wormhole");
        }
        if ("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction())) {
            FileUtil.deleteAllInDir(Environment.getExternalStorageDirectory() + "/Wormhole");
        }
        if ("android.intent.action.PACKAGE_REPLACED".equals(intent.getAction())) {
            FileUtil.deleteAllInDir(Environment.getExternalStorageDirectory() + "/Wormhole");
        }
    }
}
