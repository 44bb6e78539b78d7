/*
 * Singleton client for the patch server. sync builds a GET version-check URL and returns the raw
 * response text, update parses that text to decide whether to show an app-update dialog and
 * whether to download a patch file, and download and the report methods move files and POST forms
 * through one shared UrlConnectionUrlLoader. The class is also the OnDownloadListener for full APK
 * downloads, forwarding progress, completion and errors as Messages to a main-looper Handler that
 * drives the update and install dialogs. init must run before get, and Wormhole must already be
 * initialised because that Handler is created when the instance is constructed.
 */
package com.torrozo.server.client;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torrozo.core.Wormhole;
import com.torrozo.core.runtime.app.update.listener.OnDownloadListener;
import com.torrozo.core.runtime.app.update.manager.DownloadManager;
import com.torrozo.core.runtime.app.update.service.DownloadService;
import com.torrozo.core.runtime.app.update.ui.DialogApkInstall;
import com.torrozo.core.runtime.app.update.ui.DialogVersionUpdate;
import com.torrozo.server.model.DataFetcher;
import com.torrozo.server.model.WormholeClientUrl;
import com.torrozo.server.model.request.FailReport;
import com.torrozo.server.model.request.SuccessReport;
import com.torrozo.server.model.response.UpdateResponseBean;
import com.torrozo.server.urlconnection.UrlConnectionUrlLoader;
import com.torrozo.util.ApkUtil;
import com.torrozo.util.FileUtil;
import com.torrozo.util.ServerUtils;
import com.torrozo.util.VersionUtils;
import com.torrozo.util.WormholeLog;

import java.io.File;
import java.io.InputStream;

public class WormholeClientAPI implements OnDownloadListener{

    public final static String TAG = "Wormhole.ClientImpl";
    /**
     * Volatile so the double-checked locking in init publishes a fully built instance to other
     * threads.
     */
    private static volatile WormholeClientAPI clientAPI;

    private final String appVersion;
    private final String appKey;
    private final String host;
    private final boolean debug;
    private final UrlConnectionUrlLoader loader;
    final VersionUtils versionUtils;
    /**
     * Created on the main thread inside update, then read by the Handler and by done; it stays
     * null until a sync response asks for an app update.
     */
    private DialogVersionUpdate updateDialog =  null;
    private static final String REPORT_DOWNLOAD_SUCCESS_URL = "http://stat.patch-reports.example/succ.php";
    private static final String REPORT_APPLY_SUCCESS_URL = "http://stat.patch-reports.example/succApply.php";
    private static final String REPORT_FAIL_URL = "http://stat.patch-reports.example/err.php";

    WormholeClientAPI(String appKey, String appVersion, String host, Boolean debug,
                      UrlConnectionUrlLoader loader, VersionUtils versionUtils) {
        this.appVersion = appVersion;
        this.appKey = appKey;
        this.host = host;
        this.debug = debug;
        this.loader = loader;
        this.versionUtils = versionUtils;
    }

    /**
     * Throws instead of building lazily, because building needs the arguments that only init
     * receives.
     */
    public static WormholeClientAPI get() {
        if (clientAPI == null) {
            throw new RuntimeException("Please invoke init Wormhole Client first");
        } else {
            return clientAPI;
        }
    }

    /**
     * Only the first call builds the instance; later calls return it unchanged and ignore their
     * arguments. Builder.debug takes a primitive, so a null debug throws NullPointerException on
     * unboxing.
     */
    public static WormholeClientAPI init(Context context ,String appKey, String appVersion, Boolean debug,  String host) {
        if (clientAPI == null) {
            synchronized (WormholeClientAPI.class) {
                if (clientAPI == null) {
                    Builder builder = new Builder();
                    builder.appKey(appKey).appVersion(appVersion).debug(debug).host(host)
                                    .versionUtils(new VersionUtils(context, appVersion));
                    clientAPI = builder.build();

                }
            }
        }
        return clientAPI;
    }

    /**
     * Stores the new patch number and MD5 for the current app version, carrying over the existing
     * gray value and id unchanged.
     */
    public void updateTinkerVersion(Integer patchVersion, String patchMd5) {
        versionUtils.updateVersionProperty(getAppVersion(), patchVersion, patchMd5, versionUtils.grayValue(), versionUtils.id());
        Log.i("khw", "=======888888===appVersion "+appVersion+"  == patchVersion == "+versionUtils.getPatchVersion() +" == md5 ==  "+versionUtils.getPatchMd5());
    }

    /**
     * invoke host to sync version info
     */
    public void sync(final DataFetcher.DataCallback<String> callback) {
        // With debug on, a "dev" path segment is added before the query string, so a host ending
        // in /verifyVersion becomes
        // /verifyVersion/dev?appKey=...&platform=android&versionName=...&patchNum=... The patchNum
        // value is the stored patch version.
        Uri.Builder builder = Uri.parse(host).buildUpon();
        if (clientAPI.debug) {
            builder.appendPath("dev");
        }
        String requestUrl = builder
                .appendQueryParameter("appKey", this.getAppKey())
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("versionName", this.getAppVersion())
                .appendQueryParameter("patchNum", "" + this.getCurrentPatchVersion())
                .appendQueryParameter("udid", "1234")
                .build().toString();

        WormholeClientUrl wormholeClientUrl = new WormholeClientUrl.Builder().url(requestUrl).build();
        final DataFetcher<InputStream> dataFetcher = loader.buildLoadData(wormholeClientUrl);
        dataFetcher.loadData(new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream inputStream) {
                // With a null callback the stream is neither read nor cleaned up; cleanup only
                // runs inside the try blocks below.
                if (callback == null) {
                    return;
                }
                try {
                    String respond = ServerUtils.readStreamToString(inputStream, "UTF-8");
                    WormholeLog.d(TAG, "tinker server sync respond:" + respond);
                    callback.onDataReady(respond);
                } catch (Exception e) {
                    callback.onLoadFailed(e);
                } finally {
                    // Runs after both the successful read and a failed one, so the fetcher is
                    // released whichever callback method was called.
                    dataFetcher.cleanup();
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                if (callback == null) {
                    return;
                }
                try {
                    callback.onLoadFailed(e);
                } finally {
                    dataFetcher.cleanup();
                }
            }
        });

    }
    /*
    * whether the app version update is forced
    * */
    boolean enforce;
    public void apply() {
    }

    /**
     *  update local and remote version info, and download latest patch
     *
     * @param callback used for {@link com.torrozo.core.Wormhole}
     */

    public void update(final Context context, final PatchRequestCallback callback) {
        // The callback is required because every outcome below is reported through it.
        // beforePatchRequest can cancel the whole request before sync starts.
        if (callback == null) {
            throw new RuntimeException("PatchRequestCallback can't be null");
        }
        if (!callback.beforePatchRequest()) {
            return;
        }
        sync(new DataFetcher.DataCallback<String>() {
            @Override
            public void onDataReady(String remoteResponse) {
                if (TextUtils.isEmpty(remoteResponse)) {
                    return;
                }
                // The reply is a JSON object whose data field holds the UpdateResponseBean; a null
                // bean is passed to onPatchSyncFail instead of being read.
                JSONObject responseJson = JSONObject.parseObject(remoteResponse);
                final UpdateResponseBean response=JSON.parseObject(responseJson.getString("data"),UpdateResponseBean.class);
                JSONObject.parse(remoteResponse);

                if (response == null) {
                    callback.onPatchSyncFail(new RuntimeException("Can't sync with version: response == null"));
                    return;
                }
                Log.i("khw","res "+response.versionUrl);

                WormholeLog.d(TAG, "sync response in update:" + response);
                // isUpdateVersion 0 means no app update, 2 means a forced update, and any other
                // value shows an optional update dialog.
                enforce = (response.isUpdateVersion == 2)?true:false;
                //update Dialog
                if(response.isUpdateVersion!=0){
                    // The dialog needs the main thread, while this callback runs on whatever
                    // thread the loader uses, so it is posted to the context's main looper and
                    // attached to Wormhole's current activity.
                    new Handler(context.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            updateDialog = new DialogVersionUpdate(Wormhole.get().getCurrentActivity(), new DialogVersionUpdate.DialogItemClickListener() {
                                @Override
                                public void onDialogItemClick(boolean error) {
                                    updateDialog.changeDownloadMode();
                                    // The name keeps the leading slash: a versionUrl ending in
                                    // /files/app.apk gives "/app.apk".
                                    String apkName = response.versionUrl.substring(response.versionUrl.lastIndexOf("/"));
                                    // When error is false the APK is downloaded through
                                    // downloadApk with a notification; when it is true,
                                    // DownloadService is started instead.
                                    if (!error) {
                                        downloadApk(response.versionUrl,true,enforce,apkName);
                                    } else {
                                        Intent intent = new Intent(Wormhole.get().getCurrentActivity(), DownloadService.class);
                                        Wormhole.get().getCurrentActivity().startService(intent);
                                    }
                                }
                            });
                            updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                }
                            });
                            // Turns literal backslash-n sequences from the server into real line
                            // breaks in the title.
                            updateDialog.setTitle(response.versionDescribe.replace("\\n", "\n"));


                            // Forced update: a single button, and on the first back-key release
                            // the dialog is dismissed and the activity finished. Returning false
                            // leaves the key to the dialog's default handling.
                            if (response.isUpdateVersion == 2) {
                                updateDialog.showOneButton();
                                updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                            dialog.dismiss();
                                            if (enforce) {
                                                Wormhole.get().getCurrentActivity().finish();
                                            }
                                        }
                                        return false;
                                    }
                                });
                                updateDialog.show();

                            } else {
                                // Optional update: the dialog can be dismissed by touching outside
                                // it.
                                updateDialog.setCanceledOnTouchOutside(true);
                                updateDialog.show();
                            }
                        }
                    });
                }

                //patchUpdate
                if (response.isUpdatePatch == 1) {
                    DataFetcher.DataCallback<File> downloadCallback = new DataFetcher.DataCallback<File>() {
                        @Override
                        public void onDataReady(File file) {
                            WormholeLog.i("khw", "====xxx==== "+file.getAbsolutePath());
                            // patchNum arrives as a String and is converted here. The current
                            // version is read when the download finishes, not when it starts.
                            callback.onPatchUpgrade(file, Integer.valueOf(response.patchNum), getCurrentPatchVersion());

                        }

                        @Override
                        public void onLoadFailed(Exception e) {
                            callback.onPatchDownloadFail(e, Integer.valueOf(response.patchNum), getCurrentPatchVersion());
                        }
                    };
                    // The target path comes from the app version and patch number, so every patch
                    // number has its own file.
                    File localFile = ServerUtils.getServerFile(context, getAppVersion(), response.patchNum);
                    String filePath  =localFile.getAbsolutePath();
                    download(response.patchUrl, response.patchNum, filePath, downloadCallback);
                }
                else {
                    WormholeLog.d(TAG, "Needn't update, sync response is: " + response.toString()
                            + "\ngray: " + versionUtils.grayValue());
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                callback.onPatchSyncFail(e);
            }
        });
    }

    //download new apk version
    public void downloadApk(String apkUrl, boolean showNotification, boolean enforce , String apkName){
        // Registers this object as the listener, so downloading, done and error calls all reach
        // the Handler below. The Wormhole directory on external storage is created before the path
        // is handed to the manager.
        DownloadManager downloadManager = DownloadManager.getInstance(Wormhole.get().getCurrentActivity());
        downloadManager.setDownloadListener(this);
        FileUtil.createDir(Environment.getExternalStorageDirectory()+"/Wormhole");
        downloadManager
                .setApkName(apkName)
                .setApkUrl(apkUrl)
                .setDownloadPath(Environment.getExternalStorageDirectory()+"/Wormhole")
                .setSmallIcon(Wormhole.get().getContext().getResources().getIdentifier("ic_launcher", "mipmap", Wormhole.get().getContext().getPackageName()))
                .download(showNotification ,enforce);
    }

    /**
     * Built when the instance is constructed, on the main looper. It receives message 0 for
     * progress, 1 for a finished APK and 2 for a failed download, as posted by downloading, done
     * and error.
     */
    Handler handler = new Handler(Wormhole.get().getContext().getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    if (updateDialog != null) {
                        // arg1 is the maximum and arg2 the current progress, so 50 of 200 gives
                        // 0.25 × 100 = 25 on a 0–100 bar.
                        updateDialog.mProgressBar.setProgress((int) ((((double) msg.arg2 / msg.arg1)) * 100.0));
                        updateDialog.mProgressBar.setMax(100);
                        updateDialog.changeDownloadMode();
                    }
                    break;
                case 1://apk文件下载完成
                    // Installs from apkFile, which done sets before it posts message 1.
                    DialogApkInstall dialogApkInstall = new DialogApkInstall(Wormhole.get().getCurrentActivity(), new DialogApkInstall.DialogItemClickListener() {
                        @Override
                        public void onDialogItemClick() {
                            ApkUtil.installApk(Wormhole.get().getCurrentActivity(),apkFile);
                            if (enforce) {
                                Wormhole.get().getCurrentActivity().finish();
                            }
                        }
                    });
                    dialogApkInstall.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                WormholeLog.i("khw", "====enforce====" +enforce);
                                // A forced update consumes the back key by returning true, so the
                                // install dialog cannot be closed that way; otherwise back
                                // dismisses it.
                                if (enforce) {
                                    return true;
                                }else{
                                    dialog.dismiss();
                                }
                            }
                            return false;
                        }
                    });
                    if(enforce){
                        dialogApkInstall.showOneButton();
                    }else{
                        dialogApkInstall.setCanceledOnTouchOutside(true);
                    }
                    // The dialog is only shown while the current activity is not finishing,
                    // because a finishing activity cannot host a new dialog window.
                    if(!Wormhole.get().getCurrentActivity().isFinishing()){
                        dialogApkInstall.show();
                    }
                    break;
                case 2:
                    // Switches the update dialog to its error state; when no update dialog exists,
                    // the failure is not shown to the user.
                    if (updateDialog != null) {
                        updateDialog.error();
                    }
                    break;
            }
        }
    };


    /**
     * invoke remote to download patch package file to local
     *
     * @param callback used for Wormhole Core
     */
    public void download(String fileUrl, String patchNum, final String filePath, final DataFetcher.DataCallback<? super File> callback) {
        Uri.parse(fileUrl).buildUpon().build().toString();
        WormholeClientUrl wormholeClientUrl = new WormholeClientUrl.Builder().url(fileUrl).build();
        final DataFetcher<InputStream> dataFetcher = loader.buildLoadData(wormholeClientUrl);
        dataFetcher.loadData(new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream inputStream) {
                if (callback == null) {
                    return;
                }
                try {
                    WormholeLog.i("khw", "====xxx222====");

                    // The file is written inside the try, so a write failure reaches
                    // callback.onLoadFailed rather than onDataReady, and the fetcher is cleaned up
                    // either way.
                    File localPath = ServerUtils.readStreamToFile(inputStream, filePath);
                    callback.onDataReady(localPath);

                } catch (Exception e) {
                    callback.onLoadFailed(e);
                } finally {
                    dataFetcher.cleanup();
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                if (callback == null) {
                    return;
                }
                try {
                    callback.onLoadFailed(e);
                } finally {
                    dataFetcher.cleanup();
                }
            }
        });
    }

    public void reportDownloadSuccess(Integer patchRequestId) {
        reportSuccess(patchRequestId, REPORT_DOWNLOAD_SUCCESS_URL);
    }

    public void reportApplySuccess(Integer patchRequestId) {
        reportSuccess(patchRequestId, REPORT_APPLY_SUCCESS_URL);
    }

    /**
     * POSTs a form with the app key, app version and request id. The reply is only logged, and a
     * failure is logged and never passed to the caller.
     */
    private void reportSuccess(Integer patchRequestId, final String requestUrl) {
        String reportUrl = Uri.parse(requestUrl).buildUpon()
                .build().toString();

        // Because patchRequestId is an Integer, String.valueOf picks the Object overload, so a
        // null id is sent as the text "null".
        SuccessReport successReport = new SuccessReport(appKey, appVersion, String.valueOf(patchRequestId));
        WormholeClientUrl wormholeClientUrl = new WormholeClientUrl.Builder()
                .url(reportUrl)
                .body(successReport.toEncodeForm())
                .method("POST").build();
        final DataFetcher<InputStream> dataFetcher = loader.buildLoadData(wormholeClientUrl);
        dataFetcher.loadData(new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream inputStream) {
                try {
                    String response = ServerUtils.readStreamToString(inputStream, "UTF-8");
                    WormholeLog.d(TAG, String.format("reportSuccess successfully, url:%s, response: %s", requestUrl, response));
                } finally {
                    dataFetcher.cleanup();
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                WormholeLog.e(TAG, "reportSuccess error, url: " + requestUrl, e);
                dataFetcher.cleanup();
            }
        });
    }

    /**
     * Same POST-and-log flow as reportSuccess, with the failure code added to the form.
     */
    public void reportFail(Integer patchRequestId, Integer failCode) {
        String reportUrl = Uri.parse(REPORT_FAIL_URL).buildUpon()
                .build().toString();
        FailReport failReport = new FailReport(appKey, appVersion, String.valueOf(patchRequestId), failCode);
        WormholeClientUrl wormholeClientUrl = new WormholeClientUrl.Builder()
                .url(reportUrl)
                .body(failReport.toEncodeForm())
                .method("POST").build();
        final DataFetcher<InputStream> dataFetcher = loader.buildLoadData(wormholeClientUrl);
        dataFetcher.loadData(new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream inputStream) {
                try {
                    String response = ServerUtils.readStreamToString(inputStream, "UTF-8");
                    WormholeLog.d(TAG, "reportFail successfully:" + response);
                } finally {
                    dataFetcher.cleanup();
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                // The log text says reportSuccess even though this is the failure report, so
                // search logs for that text.
                WormholeLog.e(TAG, "reportSuccess error", e);
                dataFetcher.cleanup();
            }
        });
    }

    /**
     * Reads through versionUtils, so the value changes right after updateTinkerVersion stores a
     * new patch.
     */
    public Integer getCurrentPatchVersion() {
        return versionUtils.getPatchVersion();
    }

    public String getCurrentPatchMd5() {
        return versionUtils.getPatchMd5();
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getHost() {
        return host;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Written by done on the download thread and read by the Handler on the main thread after
     * message 1 is posted.
     */
    File apkFile;
    @Override
    public void start() {

    }

    @Override
    public void downloading(int max, int progress) {
        // May be called off the main thread, so progress is passed as a Message instead of
        // updating the dialog directly.
        Message msg = new Message();
        msg.arg1 = max;//最大值
        msg.arg2 = progress;//当前进度
        msg.what = 0;
        handler.sendMessage(msg);
    }

    @Override
    public void done(File apkFile) {
        // The progress dialog is closed before message 1 opens the install dialog, so the two
        // never overlap.
        if(updateDialog != null && updateDialog.isShowing()){
            updateDialog.dismiss();
        }
        this.apkFile = apkFile;
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void error(Exception e) {
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    /**
     * Used by init to collect settings; build fills in defaults and checks them before the
     * constructor runs.
     */
    static class Builder {
        private static final String HOST_URL = "https://192.168.102.51:8000/rtps/api/verifyVersion";
        private UrlConnectionUrlLoader loader;
        private String appVersion;
        private String appKey;
        private Boolean debug;
        private String host;
        private VersionUtils versionUtils;

        Builder host(String host) {
            this.host = host;
            return this;
        }

        Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        Builder urlLoader(UrlConnectionUrlLoader loader) {
            this.loader = loader;
            return this;
        }

        Builder versionUtils(VersionUtils versionUtils) {
            this.versionUtils = versionUtils;
            return this;
        }

        /**
         * An empty host falls back to the built-in verification URL and a missing loader to a new
         * UrlConnectionUrlLoader. An empty appKey or appVersion throws, because both are sent with
         * every sync and report.
         */
        void makeDefault() {
            if (TextUtils.isEmpty(this.host)) {
                this.host = HOST_URL;
            }

            if (this.loader == null) {
                this.loader = new UrlConnectionUrlLoader();
            }

            if (TextUtils.isEmpty(this.appKey) || TextUtils.isEmpty(this.appVersion)) {
                throw new RuntimeException("You need setup Appkey and AppVersion");
            }
        }

        /**
         * versionUtils gets no default here; init always supplies one, and getCurrentPatchVersion
         * depends on it.
         */
        public WormholeClientAPI build() {
            makeDefault();
            return new WormholeClientAPI(appKey, appVersion, host, debug, loader, versionUtils);
        }
    }
}
