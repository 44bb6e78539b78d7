/*
 * Runs a keyword news search screen: the typed text goes through SearchPresenter to the news list
 * endpoint, and the result comes back to getListDataSuccess or getListDataFail. A new search, a
 * pull-to-refresh or any edit resets curPage to 1, while scrolling to the end advances it one page
 * at a time until it reaches the totalPage from the last response. Each response's grouped lists
 * are flattened into one list, which replaces the rows on page 1 and is appended on later pages.
 * initListener relies on the adapter and views that initView creates.
 */
package com.dordevik.newsmodle.ui.searchPage;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordevik.basecommonlib.base.BaseActivity;
import com.dordevik.basecommonlib.utils.ToastUtil;
import com.dordevik.newsmodle.BaseConfig.NewsModuleBuilder;
import com.dordevik.newsmodle.R;
import com.dordevik.newsmodle.bean.Constants;
import com.dordevik.newsmodle.bean.NewsListBean;
import com.dordevik.newsmodle.databinding.ActivitySearchBinding;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 1-based index of the page last requested; every request sends it as pageNum.
     */
    private int curPage = 1;
    private SearchAdapter adapter;
    /**
     * Number of rows asked for in each request.
     */
    private final static int pageSize = 20;

    @Override
    protected SearchPresenter initPresenter() {
        return new SearchPresenter();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    ImageView title_iv_back;
    TextView title_tv_content;
    TextView title_tv_right;
    EditText et_content;
    ActivitySearchBinding binding;
    RelativeLayout rl_search_title;
    InputMethodManager  inputmanger;

    @Override
    protected void initView() {
        binding = creatDataBiding();
        title_iv_back = findViewById(R.id.title_iv_back);
        title_tv_content = findViewById(R.id.title_tv_content);
        title_tv_right = findViewById(R.id.title_tv_right);
        rl_search_title = findViewById(R.id.rl_search_title);
        // Kept so onClick and onBackPressed can hide the soft keyboard.
        inputmanger =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);;
        et_content = findViewById(R.id.et_content);
        et_content.setVisibility(View.VISIBLE);

        title_tv_right.setText(getString(R.string.modle_search));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        // The adapter starts empty and is only attached to the RecyclerView by the first non-empty
        // response in getListDataSuccess.
        adapter = new SearchAdapter(R.layout.layout_search_item, new ArrayList<NewsListBean.DataBean>());

        //自定义标题色
        String titleBgColor = NewsModuleBuilder.getInstance().getTitleBgColor();
        // A configured colour string replaces the title bar background, and an empty one keeps the
        // layout default; Color.parseColor throws IllegalArgumentException on a string it cannot
        // parse.
        if (!TextUtils.isEmpty(titleBgColor)) {
            rl_search_title.setBackgroundColor(Color.parseColor(titleBgColor));
        }
    }


    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.swipeLayout.setOnRefreshListener(this);
        title_iv_back.setVisibility(View.VISIBLE);
        title_iv_back.setOnClickListener(this);
        title_tv_right.setVisibility(View.VISIBLE);
        title_tv_right.setOnClickListener(this);
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        // Opens the soft keyboard together with the focused field so typing can start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        et_content.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int a) {
            }

            // Any edit resets the counter, so the next load-more asks for page 2 with whatever
            // text the field then holds.
            public void afterTextChanged(Editable s) {
                curPage=1;


            }
        });

        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Send, Done, or a hardware Enter key-down starts the search from page 1. Empty text
                // sends no request.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        ||(event!=null && KeyEvent.KEYCODE_ENTER==event.getKeyCode() && KeyEvent.ACTION_DOWN==event.getAction())
                        ) {
                    //点击搜索进行网络请求
                    if (et_content.getText().toString().length() != 0){
                        curPage = 1;
                        mPresenter.getNewsList(curPage, pageSize, et_content.getText().toString(), null, Constants.SortType);
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }


    @Override
    protected void initData() {
        initDatas();
    }

    private void initDatas() {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_tv_right) {
            // Empty input is ignored and the keyboard stays open; a search starts from page 1.
            if(et_content.getText().toString().length() == 0){
                return;
            }
            //点击搜索进行网络请求
            curPage = 1;
            mPresenter.getNewsList(curPage, pageSize, et_content.getText().toString(), null, Constants.SortType);
            inputmanger.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
        } else if (id == R.id.title_iv_back) {
            //隐藏软键盘
            inputmanger.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reloads page 1 with the field's current text, without the empty-text check that
        // the other search paths make.
        curPage = 1;
        mPresenter.getNewsList(curPage, pageSize, et_content.getText().toString(), null, Constants.SortType);

    }

    @Override
    public void onLoadMoreRequested() {

        // The check runs 50 ms later on the list's message queue. Example: with total 3, curPage 2
        // becomes 3 and page 3 is requested; on the next call 3 >= 3 ends loading.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {

                // total holds totalPage from the last response. Once the current page reaches it, no
                // further page is requested.
                if (curPage >= total) {
                    adapter.loadMoreEnd();
                } else {
                    curPage++;
                    mPresenter.getNewsList(curPage, pageSize, et_content.getText().toString(), null, Constants.SortType);
                }
            }
        }, 50);

    }

    /**
     * totalPage from the most recent response; 0 before any response arrives or after a null one.
     */
    private int total;

    @Override
    public void getListDataSuccess(NewsListBean bean) {
        total = bean == null ? 0 : bean.totalPage;
        binding.swipeLayout.setRefreshing(false);
        if (bean == null || total == 0) {
            binding.llNoData.setVisibility(View.VISIBLE);
            binding.swipeLayout.setVisibility(View.GONE);
        } else {
            binding.llNoData.setVisibility(View.GONE);
            binding.swipeLayout.setVisibility(View.VISIBLE);
            List<NewsListBean.DataBean> data = new ArrayList<>();
            // bean.data holds a list of lists, and joining them gives one flat row list.
            for (List<NewsListBean.DataBean> group : bean.data) {
                data.addAll(group);
            }
            // Page 1 replaces the rows, so results for a new keyword never mix with old ones;
            // later pages append.
            if (curPage == 1) {
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
            // Setting the adapter here is what first connects it to the list.
            binding.recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();


        }
        // Example: with totalPage 4, curPage 4 marks loading as finished, while curPage 2 allows
        // another load-more.
        if (curPage == total) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }


    @Override
    public void getListDataFail(String string) {
        ToastUtil.setToast(string);
        // The spinner stops, and the page that failed is not counted as loaded.
        binding.swipeLayout.setRefreshing(false);
        // Example: if loading page 3 fails, curPage goes back to 2, so the retry asks for page 3
        // again; page 1 never drops below 1.
        if (curPage > 1) {
            curPage--;
        }
        adapter.loadMoreFail();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the base back handling runs.
        inputmanger.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
    }


}
