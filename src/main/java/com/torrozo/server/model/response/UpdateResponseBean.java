/*
 * Update-check response holding new version and patch numbers, a version description, download
 * URLs and two Integer update flags.
 */
package com.torrozo.server.model.response;

public class UpdateResponseBean extends BaseResponse {
    /******************* data子项 ****************/
    public String versionNum;
    public String versionDescribe;
    public String versionUrl;
    public String patchUrl;
    public String patchNum;

    public Integer isUpdateVersion;
    public Integer isUpdatePatch;

}
