package com.dordevik.mobile.centaur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.dordevik.mobile.centaur.h5container.ui.NGC_WebViewActivity;
import com.dordevik.mobile.centaur.h5container.webview.BridgeWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.Drive;

@RunWith(RobolectricTestRunner.class)
public class NGC_WebViewActivityTest {

    @Before
    public void setUp() {
        Drive.newProcess();
    }

    @Test
    public void opensTheUrlUnderTheTitleBarItWasGiven() {
        Intent intent = intent("新闻详情").putExtra("html_url", "https://news.example/detail/1");
        NGC_WebViewActivity activity = Robolectric.buildActivity(NGC_WebViewActivity.class, intent).setup().get();

        BridgeWebView webView = activity.findViewById(R.id.ngc_webview);
        assertEquals("https://news.example/detail/1", shadowOf(webView).getLastLoadedUrl());
        TextView title = activity.findViewById(R.id.ngc_tv_title);
        assertEquals("新闻详情", title.getText().toString());
        assertEquals(Color.parseColor("#ffffff"), title.getCurrentTextColor());
        assertEquals(Color.parseColor("#2F62C9"),
                ((ColorDrawable) activity.findViewById(R.id.ngc_rl_title).getBackground()).getColor());
        assertEquals(R.drawable.yz_progress,
                shadowOf(((android.widget.ImageView) activity.findViewById(R.id.ngc_iv_back)).getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.ngc_iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensAnHtmlTextWhenThereIsNoUrl() {
        Intent intent = intent("用户协议").putExtra("html_content", "<p>协议正文</p>");
        NGC_WebViewActivity activity = Robolectric.buildActivity(NGC_WebViewActivity.class, intent).setup().get();

        BridgeWebView webView = activity.findViewById(R.id.ngc_webview);
        assertEquals("<p>协议正文</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.ngc_tv_title)).getText().toString());
    }

    /** The extras newsmodle's IntentUtils puts. */
    private static Intent intent(String title) {
        return new Intent(RuntimeEnvironment.getApplication(), NGC_WebViewActivity.class)
                .putExtra("title_name", title)
                .putExtra("isCanSupportZoom", 1)
                .putExtra("title_loading", true)
                .putExtra("globle_loading", true)
                .putExtra("title_background", Color.parseColor("#2F62C9"))
                .putExtra("title_text_color", Color.parseColor("#ffffff"))
                .putExtra("title_icon_back", R.drawable.yz_progress);
    }
}
