/*
 * Shows one category's news as a paged list, with the category id and name taken from the fragment
 * arguments. Page 1 is requested on start, and pull-to-refresh and the empty-view retry both reset
 * to page 1. Load-more asks for the next page until curPage reaches the server's totalPage. Page 1
 * results replace the adapter data; later pages are appended.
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
import com.dordevik.newsmodle.ui.newsListPage.adapter.NewsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseFragment<NewsListPresenter> implements NewsListContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

   FragmentNewslistBinding binding;
    /**
     * Page count from the last response's totalPage, or 0 when the bean was null.
     */
    private int total;
    private static final int pageSize = 20;
    /**
     * 1-based number of the last page requested. It is lowered on failure so the next load-more
     * asks for the same page again.
     */
    private int curPage = 1;
    private NewsListAdapter adapter;
    /**
     * Backing list for NewsListAdapter; each element is a list of items.
     */
    private List<List<NewsListBean.DataBean>> mData = new ArrayList<>();
    private String categoryId, title, sortType;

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
            // Both are empty strings when NewsFragment hides the tabs. Without arguments
            // categoryId stays null, and String.valueOf then sends the text "null".
            categoryId = getArguments().getString("NEWS_LIST_TAB_ID");
            title = getArguments().getString("NEWS_LIST_TAB_NAME");
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);//线性
        manager.setOrientation(LinearLayoutManager.VERTICAL);//默认为竖直
        binding.recyclerView.setLayoutManager(manager);
        adapter =new NewsListAdapter(mData);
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

    private void initDatas() {
        presenter.getNewsList(curPage, pageSize, null,String.valueOf(categoryId),Constants.SortType);
    }



    /**
     * Never returns null; a missing title becomes an empty string.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_no_data) {
            curPage = 1;
            presenter.getNewsList(curPage, pageSize, null, String.valueOf(categoryId),Constants.SortType );
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh() {
        curPage = 1;
        presenter.getNewsList(curPage, pageSize, null, String.valueOf(categoryId),Constants.SortType );
    }

    @Override
    public void onLoadMoreRequested() {
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with total 3, pages 2 and 3 are requested in turn, and at curPage 3 the
                // list is marked as ended without a request.
                if (curPage >= total) {
                    adapter.loadMoreEnd();
                } else {
                    curPage++;
                    presenter.getNewsList(curPage, pageSize, null, String.valueOf(categoryId),Constants.SortType);
                }
            }
        }, 50);
    }

    @Override
    public void getListDataSuccess(NewsListBean bean) {
        // A null bean counts as zero pages, so it takes the empty-view branch below.
        total = bean == null ? 0 : bean.totalPage;
        binding.recyclerView.refreshComplete();
             if (bean == null || total == 0) {
                binding.llNoData.setVisibility(View.VISIBLE);
            } else {
                  // Page 1 comes from start, refresh or retry and replaces the list; any higher
                  // page adds to it.
                  if(curPage==1){
                      adapter. setNewData(bean.data);
                  }else{
                      adapter.addData(bean.data);
                  }
                binding.llNoData.setVisibility(View.GONE);
                 adapter.notifyDataSetChanged();
            }
        // Example: with total 0 and curPage 1 the pages differ, so loading is only completed.
        // loadMoreEnd(false) keeps the end-of-list footer visible.
        if (curPage == total) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void getListTypeYuanzhiDataSuccess(NewsListTypeyuanzhiBean bean) {

    }

    @Override
    public void getListDataFail(String message) {
        ToastUtil.setToast(message);
        // A failure on any page shows the empty view, which also acts as the retry button. The
        // spinner stops, and the page that failed is not counted as loaded.
        binding.llNoData.setVisibility(View.VISIBLE);
        binding.recyclerView.loadFail();
        if (curPage > 1) {
            curPage--;
        }
    }

    @Override
    public void getListTypeYuanzhiDataFail(String message) {

    }
}
