/*
 * Adds a fail code to the shared report fields, so the form carries failCode next to appId,
 * versionCode and versionName.
 */
package com.torrozo.server.model.request;

import java.util.HashMap;

/**
 * 失败上报：公共字段加失败码。
 */
public class FailReport extends BaseReport {
    public final Integer failCode;

    public FailReport(String appId, String versionCode, String versionName, Integer failCode) {
        super(appId, versionCode, versionName);
        this.failCode = failCode;
    }

    @Override
    protected HashMap<String, String> toEncodeObject() {
        HashMap<String, String> map = super.toEncodeObject();
        // A null code is sent as the text null.
        map.put("failCode", String.valueOf(failCode));
        return map;
    }
}
