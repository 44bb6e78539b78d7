package com.torrozo.server.client;

import java.io.File;

public interface PatchRequestCallback {
    /**
     * verify whether the patch request can be started
     *
     * @return true, the request goes on
     * false, the request is skipped
     */
    boolean beforePatchRequest();

    /**
     * when a new version patch package has been downloaded successfully, invoke this method
     *
     * @param newFile                       download from remote
     * @param newVersion
     * @param currentVersion
     * @return
     */
    boolean onPatchUpgrade(File newFile, Integer newVersion, Integer currentVersion);

    /**
     * when downloading the new package fails,
     * the whole request process will be completed, just do something simple
     *
     * @param e: download exception
     * @param newVersion:  newVersion info
     * @param currentVersion: the current version info
     */
    void onPatchDownloadFail(Exception e, Integer newVersion, Integer currentVersion);

    /**
     * when syncing version info with the server fails,
     * the whole request process will be completed, just do something simple
     *
     * @param e: sync exception
     */
    void onPatchSyncFail(Exception e);
}
