/*
 * Hosts an H5 page. onCreate reads the title, colors, back icon, zoom and loading flags from
 * Intent extras, sets up the BridgeWebView, and loads html_url, or html_content as inline HTML
 * when the URL is empty. Both loading indicators close when page progress reaches 100. Back steps
 * through the page history before closing the screen, and onDestroy dismisses the dialog and
 * destroys the WebView.
 */
package com.dordevik.mobile.centaur.h5container.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordevik.mobile.centaur.R;
import com.dordevik.mobile.centaur.h5container.webview.BridgeWebView;
import com.dordevik.mobile.centaur.utils.ProgressUtil;

/**
 * H5容器页面：标题栏（返回、标题、颜色）加一个BridgeWebView，打开html_url或html_content
 */
public class NGC_WebViewActivity extends AppCompatActivity {

    private BridgeWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ngc_activity_webview);
        Intent intent = getIntent();
        View titleBar = findViewById(R.id.ngc_rl_title);
        ImageView ivBack = findViewById(R.id.ngc_iv_back);
        TextView tvTitle = findViewById(R.id.ngc_tv_title);
        final ProgressBar titleProgress = findViewById(R.id.ngc_progress);
        webView = findViewById(R.id.ngc_webview);

        // A missing title_name sets null, which displays as empty text.
        tvTitle.setText(intent.getStringExtra("title_name"));
        // The hasExtra checks keep the layout's colors when an extra is absent, since the fallback
        // 0 would mean a transparent color.
        if (intent.hasExtra("title_background")) {
            titleBar.setBackgroundColor(intent.getIntExtra("title_background", 0));
        }
        if (intent.hasExtra("title_text_color")) {
            tvTitle.setTextColor(intent.getIntExtra("title_text_color", 0));
        }
        // 0 means no resource was given, so the layout's own back icon stays.
        if (intent.getIntExtra("title_icon_back", 0) != 0) {
            ivBack.setImageResource(intent.getIntExtra("title_icon_back", 0));
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        // Zoom is enabled only when the int extra equals 1. Pinch zoom then works without the
        // on-screen zoom buttons.
        if (intent.getIntExtra("isCanSupportZoom", 0) == 1) {
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
        }

        // 标题加载条与全局加载框，页面加载完成时关闭
        final boolean titleLoading = intent.getBooleanExtra("title_loading", false);
        // The key is read exactly as spelled, so callers must put the extra under this same name.
        final boolean globalLoading = intent.getBooleanExtra("globle_loading", false);
        titleProgress.setVisibility(titleLoading ? View.VISIBLE : View.GONE);
        if (globalLoading) {
            ProgressUtil.getInstance().showDialog(this);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                titleProgress.setProgress(newProgress);
                // Both indicators close only at 100; a page that stalls below that keeps them up
                // until onDestroy dismisses the dialog.
                if (newProgress == 100) {
                    titleProgress.setVisibility(View.GONE);
                    if (globalLoading) {
                        ProgressUtil.getInstance().dismissDialog();
                    }
                }
            }
        });

        String url = intent.getStringExtra("html_url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // With no base URL the content loads as about:blank, so relative links inside it have
            // nothing to resolve against.
            webView.loadDataWithBaseURL(null, intent.getStringExtra("html_content"), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        // Pages visited inside the WebView are unwound one at a time before the activity closes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses even when globle_loading was off, which covers leaving before the page
        // finished loading.
        ProgressUtil.getInstance().dismissDialog();
        // The WebView is destroyed before super.onDestroy, while the activity still exists.
        webView.destroy();
        super.onDestroy();
    }
}
