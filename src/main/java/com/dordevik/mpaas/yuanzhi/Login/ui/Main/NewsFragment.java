/*
 * Shows a fixed web page inside a BridgeWebView and lets the page's script call into the app.
 * initView binds the views, then initWebParam configures the WebView, registers four named bridge
 * handlers and shows the progress bar, and only after that is NEWS_URL loaded. Two handlers answer
 * the page with JSON built from values saved in SpUtils. The other two read JSON from the page and
 * drive the tab bar of the host MainActivity. MyWebChromeClient hides or advances the progress bar
 * as loading moves, and it limits geolocation to the page's own origin.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Main;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dordevik.basecommonlib.base.BaseFragment;
import com.dordevik.basecommonlib.base.BasePresenter;
import com.dordevik.basecommonlib.utils.SpUtils;
import com.dordevik.mobile.centaur.h5container.webview.BridgeHandler;
import com.dordevik.mobile.centaur.h5container.webview.BridgeWebView;
import com.dordevik.mobile.centaur.h5container.webview.CallBackFunction;
import com.dordevik.mobile.centaur.h5container.webview.DefaultHandler;
import com.dordevik.mobile.centaur.utils.ProgressUtil;
import com.dordevik.mpaas.yuanzhi.Login.bean.LoginCollectBean;
import com.dordevik.mpaas.yuanzhi.Login.bean.LoginRegType;
import com.dordevik.mpaas.yuanzhi.Login.bean.ShowTabBar;
import com.dordevik.mpaas.yuanzhi.Login.bean.SwitchTabarIndexBean;
import com.dordevik.mpaas.yuanzhi.R;

public class NewsFragment extends BaseFragment {

    /**
     * Checked only when loading reaches 100; while it is true, the progress bar stays visible
     * after the page finishes.
     */
    boolean showTitleLoading;
    private static final String NEWS_URL = "https://datahub.example/files/apppics/index.html";

    @BindView(R.id.news_webview)
    BridgeWebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_h5;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {

        ButterKnife.bind(this, view);

        initWebParam();

        webView.loadUrl(NEWS_URL);

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    public void initWebParam() {
        getArguments();
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setDefaultHandler(new DefaultHandler());

        // Appends the package's version name and an NGC/1.0 tag to the stock user agent, giving
        // ...dordevik/<versionName> NGC/1.0 with no space before dordevik.
        String uA = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(uA + "dordevik/" + getPackageInfo(context).versionName + " NGC/1.0");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        //允许混合加載
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //把图片调整到适合WebView大小
        webView.getSettings().setUseWideViewPort(true);
        // 缩小至屏幕大小
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Geolocation data is kept in the app-private database directory of the application
        // context.
        String dbPath = context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

        webView.getSettings().setGeolocationDatabasePath(dbPath);
        webView.getSettings().setDomStorageEnabled(true);

        //本地独有的标识
        webView.registerHandler("getYZUserID", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Answers the page with a JSON object whose userID comes from the saved id key, or
                // 0 when none was saved.
                Gson gson = new Gson();
                LoginCollectBean loginDataBean = new LoginCollectBean();
                loginDataBean.userID = (Integer) SpUtils.get("id", 0);
                String param = gson.toJson(loginDataBean);
                Log.e("AAAA", param);
                function.onCallBack(param);
            }
        });

        webView.registerHandler("getYZUserRegType", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                // Answers with the saved regType as JSON, or an empty string when none was saved.
                Gson gson = new Gson();
                LoginRegType regType = new LoginRegType();
                regType.regType = (String) SpUtils.get("regType", "");
                String param = gson.toJson(regType);
                Log.e("AAAA", param);
                function.onCallBack(param);
            }
        });


        //是否显示tabbar
        webView.registerHandler("isShowTabbar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Reads the page's JSON; only isShowTabbar equal to 1 passes true, and any other
                // value passes false.
                ShowTabBar showTabBar = new Gson().fromJson(data, ShowTabBar.class);
                ((MainActivity) getActivity()).isShowTabBar(showTabBar.isShowTabbar == 1);
            }
        });

        //切换tabbar
        webView.registerHandler("switchTabbarIndex", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Passes the page's switchTabbarIndex straight to changeMessageTab; getActivity
                // must return a MainActivity here.
                SwitchTabarIndexBean switchTabarIndexBean = new Gson().fromJson(data, SwitchTabarIndexBean.class);
                ((MainActivity) getActivity()).changeMessageTab(switchTabarIndexBean.switchTabbarIndex);
            }
        });

        // The bar starts out visible, and MyWebChromeClient hides it once loading completes.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * An inner class, so it can reach the fragment's progress bar, bundle and showTitleLoading.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // At 100 the ProgressUtil dialog is dismissed whether or not the bar stays up.
            if (newProgress == 100) {
                Log.i("khw", "show: onProgressChanged");
                if (!showTitleLoading) {
                    mProgressBar.setVisibility(View.GONE);
                }
                ProgressUtil.getInstance().dismissDialog();
            } else {
                //h5参数判断是否展示titleLoading
                int title_loading = bundle.getInt("title_loading", 0);
                // Only a title_loading of 1 in the bundle makes intermediate progress visible;
                // otherwise the bar keeps its state, such as staying visible from initWebParam
                // without advancing.
                if (title_loading == 1) {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Geolocation is granted only to the NEWS_URL origin, and the answer is not remembered.
            Uri news = Uri.parse(NEWS_URL), uri = Uri.parse(origin);
            callback.invoke(origin, news.getScheme().equalsIgnoreCase(uri.getScheme()) && news.getHost().equalsIgnoreCase(uri.getHost())
                    && news.getPort() == uri.getPort(), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    }


    /**
     * 获得应用的包信息
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // GET_CONFIGURATIONS adds configuration details, though only versionName is read in
            // this class; any failure prints a stack trace and yields null.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_CONFIGURATIONS);
            return packageInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
