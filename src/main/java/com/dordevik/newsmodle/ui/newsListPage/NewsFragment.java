/*
 * Builds the tabbed news page. On start it asks for the component config and applies it, or a
 * cached copy, to the title bar and to whether the tabs and search button are shown. Categories
 * are requested only from the config success callback. Each category success rebuilds
 * mCategoryDatas and mFragmentList together and hands them to a new adapter. mCategoryId follows
 * the shown page, so the tag and search screens open on that category. A SortTagEvent either jumps
 * to a page or restarts the whole load from the config request.
 */
package com.dordevik.newsmodle.ui.newsListPage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dordevik.basecommonlib.base.BaseFragment;
import com.dordevik.basecommonlib.utils.ToastUtil;
import com.dordevik.basecommonlib.utils.Util;
import com.dordevik.newsmodle.BaseConfig.ImplPreferencesHelper;
import com.dordevik.newsmodle.BaseConfig.NewsModuleBuilder;
import com.dordevik.newsmodle.R;
import com.dordevik.newsmodle.bean.CategoryBean;
import com.dordevik.newsmodle.bean.ComponentSetBean;
import com.dordevik.newsmodle.bean.Constants;
import com.dordevik.newsmodle.bean.event.SortTagEvent;
import com.dordevik.newsmodle.databinding.FragmentNewsBinding;
import com.dordevik.newsmodle.ui.newsListPage.adapter.FragmentAdapter;
import com.dordevik.newsmodle.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/dordevik/newsfragment")
public class NewsFragment extends BaseFragment<NewsPresenter> implements NewsContract.View, View.OnClickListener, ViewPager.OnPageChangeListener {
    private FragmentNewsBinding binding;
    /**
     * Pages handed to FragmentAdapter, in the same order as mCategoryDatas. When tabs are hidden
     * it holds at most one page, while mCategoryDatas still holds every category.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;
    /**
     * Category id of the shown page. It is 0 before categories load or when the list is empty, and
     * it is passed to the tag and search screens.
     */
    private int mCategoryId;
    private ArrayList<CategoryBean.CategorySet> mCategoryDatas = new ArrayList<>();
    /**
     * Set only by a config success. A failure leaves the previous value in place.
     */
    private ComponentSetBean mComponentSetBean;
    /**
     * Compared with Constants.SortType in createListFragments to choose which list fragment class
     * each page uses.
     */
    private String type = "yuanzhi";


    @Override
    protected NewsPresenter initPresenter() {
        return new NewsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initData() {
        // Only the config is requested here; getComponentDetaiSuccess then requests the
        // categories. onEvent calls this again to reload both.
        presenter.getComponentDetai(Constants.APPKEY, Util.getPackageName(context),"android");

    }

    @Override
    protected void initView() {
        // Registers this fragment so that SortTagEvent posts reach onEvent, until its view is
        // destroyed (onDestroyView).
        EventBus.getDefault().register(this);
        binding = creatDataBiding();
        // Keeps two pages on each side of the current one alive, so nearby category lists are not
        // rebuilt when swiping back.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.addOnPageChangeListener(this);
        String bgColor = NewsModuleBuilder.getInstance().getTitleBgColor();
        String titleColor = NewsModuleBuilder.getInstance().getTitleColor();
        // Colors come from the module builder as strings for Color.parseColor. A null or empty
        // value keeps the layout's colors, and a string parseColor cannot read throws
        // IllegalArgumentException.
        if(!TextUtils.isEmpty(bgColor)){
            binding.rlNewtitleBg.setBackgroundColor(Color.parseColor(bgColor));
        }
        if(!TextUtils.isEmpty(titleColor)){
            binding.tvNewsTitle.setTextColor(Color.parseColor(titleColor));
        }


    }

    @Override
    public void onDestroyView() {
        // Unregisters before the parent teardown, matching the register in initView, so each new
        // view registers again without a duplicate.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initListener() {
        binding.layoutTabs.setSnapOnTabClick(true);
        binding.btnCategory.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
    }

    private void initDatas(boolean isLoad) {
    }

    /**
     * The category id and name are passed under NEWS_LIST_TAB_ID and NEWS_LIST_TAB_NAME, which
     * NewsListFragment reads in initView. With tabs hidden both are empty strings, so the single
     * page asks for news with an empty category id.
     */
    private BaseFragment createListFragments(CategoryBean.CategorySet categorySet) {
        //Bundle用来传递分类id，传不同的id给不同的分类fragment，分类fragment再将id传递给viewpage具体list
        BaseFragment newsListFragment = null;
        if (type == Constants.SortType) {
            newsListFragment = new NewsListTypeYuanziFragment();
        } else {
            newsListFragment = new NewsListFragment();
        }

        Bundle bundle = new Bundle();
        String newsChannelId = shouldShowTabs() ? String.valueOf(categorySet.getId()) : "";
        String newsChannelName = shouldShowTabs() ? String.valueOf(categorySet.getName()) : "";
        bundle.putString("NEWS_LIST_TAB_ID", newsChannelId);
        bundle.putString("NEWS_LIST_TAB_NAME", newsChannelName);
        newsListFragment.setArguments(bundle);
        return newsListFragment;
    }

    /**
     * 标签选中方法
     */
    private void selectTab() {
        // Linear search for the page whose category matches mCategoryId. If none matches, the
        // current page is left unchanged.
        for (int i = 0; i < mCategoryDatas.size(); i++) {
            if (mCategoryId == mCategoryDatas.get(i).getId()) {
                binding.viewPager.setCurrentItem(i);
                break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Both screens get the shown page's category id, or 0 if no categories have loaded.
        int id = v.getId();
        if (id == R.id.btn_category) {
            IntentUtils.getInstance().gotoTagActivity(context, mCategoryId);
        } else if (id == R.id.btn_search) {
            IntentUtils.getInstance().gotoSearchActivity(context, mCategoryId);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Pages are built in mCategoryDatas order, so pager position i is category i.
        mCategoryId = mCategoryDatas.get(i).getId();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void getCategorySuccess(CategoryBean categoryBean) {
            // Both lists are cleared first, so a reload from onEvent replaces the pages instead of
            // appending to them.
            mCategoryDatas.clear();
            mFragmentList.clear();
            mCategoryDatas.addAll(categoryBean.getData());
        // Without tabs only one page is built, from the first category if there is one, and its id
        // and name are blanked by createListFragments.
        int count=  shouldShowTabs() ? mCategoryDatas.size() : Math.min(1, mCategoryDatas.size());
            for (int i = 0; i <  count; i++) {
                mFragmentList.add(createListFragments(categoryBean.getData().get(i)));
            }
            // A new adapter is made on every load and gets the full category list, even when only
            // one page was built.
            mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragmentList, mCategoryDatas);
            binding.viewPager.setAdapter(mFragmentAdapter);
            // The page shown first is selected without a page change, so its id is taken here.
            mCategoryId = count > 0 ? mCategoryDatas.get(binding.viewPager.getCurrentItem()).getId() : 0;
            // The tab strip is bound after the adapter is set and then refreshed, so it matches
            // the new pages.
            binding.layoutTabs.setViewPager(binding.viewPager);
            binding.layoutTabs.notifyDataSetChanged();



    }

    @Override
    public void getCategoryFail(String message) {
        ToastUtil.setToast(message);
    }


    /**
     * A non-null config is stored under CONFIG_COMPONENT, and a null one is replaced by that
     * stored copy; with neither, the layout keeps its defaults. The title is trimmed. A "0" entry
     * in modularr makes llTabs visible and a "1" entry makes btnSearch visible. Nothing here hides
     * them again, so a later config without those entries leaves them shown.
     */
    private void setBaseConfige(ComponentSetBean componentSetBean) {

        if(componentSetBean==null){
            componentSetBean=ImplPreferencesHelper.getComponent("CONFIG_COMPONENT");//取缓存的
        }else{
            ImplPreferencesHelper.setComponent("CONFIG_COMPONENT",componentSetBean);//设置成功后，就设置缓存
        }

        if(componentSetBean==null){
            return ;
        }
        if(!TextUtils.isEmpty(componentSetBean.listTitle)){
            binding.tvNewsTitle.setText(componentSetBean.listTitle.trim());
        }
         if(componentSetBean.modularr!=null){
            for ( int i=0;i<componentSetBean.modularr.size();i++ ){
                if(componentSetBean.modularr.get(i).equals("0")){
                    binding.llTabs.setVisibility(View.VISIBLE);
                }
                if(componentSetBean.modularr.get(i).equals("1")){
                    binding.btnSearch.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void getComponentDetaiSuccess(ComponentSetBean componentSetBean) {
        mComponentSetBean = componentSetBean;
        setBaseConfige(componentSetBean);
        // Categories are fetched only after the config is known, because the page count and the
        // arguments in createListFragments depend on shouldShowTabs. Page 1 with size 1000 asks
        // for up to 1000 categories in one request.
        presenter.getCategoryList(Constants.APPKEY, 1, 1000, Util.getPackageName(getContext()));

    }

    @Override
    public void getComponentDetaiFail(String message) {
        ToastUtil.setToast(message);
        // Falls back to the cached config for the header, but this path makes no category request.
        setBaseConfige(null);

    }

    /**
     * Reads mComponentSetBean, which is only set on config success. After a config failure this
     * returns false even when the cached config lists "0".
     */
    private boolean shouldShowTabs() {
        if (mComponentSetBean != null && mComponentSetBean.modularr != null) {
            for (int i = 0; i < mComponentSetBean.modularr.size(); i++) {
                if(mComponentSetBean.modularr.get(i).equals("0")){
                    return  true;
                }
            }
        }
        return false;
    }

    /**
     * 栏目排序后切换到指定位置，位置为-1时重新加载数据。
     */

    @Subscribe
    public void onEvent(SortTagEvent event) {
        // A position of -1 reloads the config and the categories; any other value is used directly
        // as a pager index.
        int position = event.getPosition();
        if (position != -1) {
            binding.viewPager.setCurrentItem(position);
        } else {
            initData();
        }

    }


}
