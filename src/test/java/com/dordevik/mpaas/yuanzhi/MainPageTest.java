/*
 * Drives the main page after login: the privacy notice, the three tabs, the home web page's bridge
 * calls, the news list, the Mine tab, cache clearing, logout and the update check. enter()
 * confirms the notice only when SpUtils still holds isFirstInstall as 0, so each test works
 * whether or not an earlier test confirmed it. Bridge calls are sent with Drive's "page" lines,
 * and call() reads the page's answer as the last JavaScript the home WebView evaluated. Tests that
 * change the stub's news or release data restore it in finally.
 */
package com.dordevik.mpaas.yuanzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordevik.basecommonlib.utils.SpUtils;
import com.dordevik.mobile.centaur.h5container.ui.NGC_WebViewActivity;
import com.dordevik.mobile.centaur.h5container.webview.BridgeWebView;
import com.dordevik.mpaas.yuanzhi.Login.ui.Main.AboutActivity;
import com.dordevik.mpaas.yuanzhi.Login.ui.Main.MainActivity;
import com.dordevik.mpaas.yuanzhi.Login.ui.Main.NewsFragment;
import com.dordevik.mpaas.yuanzhi.Login.ui.Signup.SingupAgreementActivity;
import com.dordevik.mpaas.yuanzhi.Login.ui.changepw.ChangePwActivity;
import com.dordevik.mpaas.yuanzhi.Login.ui.feedback.FeedBackActivity;
import com.dordevik.mpaas.yuanzhi.Login.ui.login.LoginActivity;
import com.dordevik.newsmodle.weight.recyclerview.RcRefreshView;
import com.torrozo.core.runtime.app.update.ui.DialogVersionUpdate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.Drive;
import stub.StubServer;

/**
 * The main page from the app's start (login, then the main page), against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    private final StubServer server = Drive.server();

    @Test
    public void thePrivacyNoticeLinksTheAgreementsAndIsNotShownAgainOnceConfirmed() throws Exception {
        // With the notice not yet confirmed, the dialog opens over the main page right after
        // login.
        login();
        assertEquals("个人信息保护指引", Drive.text("tv_dialog_notice_tile"));
        Drive.act("tap 《用户协议》");
        assertAgreementPage("数据中国App用户协议", R.string.str_signup_agreement);
        Drive.act("back");
        Drive.act("tap 《隐私政策》");
        assertAgreementPage("数据中国隐私政策", R.string.str_signup_agreement_private);
        Drive.act("back");
        Drive.act("tap bt_notice_confirm");
        // Confirming closes the dialog; the second login below then lands on the main page with
        // the home tab and no notice.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        login();
        assertTrue(Drive.top() instanceof MainActivity);
        assertEquals("首页", Drive.text("rbtn_home"));
    }

    @Test
    public void cancellingThePrivacyNoticeClosesTheApp() throws Exception {
        login();
        // Cancelling the notice finishes every activity, so nothing is left on top.
        Drive.act("tap bt_notice_cancle");
        assertNull(Drive.top());
    }

    @Test
    public void theTabsSwitchByTapAndByTheHomePage() throws Exception {
        enter();
        BridgeWebView home = home();
        Drive.act("tap rbtn_message");
        assertEquals("新闻", Drive.text("tv_news_title"));
        Drive.act("tap rbtn_mine");
        assertEquals("我的", Drive.text("tv_title"));
        Drive.act("tap rbtn_home");
        assertTrue(home.isShown());

        // isShowTabbar 0 hides the tab bar and 1 shows it again.
        call("isShowTabbar", "{\"isShowTabbar\":0}");
        assertEquals(View.GONE, Drive.top().findViewById(R.id.signup_radiogroup).getVisibility());
        call("isShowTabbar", "{\"isShowTabbar\":1}");
        assertEquals(View.VISIBLE, Drive.top().findViewById(R.id.signup_radiogroup).getVisibility());
        // switchTabbarIndex numbers the tabs from 1: 3 gives the news tab, 4 gives Mine and 1
        // gives home.
        call("switchTabbarIndex", "{\"switchTabbarIndex\":3}");
        assertEquals("新闻", Drive.text("tv_news_title"));
        call("switchTabbarIndex", "{\"switchTabbarIndex\":4}");
        assertEquals("我的", Drive.text("tv_title"));
        call("switchTabbarIndex", "{\"switchTabbarIndex\":1}");
        assertTrue(home.isShown());
    }

    @Test
    public void aRecreatedMainPageKeepsItsThreeTabsAndTheOneShown() throws Exception {
        enter();
        // A separate MainActivity is built directly, so the test holds its controller for
        // recreate.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rbtn_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The views are looked up on the recreated activity. fl_signup holds one child per tab:
        // child 0 is home and child 2 is Mine.
        ViewGroup tabs = main.recreate().get().findViewById(R.id.fl_signup);
        assertEquals(3, tabs.getChildCount());
        assertEquals(View.GONE, tabs.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, tabs.getChildAt(2).getVisibility());
        // The click goes to the recreated activity, whose tab views are the ones held in tabs.
        main.get().findViewById(R.id.rbtn_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tabs.getChildAt(0).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(2).getVisibility());
    }

    @Test
    public void backWalksTheHomePagesHistoryBeforeLeaving() throws Exception {
        enter();
        BridgeWebView home = home();
        Drive.act("page go https://data.stats.gov.cn/yuanzhidist/#/detail");
        // After the home page has moved once, back calls goBack on the web view and the main page
        // stays.
        Drive.act("back");
        assertEquals(1, shadowOf(home).getGoBackInvocations());
        assertTrue(Drive.top() instanceof MainActivity);
        // With no page history left to walk, back leaves the app.
        Drive.act("back");
        assertNull(Drive.top());
    }

    @Test
    public void theHomePageGetsTheUserFromTheBridge() throws Exception {
        enter();
        BridgeWebView home = home();
        // The home page loads its start address, and the user agent ends with the app's own
        // suffix.
        assertEquals("https://data.stats.gov.cn/yuanzhidist/#/", shadowOf(home).getLastLoadedUrl());
        assertTrue(home.getSettings().getUserAgentString().endsWith("dordevik/1.0.0 NGC/1.0"));

        // Replies are numbered in the order of calls, cb1 then cb2, and reply() builds the
        // expected script with the data quoted as a JSON string.
        assertEquals(reply("cb1", "{\"regType\":\"phone\"}"), call("getYZUserRegType", ""));
        assertEquals(reply("cb2", "{\"userID\":" + server.accounts.userId("13800000000") + "}"), call("getYZUserID", ""));
    }

    @Test
    public void theHomePageGetsTheLocationOnlyWithLocationOnAndPermission() throws Exception {
        enter();
        Drive.act("location off");
        // With location off, the page gets no reply, so call() returns "", and the app shows a
        // toast.
        assertEquals("", call("getLocation", ""));
        assertEquals("定位开关未打开", ShadowToast.getTextOfLatestToast());

        Drive.act("location on");
        call("getLocation", "");
        // Denying the permission request shows a toast instead of a reply.
        Drive.act("deny");
        assertEquals("拒绝定位权限，无法获得定位", ShadowToast.getTextOfLatestToast());

        call("getLocation", "");
        Drive.act("allow");
        // Drive's "fix" line supplies latitude, longitude and address for the pending request, so
        // the third getLocation call is answered as cb3.
        Drive.act("fix 39.91 116.41 北京市东城区王府井大街1号");
        String answer = shadowOf(home()).getLastEvaluatedJavascript();
        // The data is quoted as a string inside the script, so its keys appear with escaped
        // quotes.
        assertTrue(answer, answer.startsWith("YZBridge._reply(\"cb3\",") && answer.contains("北京市东城区王府井大街1号")
                && answer.contains("\\\"latitude\\\":39.91"));
    }

    @Test
    public void theNewsTabListsTheNewsAndOpensOne() throws Exception {
        enter();
        Drive.act("tap rbtn_message");
        // RcRefreshView wraps the RecyclerView that holds the rows.
        RecyclerView list = ((RcRefreshView) Drive.find("recyclerView", 1)).getRecyclerView();
        // There is one row per news item in the stub's list.
        assertEquals(server.news.appNews.size(), list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("2024-06-01 09:30", text(first, R.id.tv_item_from_time));
        assertEquals("推动高质量发展取得新成效", text(first, R.id.tv_item_title));
        assertEquals("来源：新华社", text(first, R.id.tv_item_from));
        assertEquals("各地各部门抓好落实。", text(first, R.id.tv_item_content));
        // The first row shows its content and the top background; the second row below hides both.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_item_top_bg).getVisibility());
        list.scrollToPosition(1);
        // settle lets the scroll lay out, so a view holder exists for position 1.
        Drive.settle();
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, second.findViewById(R.id.tv_item_content).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.iv_item_top_bg).getVisibility());

        // Counting the earlier list loads lets the pull be checked as exactly one more request.
        int loads = Collections.frequency(server.requests, "GET /yuanzhidata/appnews/newlist");
        Drive.pull("layout_info");
        assertEquals(loads + 1, Collections.frequency(server.requests, "GET /yuanzhidata/appnews/newlist"));

        // Tapping the first row opens the web view activity with the row's address in the html_url
        // extra and the title asserted below.
        Drive.act("tap ll_item__big");
        assertTrue(Drive.top() instanceof NGC_WebViewActivity);
        assertEquals("https://news.example/detail/1", Drive.top().getIntent().getStringExtra("html_url"));
        assertEquals("消息", Drive.text("ngc_tv_title"));
    }

    @Test
    public void theNewsTabShowsNoDataForAnEmptyListAndTheMessageOfAFailure() throws Exception {
        // The stub's list is copied so that finally can restore it for later tests.
        List<Map<String, Object>> news = new ArrayList<>(server.news.appNews);
        try {
            server.news.appNews.clear();
            enter();
            Drive.act("tap rbtn_message");
            assertTrue(Drive.find("ll_no_data", 1).isShown());

            // Once an outage message is set, entering again turns that message into the toast.
            server.news.appNewsOutage = "新闻服务维护中";
            enter();
            assertEquals("新闻服务维护中", ShadowToast.getTextOfLatestToast());
        } finally {
            server.news.appNews.addAll(news);
            server.news.appNewsOutage = null;
        }
    }

    @Test
    public void theMineTabShowsTheUserAndOpensItsEntries() throws Exception {
        enter();
        Drive.act("tap rbtn_mine");
        // A phone number keeps its first three and last four digits: 13800000000 shows as
        // 138****0000.
        assertEquals("138****0000", Drive.text("tv_username"));
        assertEquals("手机号：138****0000", Drive.text("tv_tele"));
        open("tv_change_pw", ChangePwActivity.class);
        open("tv_reback", FeedBackActivity.class);
        open("tv_about", AboutActivity.class);
        Drive.act("tap tv_argreement01");
        assertAgreementPage("数据中国App用户协议", R.string.str_signup_agreement);
        Drive.act("back");
        Drive.act("tap tv_argreement02");
        assertAgreementPage("数据中国隐私政策", R.string.str_signup_agreement_private);
    }

    @Test
    public void theMineTabShowsAShortEmailAccount() throws Exception {
        server.accounts.addAccount(null, "a@b.cn", "abcdef");
        Drive.start(LoginActivity.class);
        // Setting isFirstInstall to 1 skips the privacy notice, so the login lands straight on the
        // main page.
        SpUtils.put("isFirstInstall", 1);
        Drive.act("type et_login_name a@b.cn");
        Drive.act("type et_login_pw abcdef");
        Drive.act("tap bt_login");
        Drive.act("tap rbtn_mine");
        assertEquals("a@b****", Drive.text("tv_username"));
        assertEquals("邮箱：a@b****", Drive.text("tv_tele"));
    }

    @Test
    public void theNewsPageGrantsTheLocationToItsOwnOriginOnly() throws Exception {
        enter();
        // A NewsFragment is added to the tab container directly so that its WebChromeClient can be
        // reached.
        NewsFragment news = new NewsFragment();
        ((MainActivity) Drive.top()).getSupportFragmentManager().beginTransaction().add(R.id.fl_signup, news).commitNow();
        WebChromeClient client = shadowOf((WebView) news.getView().findViewById(R.id.news_webview)).getWebChromeClient();
        final List<String> granted = new ArrayList<>();
        GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                granted.add(origin + " " + allow + " " + retain);
            }
        };
        client.onGeolocationPermissionsShowPrompt("https://datahub.example", callback);
        client.onGeolocationPermissionsShowPrompt("https://other.example", callback);
        // The prompt for its own origin is allowed without being kept, and any other origin is
        // refused.
        assertEquals(Arrays.asList("https://datahub.example true false", "https://other.example false false"), granted);
    }

    @Test
    public void clearCacheAndLogOutAskFirstAndACancelledDialogIsNotReused() throws Exception {
        enter();
        File cached = new File(Drive.top().getCacheDir(), "page.cache");
        // Writes an 8 KB file into the cache directory so that clearing has something to remove.
        Files.write(cached.toPath(), new byte[8 * 1024]);
        Drive.act("tap rbtn_mine");
        Drive.act("tap rl_clear");
        assertEquals("清除缓存", Drive.text("tv_dialog_twobt_tile"));
        // Back closes the clear-cache dialog without clearing, so the file is still there.
        Drive.act("back");
        assertTrue(cached.exists());

        // Log out's dialog, not the cancelled one.
        Drive.act("tap tv_quit_login");
        assertEquals("退出登录", Drive.text("tv_dialog_twobt_tile"));
        // Cancelling the logout dialog and tapping clear again must show the clear-cache dialog,
        // whose confirm then deletes the file and shows "0K".
        Drive.act("tap bt_twobt_cancle");
        Drive.act("tap rl_clear");
        Drive.act("tap bt_twobt_confirm");
        assertFalse(cached.exists());
        assertEquals("0K", Drive.text("tv_clear_count"));

        Drive.act("tap tv_quit_login");
        // Confirming logout opens LoginActivity and empties the saved token; back then leaves no
        // activity, because the main page finished too.
        Drive.act("tap bt_twobt_confirm");
        assertTrue(Drive.top() instanceof LoginActivity);
        assertEquals("", SpUtils.get("token", ""));
        Drive.act("back");
        assertNull("the main page is closed", Drive.top());
    }

    @Test
    public void theUpdateCheckAtStartShowsANewerVersionOnly() throws Exception {
        // Each start of LoginActivity checks for an update once, and a release that is not newer
        // shows no update dialog.
        int checks = server.update.checks.size();
        Drive.start(LoginActivity.class);
        assertEquals(checks + 1, server.update.checks.size());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogVersionUpdate);

        try {
            // A newer release makes the next start show the update dialog with its title; finally
            // restores the release the other tests expect.
            server.update.release("1.1.0", "发现新版本", false);
            Drive.start(LoginActivity.class);
            assertEquals("发现新版本", Drive.text("tv_title"));
        } finally {
            server.update.release("1.0.0", "", false);
        }
    }

    /** Starts the app and logs in with the account the stub server knows. */
    private static void login() throws Exception {
        Drive.start(LoginActivity.class);
        logIn();
    }

    private static void logIn() throws Exception {
        Drive.act("type et_login_name 13800000000");
        Drive.act("type et_login_pw 123456");
        Drive.act("tap bt_login");
    }

    /** Starts the app, logs in and confirms the privacy notice the first time. */
    private static void enter() throws Exception {
        Drive.start(LoginActivity.class);
        // Read before logging in: 0 means the privacy notice will appear and must be confirmed.
        boolean first = (int) SpUtils.get("isFirstInstall", 0) == 0;
        logIn();
        if (first) {
            Drive.act("tap bt_notice_confirm");
        }
    }

    /** The home page (Robolectric has no web engine, so it has no size for Drive.find). */
    private static BridgeWebView home() {
        return (BridgeWebView) Drive.top().findViewById(R.id.home_webview);
    }

    /** A call from the home page, as the bridge's script makes it; what the page got back, if anything. */
    private static String call(String handler, String data) throws Exception {
        // trim drops the trailing space when data is empty, so "page getLocation " becomes "page
        // getLocation".
        Drive.act(("page " + handler + " " + data).trim());
        String last = shadowOf(home()).getLastEvaluatedJavascript();
        // A page that evaluated no script gives "", which is what the no-reply checks compare
        // with.
        return last == null ? "" : last;
    }

    private static String reply(String id, String data) {
        // JSONObject.quote wraps the data in quotes and escapes it, as the bridge's reply script
        // carries it.
        return "YZBridge._reply(\"" + id + "\"," + JSONObject.quote(data) + ")";
    }

    private static void assertAgreementPage(String title, int text) {
        assertTrue(Drive.top() instanceof SingupAgreementActivity);
        assertEquals(title, Drive.text("title_tv_content"));
        assertEquals(RuntimeEnvironment.getApplication().getString(text), Drive.text("tv_argreement"));
    }

    private static void open(String entry, Class<? extends Activity> page) throws Exception {
        Drive.act("tap " + entry);
        // isInstance also accepts a subclass of the expected page.
        assertTrue(page.isInstance(Drive.top()));
        Drive.act("back");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
