/*
 * Update-success report whose constructor only forwards the app id and version fields to
 * BaseReport.
 */
package com.torrozo.server.model.request;

/**
 * description: 更新成功回调
 */
public class SuccessReport extends  BaseReport{

    public SuccessReport(String appId, String versionCode, String versionName) {
        super(appId, versionCode, versionName);
    }

}
