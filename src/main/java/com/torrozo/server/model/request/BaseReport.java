/*
 * Carries the fields shared by report requests and turns them into an
 * application/x-www-form-urlencoded body. Subclasses add fields by overriding toEncodeObject,
 * which toEncodeForm calls to get its pairs.
 */
package com.torrozo.server.model.request;

import com.torrozo.util.WormholeLog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 上报的公共字段，编码成表单提交。
 */
public class BaseReport {
    private static final String TAG = "Wormhole.BaseReport";

    public final String appId;
    public final String versionCode;
    public final String versionName;

    public BaseReport(String appId, String versionCode, String versionName) {
        this.appId = appId;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public String toEncodeForm() {
        StringBuilder form = new StringBuilder();
        try {
            // The pairs come from a HashMap, so their order in the body is not fixed. For example,
            // appId=a and versionCode=3 may come out as versionCode=3&appId=a.
            for (Map.Entry<String, String> param : toEncodeObject().entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
        } catch (Exception e) {
            // If encoding fails, the pairs written so far are still returned.
            WormholeLog.e(TAG, "toEncodeForm fail" + e.getMessage());
        }
        return form.toString();
    }

    protected HashMap<String, String> toEncodeObject() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("versionCode", versionCode);
        map.put("versionName", versionName);
        return map;
    }
}
