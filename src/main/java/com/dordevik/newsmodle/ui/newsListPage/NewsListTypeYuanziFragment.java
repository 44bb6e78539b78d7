/*
 * Shows a paged list of items that a NewsListPresenter fetches for the tab's categoryId, acting as
 * the view that receives the presenter's results. Every request goes through
 * getNewsTypeYuanzhiList with the current page and a page size of 20, and the answer returns
 * through getListTypeYuanzhiDataSuccess or getListTypeYuanzhiDataFail. curPage and total are the
 * shared paging state: refresh and empty-view taps reset curPage to 1, load-more advances it while
 * it is below total, and a failure steps it back. Page 1 replaces the adapter's data and later
 * pages append to it.
 */
package com.dordevik.newsmodle.ui.newsListPage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordevik.basecommonlib.base.BaseFragment;
import com.dordevik.basecommonlib.utils.ToastUtil;
import com.dordevik.newsmodle.R;
import com.dordevik.newsmodle.bean.Constants;
import com.dordevik.newsmodle.bean.NewsListBean;
import com.dordevik.newsmodle.bean.NewsListTypeyuanzhiBean;
import com.dordevik.newsmodle.databinding.FragmentNewslistBinding;
import com.dordevik.newsmodle.ui.newsListPage.adapter.NewsListTypeYuanzhiAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsListTypeYuanziFragment extends BaseFragment<NewsListPresenter> implements NewsListContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final int pageSize = 20;

    private String categoryId;
    private String title;
    private String sortType;

    /**
     * Holds totalPage from the last successful response, or 0 if that response was null.
     */
    private int total;//当前获取的分页全部数量
    FragmentNewslistBinding binding;
    /**
     * One-based; it names the page most recently requested.
     */
    private int curPage = 1;//当前页面

    private NewsListTypeYuanzhiAdapter adapter;
    private List<NewsListTypeyuanzhiBean.DataBean> mData = new ArrayList<>();

    @Override
    protected NewsListPresenter initPresenter() {
        return new NewsListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newslist;
    }

    @Override
    protected void initView() {
        binding = creatDataBiding();
        if (getArguments() != null) {
            categoryId = getArguments().getString("NEWS_LIST_TAB_ID");
            title = getArguments().getString("NEWS_LIST_TAB_NAME");
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new NewsListTypeYuanzhiAdapter(mData);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        binding.llNoData.setOnClickListener(this);
        binding.recyclerView.setOnRefreshListener(this);
        binding.recyclerView.setOnLoadListener(this);
        binding.recyclerView.setOnItemClickListener(null);
    }

    @Override
    protected void initData() {
        initDatas();
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    //获取数据的接口方法
    private void initDatas() {
        // String.valueOf on a null categoryId produces the text "null", which is what the request
        // then carries when no tab id was passed.
        presenter.getNewsTypeYuanzhiList(curPage, pageSize, null, String.valueOf(categoryId), Constants.SortType);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_no_data) {
            // Tapping the empty view retries from the first page.
            curPage = 1;
            presenter.getNewsTypeYuanzhiList(curPage, pageSize, null, String.valueOf(categoryId), Constants.SortType);
        } else if (id == R.id.btn_search) {
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always reloads page 1, so the success callback replaces the list instead of
        // appending.
        curPage = 1;
        presenter.getNewsTypeYuanzhiList(curPage, pageSize, null, String.valueOf(categoryId), Constants.SortType);
    }

    @Override
    public void onLoadMoreRequested() {
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 50 ms after the request. For example, with total 3, curPage 3 ends
                // load-more, while curPage 2 moves to 3 and requests that page.
                if (curPage >= total) adapter.loadMoreEnd();
                else {
                    ++curPage;
                    presenter.getNewsTypeYuanzhiList(curPage, pageSize, null, String.valueOf(categoryId), Constants.SortType);
                }
            }
        }, 50);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getListDataSuccess(NewsListBean newsListBean) {

    }

    @Override
    public void getListDataFail(String message) {

    }

    //当前页为最后一页时，直接结束加载更多
    @Override
    public void getListTypeYuanzhiDataSuccess(NewsListTypeyuanzhiBean newsList) {
        // total is set before the checks below, so a null response yields 0 and the empty view is
        // shown.
        total = newsList == null ? 0 : newsList.totalPage;
        binding.recyclerView.refreshComplete();
        if (newsList == null || total == 0) {
            binding.llNoData.setVisibility(View.VISIBLE);
        } else {
            // On page 1 the list is replaced, including after a refresh; later pages are appended
            // to what is shown.
            if (curPage == 1) adapter.setNewData(newsList.data);
            else adapter.addData(newsList.data);
            binding.llNoData.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
        // For example, with totalPage 1 on the first page, load-more ends at once; otherwise it is
        // reset so the next scroll can ask for more.
        if (curPage == total) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void getListTypeYuanzhiDataFail(String message) {
        // The empty-state view is clickable and reloads page 1 through onClick. The spinner stops,
        // and the page that failed is not counted as loaded.
        binding.llNoData.setVisibility(View.VISIBLE);
        ToastUtil.setToast(message);
        binding.recyclerView.loadFail();
        // For example, if page 3 fails, curPage drops to 2, so the next load-more asks for page 3
        // again; page 1 is never lowered to 0.
        if (curPage > 1) --curPage;
    }
}
