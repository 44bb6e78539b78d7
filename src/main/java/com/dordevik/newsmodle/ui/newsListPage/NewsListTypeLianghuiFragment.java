/*
 * Shows a vertical list of items parsed from the bundled asset news_json.txt, under a title bar
 * whose colors come from NewsModuleBuilder. initView binds the layout, reads the tab arguments,
 * applies any configured colors and attaches the adapter over mData. initListener wires the
 * empty-state click, pull-to-refresh and load-more to this fragment, and initData runs the first
 * load. Each load, whether initial or from a refresh, rereads and reparses the whole asset on the
 * calling thread. curPage is never changed here, so every load replaces the list rather than
 * appending to it.
 */
package com.dordevik.newsmodle.ui.newsListPage;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dordevik.basecommonlib.base.BaseFragment;
import com.dordevik.newsmodle.BaseConfig.NewsModuleBuilder;
import com.dordevik.newsmodle.R;
import com.dordevik.newsmodle.bean.NewsBeanTypelianghui;
import com.dordevik.newsmodle.databinding.FragmentNewslistLianghuiBinding;
import com.dordevik.newsmodle.ui.newsListPage.adapter.NewsListTypeLianghuiAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class NewsListTypeLianghuiFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final int pageSize = 20;

    private String categoryId;
    private String title;
    private String sortType;

    private int total;//当前获取的分页全部数量
    FragmentNewslistLianghuiBinding binding;
    private int curPage = 1;//当前页面

    private NewsListTypeLianghuiAdapter adapter;
    private List<NewsBeanTypelianghui.DataBean> mData = new ArrayList<>();

    @Override
    protected NewsListPresenter initPresenter() {
        return new NewsListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newslist_lianghui;
    }

    @Override
    protected void initView() {
        // The class extends BaseFragment without a type argument, so the binding is cast to the
        // generated binding for fragment_newslist_lianghui to reach its views by field.
        binding = (FragmentNewslistLianghuiBinding) creatDataBiding();
        if (getArguments() != null) {
            categoryId = getArguments().getString("NEWS_LIST_TAB_ID");
            title = getArguments().getString("NEWS_LIST_TAB_NAME");
        }
        String bcgColor = NewsModuleBuilder.getInstance().getTitleBgColor();
        String titleColor = NewsModuleBuilder.getInstance().getTitleColor();
        // Only configured colors are applied; unset ones keep the layout defaults.
        // Color.parseColor throws IllegalArgumentException for a malformed value such as "red1",
        // while a value like "#FF0000" parses.
        if (!TextUtils.isEmpty(bcgColor)){
            binding.rlNewtitleBg.setBackgroundColor(Color.parseColor(bcgColor));//设置标题背景样式
        }
        if (!TextUtils.isEmpty(titleColor)){
            binding.tvNewsTitle.setTextColor(Color.parseColor(titleColor));//设置标题字体样式
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new NewsListTypeLianghuiAdapter(mData);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        binding.llNoData.setOnClickListener(this);
        binding.recyclerView.setOnRefreshListener(this);
        binding.recyclerView.setOnLoadListener(this);
        // Passing null leaves item taps unhandled, so onItemClick is never reached through this
        // list.
        binding.recyclerView.setOnItemClickListener(null);
    }

    @Override
    protected void initData() {
        initDatas();
    }

    public String getTitle() {
        // Returns "" when the fragment was created without arguments or without a tab name.
        return title == null ? "" : title;
    }

    //从assets中的json文件读取数据
    private void initDatas() {
        // The refresh indicator is stopped first, so it ends whether the parse below finds data or
        // not.
        binding.recyclerView.refreshComplete();
        String json = getJson("news_json.txt",getActivity());
        Gson gson = new Gson();
        // If the asset could not be read, getJson returns "" and Gson.fromJson returns null for
        // empty input, which leads to the empty view.
        NewsBeanTypelianghui newslist = gson.fromJson(json,NewsBeanTypelianghui.class);
        if (newslist == null || newslist.data == null || newslist.data.size() == 0) {
            binding.llNoData.setVisibility(View.VISIBLE);
        } else {
            // Because curPage stays 1 in this class, this always takes the setNewData branch and
            // the list is replaced.
            if (curPage == 1) adapter.setNewData(newslist.data);
            else adapter.addData(newslist.data);
            binding.llNoData.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
        // Runs on both branches, so the adapter's load-more state is reset even when nothing was
        // found.
        adapter.loadMoreComplete();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onRefresh() {
        initDatas();
    }

    @Override
    public void onLoadMoreRequested() {
    }

    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //打开assets中的文件并读取，读完后关闭
        try (InputStream inputStream = context.getAssets().open(fileName);
             BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            // Lines are joined without separators, for example "{" and "\"data\":[]}" become
            // "{\"data\":[]}". This keeps JSON valid because line breaks there are only
            // whitespace.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On an IOException the text read so far is still returned, which is "" if the file
            // could not be opened; try-with-resources closes both reader and stream either way.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
