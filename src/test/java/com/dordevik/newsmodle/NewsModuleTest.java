/*
 * Drives the news module inside its host activity, NewsHost, which setUp starts before each test.
 * The news page builds one tab per category from the stub, and each category page pages through
 * its list and reloads on pull. The tests also cover the detail web page, search, the category
 * screen, and fragments and adapters set up on their own. tabs() reads the tab labels from the
 * screen and names() reads the category names from the stub, so the two can be compared. Tests
 * that change the stub's categories, component or outage put them back in finally.
 */
package com.dordevik.newsmodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dordevik.basecommonlib.utils.SpUtils;
import com.dordevik.mobile.centaur.h5container.ui.NGC_WebViewActivity;
import com.dordevik.newsmodle.bean.NewsListBean;
import com.dordevik.newsmodle.ui.adapter.NewsListContentAdapter;
import com.dordevik.newsmodle.ui.newsListPage.NewsListNewFragment;
import com.dordevik.newsmodle.ui.newsListPage.NewsListTypeYuanziFragment;
import com.dordevik.newsmodle.ui.newsListPage.adapter.FragmentAdapter;
import com.dordevik.newsmodle.ui.searchPage.SearchAdapter;
import com.dordevik.newsmodle.weight.recyclerview.RcRefreshView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.Drive;
import stub.NewsHost;

/**
 * The news module as its example host shows it, against the stub server, driven as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsModuleTest {

    @Before
    public void setUp() {
        Drive.start(NewsHost.class);
    }

    @Test
    public void newsPageShowsTheConfiguredTitleAndOneTabPerCategory() {
        assertEquals("元知新闻", Drive.text("tv_news_title"));
        assertEquals(View.VISIBLE, Drive.find("btn_search", 1).getVisibility());
        // There is one tab per category, in the stub's order.
        assertEquals(names(), tabs());
    }

    @Test
    public void categoryPageListsItsPagesPullsToRefreshAndEndsAtTheLastPage() throws Exception {
        RecyclerView list = list();
        // The first page holds 20 rows, and the first row is the first item of the first category.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("推动高质量发展取得新成效", Drive.text("tv_item_title"));

        // 45 news in 要闻: pages of 20, 20 and 5, then no more.
        int[] counts = {40, 45, 45};
        // Each scroll to the end loads the next page, and the third scroll finds no more, so the
        // count stays at 45.
        for (int count : counts) {
            Drive.act("scroll recyclerView");
            assertEquals(count, list.getAdapter().getItemCount());
        }

        // Pulling to refresh reloads from the first page, so the list drops back to 20.
        Drive.act("pull layout_info");
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void rowOpensTheWebPageOfItsUrlUnderTheDetailTitle() throws Exception {
        Drive.act("tap ll_item__big");

        NGC_WebViewActivity page = (NGC_WebViewActivity) Drive.top();
        assertEquals("https://news.example/detail/1", page.getIntent().getStringExtra("html_url"));
        assertEquals("https://news.example/detail/1",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.ngc_webview)).getLastLoadedUrl());
        // The detail page shows its own title rather than the row's.
        assertEquals("新闻详情", ((TextView) page.findViewById(R.id.ngc_tv_title)).getText().toString());
    }

    @Test
    public void pageThatFailsShowsTheToastAndTheNoDataView() throws Exception {
        // Index 2 is the third category. It is removed from the stub only, so its tab stays on
        // screen but the server no longer finds it when the tab is tapped and pulled.
        JsonElement science = Drive.server().news.categories.remove(2);
        try {
            Drive.act("tap 科技");
            Drive.pull("layout_info");
        } finally {
            Drive.server().news.categories.add(science);
        }

        assertEquals("栏目不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, Drive.find("ll_no_data", 1).getVisibility());
        // The failure also stops the refresh spinner and shows the no-data view.
        assertFalse(((SwipeRefreshLayout) Drive.find("layout_info", 1)).isRefreshing());
    }

    @Test
    public void searchThatFailsShowsTheToastAndStopsTheSpinner() throws Exception {
        Drive.act("tap btn_search");
        Drive.act("type et_content 发展");
        Drive.act("tap title_tv_right");
        // The outage is set after the first search, so only the pulled reload fails.
        Drive.server().news.newsOutage = "网络不可用";
        try {
            Drive.pull("recyclerView");
        } finally {
            Drive.server().news.newsOutage = null;
        }

        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(((SwipeRefreshLayout) Drive.find("swipe_layout", 1)).isRefreshing());
    }

    @Test
    public void searchListsTheMatchesPageByPageAndNoMatchShowsTheNoDataView() throws Exception {
        Drive.act("tap btn_search");
        // The category of the page shown first.
        assertEquals(1, Drive.top().getIntent().getIntExtra("mCategoryId", 0));
        Drive.act("type et_content 火星");
        Drive.act("tap title_tv_right");
        // A keyword no title holds gives the no-data view.
        assertEquals(View.VISIBLE, Drive.find("ll_no_data", 1).getVisibility());

        Drive.act("type et_content 发展");
        Drive.act("tap title_tv_right");
        RecyclerView list = (RecyclerView) Drive.find("recyclerView", 1);
        assertEquals(20, list.getAdapter().getItemCount());
        Drive.act("scroll recyclerView");
        // 21 titles hold the keyword: the second page has the last.
        assertEquals(21, list.getAdapter().getItemCount());
        // Every row of both pages holds the keyword.
        for (NewsListBean.DataBean row : ((SearchAdapter) list.getAdapter()).getData()) {
            assertTrue(row.title, row.title.contains("发展"));
        }
        assertEquals(View.GONE, Drive.top().findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void categoryScreenPicksATabAndSortsTheTabsByDrag() throws Exception {
        Drive.act("tap btn_category");
        Drive.act("tap 科技");
        // Tapping the third category on the category screen moves the pager to index 2.
        assertEquals(2, ((ViewPager) Drive.find("view_pager", 1)).getCurrentItem());

        Drive.act("tap btn_category");
        Drive.act("tap 排序");
        // The drag reorders the categories, and "完成" saves the order, which the tabs then follow.
        Drive.act("drag layout_info 2 4");
        Drive.act("tap 完成");
        Drive.act("back");

        assertEquals(NewsHost.class, Drive.top().getClass());
        assertEquals(Arrays.asList("经济", "科技", "要闻"), tabs());
        // The first tab now belongs to another category, and its list's first row is asserted.
        assertEquals("一季度经济运行开局良好", Drive.text("tv_item_title"));
    }

    @Test
    public void newsPageWhoseViewIsBuiltAgainStillFollowsTheCategoryScreen() throws Exception {
        FragmentManager manager = ((NewsHost) Drive.top()).getSupportFragmentManager();
        Fragment news = manager.findFragmentById(android.R.id.content);
        // Detaching and attaching the news fragment destroys and builds its view again while the
        // fragment itself stays.
        manager.beginTransaction().detach(news).commitNow();
        manager.beginTransaction().attach(news).commitNow();
        // settle lets the rebuilt view finish its layout before the category screen is used.
        Drive.settle();

        Drive.act("tap btn_category");
        Drive.act("tap 科技");
        assertEquals(2, ((ViewPager) Drive.find("view_pager", 1)).getCurrentItem());
    }

    @Test
    public void pagerShowsThePagesSetInPlaceOfItsOwn() {
        List<Fragment> pages = new ArrayList<>();
        for (JsonElement category : Drive.server().news.categories) {
            Bundle arguments = new Bundle();
            // Each page gets its category id under NEWS_LIST_TAB_ID, as the news page's own pages
            // would.
            arguments.putString("NEWS_LIST_TAB_ID", category.getAsJsonObject().get("id").getAsString());
            pages.add(new NewsListTypeYuanziFragment());
            pages.get(pages.size() - 1).setArguments(arguments);
        }
        ((FragmentAdapter) ((ViewPager) Drive.find("view_pager", 1)).getAdapter()).setFragments(pages);
        Drive.settle();

        // The first of the new pages is the one on screen.
        assertTrue(pages.get(0).getView().isShown());
    }

    @Test
    public void newsPageWithoutTabsOrCategoriesShowsNoPage() {
        JsonObject component = Drive.server().news.component;
        JsonElement modules = component.get("modularr");
        JsonArray categories = Drive.server().news.categories;
        // deepCopy keeps the categories apart from the stub's array, which is emptied below and
        // refilled in finally.
        JsonArray all = categories.deepCopy();
        // modularr is set to ["1"], and with no categories left the news page has nothing to build
        // pages from.
        component.add("modularr", new JsonParser().parse("[\"1\"]"));
        while (categories.size() > 0) {
            categories.remove(0);
        }
        try {
            // A first start: no categories kept from an earlier one.
            SpUtils.put("CONFIG_CATEGORYBEAN", null);
            Drive.start(NewsHost.class);
        } finally {
            component.add("modularr", modules);
            categories.addAll(all);
        }

        // The pager's adapter ends up with no pages.
        assertEquals(0, ((ViewPager) Drive.find("view_pager", 1)).getAdapter().getCount());
    }

    @Test
    public void sampleListShowsItsTenGroupsOnce() {
        // The sample fragment replaces the news page in the content frame.
        NewsListNewFragment sample = new NewsListNewFragment();
        ((NewsHost) Drive.top()).getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, sample).commitNow();
        Drive.settle();

        // The sample list ends up with its ten groups, which shows it was not filled twice.
        assertEquals(10, ((RcRefreshView) sample.getView().findViewById(R.id.rv_news)).getAdapter().getData().size());
    }

    @Test
    public void innerRowUsedAgainForABlankTitleKeepsNoOldTitle() {
        NewsListBean.DataBean titled = new NewsListBean.DataBean();
        titled.title = "消费市场持续回暖";
        NewsListBean.DataBean blank = new NewsListBean.DataBean();
        blank.title = " ";
        NewsListContentAdapter adapter = new NewsListContentAdapter(Drive.top(), Arrays.asList(titled, blank));
        ListView list = new ListView(Drive.top());
        // The row built for the titled item is passed back as the reused view for the blank item.
        View row = adapter.getView(0, null, list);

        // A title of one space shows as empty, so the old title does not stay on the reused row.
        assertEquals("", ((TextView) adapter.getView(1, row, list).findViewById(R.id.tv_second_title)).getText().toString());
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (JsonElement category : Drive.server().news.categories) {
            names.add(category.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    private static List<String> tabs() {
        // The first child of layout_tabs holds one TextView per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) Drive.find("layout_tabs", 1)).getChildAt(0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            texts.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** The list of the category page on screen. */
    private static RecyclerView list() {
        // The RecyclerView of the category page on screen.
        return ((RcRefreshView) Drive.find("recyclerView", 1)).getRecyclerView();
    }
}
