/*
 * Robolectric tests that the intents IntentUtils builds open NGC_WebViewActivity correctly. With a
 * URL the page loads that address, and with HTML text and no URL it loads the text as data. setUp
 * sets the title colors through NewsModuleBuilder before any page opens. Each test starts the page
 * from a plain Activity, takes the intent that was started, and builds the page from it, so the
 * page reads exactly that intent's extras.
 */
package com.dordevik.mobile.centaur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevik.mobile.centaur.h5container.ui.NGC_WebViewActivity;
import com.dordevik.mobile.centaur.h5container.webview.BridgeWebView;
import com.dordevik.newsmodle.BaseConfig.NewsModuleBuilder;
import com.dordevik.newsmodle.utils.IntentUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.Drive;

@RunWith(RobolectricTestRunner.class)
public class NGC_WebViewActivityTest {

    /** The screen the page is opened from. */
    private Activity from;

    @Before
    public void setUp() {
        Drive.newProcess();
        // The colors are set before the page is built so the title bar can read them when it is
        // created. The first test checks #ffffff for the title text and #2F62C9 for the bar.
        NewsModuleBuilder.getInstance().setTitleBgColor("#2F62C9").setTitleColor("#ffffff").create();
        from = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void opensTheUrlUnderTheTitleBarItWasGiven() {
        IntentUtils.getInstance().gotoWebViewActivity(from, "https://news.example/detail/1", "新闻详情");
        NGC_WebViewActivity activity = open();

        BridgeWebView webView = activity.findViewById(R.id.ngc_webview);
        assertEquals("https://news.example/detail/1", shadowOf(webView).getLastLoadedUrl());
        TextView title = activity.findViewById(R.id.ngc_tv_title);
        assertEquals("新闻详情", title.getText().toString());
        assertEquals(Color.parseColor("#ffffff"), title.getCurrentTextColor());
        assertEquals(Color.parseColor("#2F62C9"),
                ((ColorDrawable) activity.findViewById(R.id.ngc_rl_title).getBackground()).getColor());
        // The back icon must be created from R.drawable.back_white, checked through the resource
        // id the shadow recorded.
        assertEquals(R.drawable.back_white,
                shadowOf(((ImageView) activity.findViewById(R.id.ngc_iv_back)).getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.ngc_iv_back).performClick();
        // Pressing back must finish the page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensAnHtmlTextWhenThereIsNoUrl() {
        IntentUtils.getInstance().gotoWebViewActivityWithContent(from, "<p>协议正文</p>", "用户协议");
        NGC_WebViewActivity activity = open();

        BridgeWebView webView = activity.findViewById(R.id.ngc_webview);
        // getLastLoadDataWithBaseURL records loadDataWithBaseURL calls, so this checks that the
        // HTML was passed to that call.
        assertEquals("<p>协议正文</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.ngc_tv_title)).getText().toString());
    }

    /** The page IntentUtils started. */
    private NGC_WebViewActivity open() {
        // Robolectric does not launch started activities by itself, so the page is built here from
        // the recorded intent and set up until it is resumed.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(NGC_WebViewActivity.class, intent).setup().get();
    }
}
