/*
 * Hosts the home tab's bridge web view. initView binds the views, sets up the web view, loads
 * HOME_URL and hands the view to MainActivity so back presses can move through its history.
 * initWebParam sets the browser settings and registers named bridge handlers that the page calls
 * to read the stored registration type and user id, to request a location fix, to toggle the tab
 * bar and to switch tabs; handlers that answer do so through the CallBackFunction passed with each
 * call. MyWebChromeClient drives the progress bar and grants geolocation only to the home page's
 * own origin.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dordevik.basecommonlib.base.BaseFragment;
import com.dordevik.basecommonlib.base.BasePresenter;
import com.dordevik.basecommonlib.utils.SpUtils;
import com.dordevik.basecommonlib.utils.ToastUtil;
import com.dordevik.basecommonlib.utils.Util;
import com.dordevik.mobile.centaur.h5container.webview.BridgeHandler;
import com.dordevik.mobile.centaur.h5container.webview.BridgeWebView;
import com.dordevik.mobile.centaur.h5container.webview.BridgeWebViewClient;
import com.dordevik.mobile.centaur.h5container.webview.CallBackFunction;
import com.dordevik.mobile.centaur.h5container.webview.DefaultHandler;
import com.dordevik.mobile.centaur.utils.LocationCallback;
import com.dordevik.mobile.centaur.utils.LocationUtil;
import com.dordevik.mobile.centaur.utils.NGC_HashMapUtil;
import com.dordevik.mobile.centaur.utils.ProgressUtil;
import com.dordevik.mpaas.yuanzhi.Login.bean.LoginCollectBean;
import com.dordevik.mpaas.yuanzhi.Login.bean.LoginRegType;
import com.dordevik.mpaas.yuanzhi.Login.bean.ShowTabBar;
import com.dordevik.mpaas.yuanzhi.Login.bean.SwitchTabarIndexBean;
import com.dordevik.mpaas.yuanzhi.R;

import io.reactivex.functions.Consumer;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.home_webview)
    BridgeWebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * While false, onProgressChanged hides the progress bar as soon as a page reaches 100%.
     */
    boolean showTitleLoading;

    /**
     * Holds the last fix string from a LocationUtil callback; both getLocation paths write it
     * before replying.
     */
    private String location;

    private Intent intent;
    private IntentFilter intentFilter;
    private static MyReceived myReceived;
    private CallBackFunction function;
    /**
     * Bridge handler name under which the page asks for the stored registration type.
     */
    private static final String RegType = "getYZUserRegType";
    /**
     * The page loaded at start, and also the reference origin that isHomeOrigin compares against
     * before granting geolocation.
     */
    private static final String HOME_URL = "https://data.stats.gov.cn/yuanzhidist/#/";
    private RxPermissions rxPermissions;

    @Override
    protected void initView() {
        ButterKnife.bind(this, view);
        rxPermissions = new RxPermissions(getActivity());

        // Must run before loadUrl so the user agent, the clients and the bridge handlers are all
        // in place for the first page load.
        initWebParam();
        webView.loadUrl(HOME_URL);
        // Home is the tab shown first, where onHiddenChanged does not fire.
        ((MainActivity) getActivity()).setWebView(webView);
    }

    /**
     * Compares scheme and host case-insensitively and port exactly, ignoring the path. A null or
     * empty origin is refused. Uri.getPort gives -1 when no port is written, so an origin with the
     * same scheme and host but an explicit ":8443" has port 8443 against -1 and is refused.
     */
    private static boolean isHomeOrigin(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return false;
        }
        Uri home = Uri.parse(HOME_URL);
        Uri uri = Uri.parse(origin);
        // HOME_URL always has a scheme, so the left side is never null; an origin without a scheme
        // gives null, and equalsIgnoreCase(null) is false.
        return home.getScheme().equalsIgnoreCase(uri.getScheme())
                && home.getHost() != null
                && home.getHost().equalsIgnoreCase(uri.getHost())
                && home.getPort() == uri.getPort();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter initPresenter() {
        // This fragment uses no presenter.
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    public void initWebParam() {
        getArguments();
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setDefaultHandler(new DefaultHandler());
        String userAgent = webView.getSettings().getUserAgentString();
        // The version name is appended right after the system agent with no separator, then "
        // NGC/1.0". For version 1.2 the result ends in "...dordevik/1.2 NGC/1.0".
        webView.getSettings().setUserAgentString(userAgent + "dordevik/" + getPackageInfo(context).versionName + " NGC/1.0");
        // The bridge handlers below are reached from page script, so JavaScript has to be on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21; below that the platform default applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Wide viewport plus overview mode lays the page out at its viewport width and zooms out
        // to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 使用localStorage则必须打开
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // getDir creates the app-private "database" directory if it is missing; its path is then
        // used for geolocation data.
        String dir = this.context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // 设置定位的数据库路径
        webView.getSettings().setGeolocationDatabasePath(dir);
        // DOM storage enables the page's localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);

        // Subclassing BridgeWebViewClient keeps the bridge's own page handling and overrides only
        // the SSL error case.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });

        // Replies with LoginRegType as JSON, with regType taken from the stored "regType"
        // preference; that is an empty string if it was never saved.
        webView.registerHandler(RegType, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                LoginRegType loginRegType = new LoginRegType();
                loginRegType.regType = (String) SpUtils.get("regType", "");
                String str = gson.toJson(loginRegType);
                Log.e("AAAA", str);
                function.onCallBack(str);
            }
        });

        // The page gets no reply when location services are off or permission is refused; only a
        // toast is shown in those cases.
        webView.registerHandler("getLocation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!Util.isLocationEnable(HomeFragment.this.getActivity())) {
                    ToastUtil.setToast("定位开关未打开");
                } else {
                    // Below API 23 location permissions are granted at install, so tracking starts
                    // at once; from API 23 on they are requested at run time first.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        LocationUtil.getInstance().initLocation(context, new LocationCallback() {
                            @Override
                            public void onCallBack(String str) {
                                location = str;
                                // Empty results are ignored and updates keep running, so the reply
                                // carries the first non-empty fix, after which updates are
                                // stopped.
                                if (!TextUtils.isEmpty(location)) {
                                    Log.e("homeLoaction", str);
                                    LocationUtil.getInstance().stopLocation();
                                    function.onCallBack(location);
                                }
                            }
                        });
                    } else {
                        new RxPermissions(getActivity()).request(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        ).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // RxPermissions emits true only when both the fine and the coarse
                                // permission are granted.
                                if (aBoolean) {
                                    LocationUtil.getInstance().initLocation(context, new LocationCallback() {
                                        @Override
                                        public void onCallBack(String str) {
                                            location = str;
                                            if (!TextUtils.isEmpty(location)) {
                                                Log.e("homeLoaction", str);
                                                LocationUtil.getInstance().stopLocation();
                                                function.onCallBack(location);
                                            }
                                        }
                                    });
                                } else {
                                    Toast.makeText(context, "拒绝定位权限，无法获得定位", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
            }
        });

        // Replies with LoginCollectBean as JSON, with userID taken from the stored "id"
        // preference, 0 when absent.
        webView.registerHandler("getYZUserID", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                LoginCollectBean loginCollectBean = new LoginCollectBean();
                loginCollectBean.userID = (int) SpUtils.get("id", 0);
                String str = gson.toJson(loginCollectBean);
                Log.e("AAAA", str);
                function.onCallBack(str);
            }
        });

        // The payload is parsed into ShowTabBar; a value of 1 shows MainActivity's tab bar and any
        // other value hides it. No reply is sent.
        webView.registerHandler("isShowTabbar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                ShowTabBar showTabBar = gson.fromJson(data, ShowTabBar.class);
                ((MainActivity) getActivity()).isShowTabBar(showTabBar.isShowTabbar == 1 ? true : false);
            }
        });

        // The index goes to MainActivity.changeMessageTab, which acts only on 1, 3 and 4 and
        // ignores every other value.
        webView.registerHandler("switchTabbarIndex", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                SwitchTabarIndexBean switchTabarIndexBean = gson.fromJson(data, SwitchTabarIndexBean.class);
                ((MainActivity)getActivity()).changeMessageTab(switchTabarIndexBean.switchTabbarIndex);
            }
        });

        // The bar starts visible for the first load; MyWebChromeClient hides it at 100% unless
        // showTitleLoading is set.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 获取应用的包信息
     *
     * @param context
     * @return
     */
    public static PackageInfo getPackageInfo(Context context) {
        // Stays null when the lookup throws; the exception is printed and not passed on.
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any ProgressUtil dialog still open; in the code shown, only onProgressChanged at
        // 100% dismisses it otherwise.
        NGC_HashMapUtil.release();
        ProgressUtil.getInstance().dismissDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Forwards the broadcast's "data" extra to the stored function callback.
     */
    class MyReceived extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data");
            Log.i("MyReceived", "MyReceived接收了" + data);
            function.onCallBack(data);
        }
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // On completion the bar is hidden unless showTitleLoading is set, and the progress
            // dialog is always dismissed.
            if (newProgress == 100) {
                Log.i("khw", "show: onProgressChanged");
                if (!showTitleLoading) {
                    mProgressBar.setVisibility(View.GONE);
                }
                ProgressUtil.getInstance().dismissDialog();
            } else {
                // Progress from 0 to 99 is drawn only when the "title_loading" entry of bundle is
                // 1; with the default 0 the bar is left as it is.
                int titleLoading = bundle.getInt("title_loading", 0);
                if (titleLoading == 1) {
                    // Shows the bar again if a page that finished earlier hid it.
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants geolocation only when isHomeOrigin accepts the origin and denies it
            // otherwise. Passing retain as false means the decision is not remembered, so this
            // runs again on each request.
            callback.invoke(origin, isHomeOrigin(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    public void initStrictMode() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When MainActivity's show/hide transaction makes this tab visible again, the web view is
        // handed back so back presses step through its history.
        if (!hidden) {
            ((MainActivity) getActivity()).setWebView(webView);
        }
    }

}
