/*
 * Shows a news list filled with local sample data; nothing here sends a request to the presenter.
 * initView builds NewsRvAdapter with a width of 46% of the screen, wires refresh and load-more,
 * and fills mData through initData. Refresh only resets the page counter and stops the spinner,
 * and load-more does nothing. A list success callback appends the delivered items to mData.
 */
package com.dordevik.newsmodle.ui.newsListPage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordevik.basecommonlib.base.BaseFragment;
import com.dordevik.basecommonlib.utils.ScreenUtils;
import com.dordevik.basecommonlib.utils.ToastUtil;
import com.dordevik.newsmodle.R;
import com.dordevik.newsmodle.bean.NewsListBean;
import com.dordevik.newsmodle.bean.NewsListTypeyuanzhiBean;
import com.dordevik.newsmodle.databinding.FragmentNewsNewBinding;
import com.dordevik.newsmodle.ui.adapter.NewsRvAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsListNewFragment extends BaseFragment<NewsListPresenter> implements NewsListContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    FragmentNewsNewBinding binding;
    private int total;
    private int pageSize = 20;
    private int curPage = 1;

    private NewsRvAdapter adapter;
    /**
     * Shared with NewsRvAdapter, which is notified after each change to this list.
     */
    private List<List<NewsListBean.DataBean>> mData = new ArrayList<>();

    @Override
    protected NewsListPresenter initPresenter() {
        return new NewsListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_new;
    }


    @Override
    protected void initView() {
        binding = creatDataBiding();
        LinearLayoutManager manager = new LinearLayoutManager(context);//线性
        manager.setOrientation(LinearLayoutManager.VERTICAL);//默认为竖直
        binding.rvNews.setLayoutManager(manager);
        // Example: on a screen 1080 pixels wide the adapter gets (int)(1080 * 0.46f) = 496.
        adapter = new NewsRvAdapter(getContext(), mData, (int) (ScreenUtils.getScreenWidth(getContext()) * 0.46f));
        binding.rvNews.setAdapter(adapter);
        binding.rvNews.setOnRefreshListener(this);
        binding.rvNews.setOnLoadListener(this);
        binding.rvNews.setOnItemClickListener(null);
        adapter.setOnNewsClickListener(new NewsRvAdapter.OnNewsClickListener() {
            @Override
            public void onItemClick(String url) {

            }
        });

        initData();
    }

    // 监听已在initView中设置
    @Override
    protected void initListener() {
    }

    // 填充本地示例数据
    @Override
    protected void initData() {
        // Builds 10 groups of 5 items. Every item in group i has the title 标题 followed by i, for
        // example 标题3. They replace what an earlier call built, as initView calls this as well.
        mData.clear();
        for(int i=0;i<10;i++){
            List<NewsListBean.DataBean>  data=new ArrayList<>();
            for(int j=0;j<5;j++){
                NewsListBean.DataBean dataBean=new NewsListBean.DataBean();
                dataBean.title ="标题"+i;
                data.add(dataBean);
            }
            mData.add(data);
        }
        adapter.notifyDataSetChanged();
    }

    public String getTitle() {
        // Reads the name NewsFragment stores under NEWS_LIST_TAB_NAME, so the arguments must be
        // set before this is called.
        return  getArguments().getString("NEWS_LIST_TAB_NAME");
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onRefresh() {
        // Only resets the page counter and stops the spinner; no request is made.
        curPage = 1;
        ToastUtil.setToast("2323");
        binding.rvNews.refreshComplete();
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void getListDataSuccess(NewsListBean bean) {
        if (bean == null || bean == null) {
            return;
        } else {
               // Adds the bean's data after whatever is already in the list, including the sample
               // groups.
               mData.addAll(bean.data);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void getListDataFail(String message) {
        ToastUtil.setToast(message);
    }

    @Override
    public void getListTypeYuanzhiDataSuccess(NewsListTypeyuanzhiBean bean) {

    }

    @Override
    public void getListTypeYuanzhiDataFail(String message) {

    }

}
