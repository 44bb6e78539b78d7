/*
 * Shows the news list in a pull-to-refresh RecyclerView and switches to a no-data panel when the
 * list comes back empty. initView builds the adapter over mData. initData and each pull-to-refresh
 * ask the presenter for news. The presenter answers through successGetNewsData or failGetNewsData,
 * and both end the list's refresh state. Row taps are handled inside NewsListAdapter, not here.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Main.news;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordevik.basecommonlib.base.BaseFragment;
import com.dordevik.basecommonlib.utils.ToastUtil;
import com.dordevik.mpaas.yuanzhi.Login.bean.NewsBean;
import com.dordevik.mpaas.yuanzhi.R;
import com.dordevik.newsmodle.weight.recyclerview.RcRefreshView;

import java.util.ArrayList;
import java.util.List;

public class NewsServerFragment extends BaseFragment<NewsPresenter> implements INewsContract.IView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.recyclerView)
    RcRefreshView ryNewsList;
    @BindView(R.id.ll_no_data)
    LinearLayout nodataLayout;
    private NewsListAdapter adapter;
    /**
     * Starts empty so the adapter can be created before any data arrives; each success replaces it
     * with the received list.
     */
    private List<NewsBean> mData = new ArrayList<>();

    @Override
    protected NewsPresenter initPresenter() {
        return new NewsPresenter();
    }

    @Override
    protected void initView() {
        // Binding must come first, because every line below reads @BindView fields that stay null
        // until bind runs.
        ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ryNewsList.setLayoutManager(manager);
        adapter = new NewsListAdapter(mData);
        ryNewsList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        nodataLayout.setOnClickListener(this);
        ryNewsList.setOnRefreshListener(this);
        ryNewsList.setOnLoadListener(this);
        // List-level item clicks are cleared; each row sets its own click listener in
        // NewsListAdapter.
        ryNewsList.setOnItemClickListener(null);
    }

    @Override
    protected void initData() {
        // Needs the adapter from initView in place, because the success callback calls setNewData
        // on it.
        presenter.getNewsData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_server;
    }

    @Override
    public void successGetNewsData(List<NewsBean> mData) {
        // A null or empty result shows the no-data panel and hides the list; a list of size 0
        // takes this branch.
        if (mData == null ||mData.size()==0){
            nodataLayout.setVisibility(View.VISIBLE);
            ryNewsList.setVisibility(View.GONE);
        }else {
            nodataLayout.setVisibility(View.GONE);
            ryNewsList.setVisibility(View.VISIBLE);
        }
        // Called on both outcomes, so the refresh state ends after a pull even when the list has
        // not changed.
        ryNewsList.refreshComplete();
        // The parameter shadows the field, so this.mData is needed to keep the new list; the
        // adapter is then pointed at that same list.
        this.mData=mData;
        adapter.setNewData(mData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void failGetNewsData(String msg) {
        ryNewsList.refreshComplete();
        ToastUtil.setToast(msg);
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh repeats the first load through the presenter.
        initData();
    }
}
