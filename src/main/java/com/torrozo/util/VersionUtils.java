/*
 * Getters read the wormhole_version preferences on every call and fall back to 0 or an empty
 * string when a key is missing. updateVersionProperty writes all five keys together, so the
 * getters see its values right away.
 */
package com.torrozo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Random;
import java.util.UUID;

/**
 * 补丁版本信息，保存在 SharedPreferences：补丁号和 md5 属于一个 app 版本，换版本后从 0 开始；
 * 灰度值（1-10）和 id 首次生成后不变。
 */
public class VersionUtils {
    private static final String SP_NAME = "wormhole_version";
    private static final String APP_VERSION = "appVersion";
    private static final String PATCH_VERSION = "patchVersion";
    private static final String PATCH_MD5 = "patchMd5";
    private static final String GRAY_VALUE = "grayValue";
    private static final String ID = "id";

    private final SharedPreferences preferences;

    public VersionUtils(Context context, String appVersion) {
        preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Zero means no gray value was ever stored, because generated values run from 1 to 10.
        Integer grayValue = preferences.getInt(GRAY_VALUE, 0);
        String id = preferences.getString(ID, null);
        if (grayValue == 0 || id == null) {
            // nextInt(10) gives 0 to 9, so adding 1 yields 1 to 10. When either value is missing,
            // both are generated again together.
            grayValue = new Random().nextInt(10) + 1;
            id = UUID.randomUUID().toString();
        }
        // Values are written only when the app version differs from the stored one, including the
        // first run when none is stored. Otherwise the stored values are left as they are.
        if (!TextUtils.equals(appVersion, preferences.getString(APP_VERSION, null))) {
            updateVersionProperty(appVersion, 0, "", grayValue, id);
        }
    }

    public Integer getPatchVersion() {
        return preferences.getInt(PATCH_VERSION, 0);
    }

    public String getPatchMd5() {
        return preferences.getString(PATCH_MD5, "");
    }

    public Integer grayValue() {
        return preferences.getInt(GRAY_VALUE, 0);
    }

    public String id() {
        return preferences.getString(ID, "");
    }

    /**
     * Overwrites all five keys in one commit, which writes to disk before returning. Callers must
     * pass the current gray value and id to keep them.
     */
    public void updateVersionProperty(String appVersion, Integer patchVersion, String patchMd5, Integer grayValue, String id) {
        preferences.edit()
                .putString(APP_VERSION, appVersion)
                .putInt(PATCH_VERSION, patchVersion)
                .putString(PATCH_MD5, patchMd5)
                .putInt(GRAY_VALUE, grayValue)
                .putString(ID, id)
                .commit();
    }
}
