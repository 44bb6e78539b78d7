/*
 * Shows the stored news categories in a four-column grid and lets the user pick one or reorder
 * them. initData loads the category bean from preferences under "CONFIG_CATEGORYBEAN" and hands
 * its list to the adapter, wiring one drag callback into both ItemTouchHelper and the adapter. The
 * sort button's selected state is the only sort-mode flag: turning it off saves the current list
 * through the presenter and posts a SortTagEvent with position -1. Tapping a category outside sort
 * mode posts the event with that index and closes the screen.
 */
package com.dordevik.newsmodle.ui.tag;

import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.dordevik.basecommonlib.base.BaseActivity;
import com.dordevik.newsmodle.BaseConfig.ImplPreferencesHelper;
import com.dordevik.newsmodle.R;
import com.dordevik.newsmodle.bean.CategoryBean;
import com.dordevik.newsmodle.bean.event.SortTagEvent;
import com.dordevik.newsmodle.databinding.ActivityTagBinding;
import com.dordevik.newsmodle.ui.adapter.TagAdapter;
import com.dordevik.newsmodle.weight.recyclerview.FullyGridLayoutManager;
import com.dordevik.newsmodle.weight.recyclerview.ItemDragHelperCallback;
import com.dordevik.newsmodle.weight.recyclerview.RcBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 标签页面
 */
public class TagActivity extends BaseActivity<TagPresenter> implements ITagContract.View, View.OnClickListener, RcBaseAdapter.OnItemClickListener {
    private ActivityTagBinding binding;
    private TagAdapter mAdapter;
    /**
     * Replaced in initData by the list from the stored bean; covertDatas saves this list.
     */
    private List<CategoryBean.CategorySet> mDatas = new ArrayList<>();
    //保存的所有分类信息
    private CategoryBean categoryBean = new CategoryBean();

    @Override
    protected TagPresenter initPresenter() {
        return new TagPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag;
    }

    @Override
    protected void initView() {
        binding = creatDataBiding();
    }

    @Override
    protected void initListener() {
        binding.tagBack.setOnClickListener(this);
        binding.tagSort.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A null result stops setup here, so the grid gets no adapter, drag helper or item
        // listener.
        categoryBean = ImplPreferencesHelper.getCategory("CONFIG_CATEGORYBEAN");
        if (categoryBean == null)
            return;
        mDatas = categoryBean.getData();
        mAdapter = new TagAdapter(mDatas);
        // The same callback goes to ItemTouchHelper, which handles drag gestures on the inner
        // RecyclerView, and to the adapter through setItemDragHelperCallback.
        ItemDragHelperCallback callback = new ItemDragHelperCallback(mAdapter);
        new ItemTouchHelper(callback)
                .attachToRecyclerView(binding.tagList.getRecyclerView());
        mAdapter.setItemDragHelperCallback(callback);
        binding.tagList.setLayoutManager(new FullyGridLayoutManager(this, 4));
        binding.tagList.setAdapter(mAdapter);
        binding.tagList.setOnRefreshListener(null);
        binding.tagList.setOnLoadListener(null);
        binding.tagList.setOnItemClickListener(this);
    }

    /**
     * 按键监听
     *
     * @param view
     */
    @Override
    public void onClick(android.view.View view) {
        int id = view.getId();
        //返回键
        if (id == R.id.tag_back) {
            finish();
        }
        //编辑或者完成按钮
        else if (id == R.id.tag_sort) {
            // The flag is flipped before anything reads it, so every later line sees the new mode.
            // For example, false becomes true: dragging is enabled, the button reads "完成" and the
            // title reads "分类排序".
            binding.tagSort.setSelected(!binding.tagSort.isSelected());
            mAdapter.setCanDrag(binding.tagSort.isSelected());
            mAdapter.notifyDataSetChanged();
            binding.tagSort.setText(binding.tagSort.isSelected() ? "完成" : "排序");
            binding.tagSortState.setText(binding.tagSort.isSelected() ? "拖拽进行排序" : "点击选择分类");
            binding.tagTitle.setText(binding.tagSort.isSelected() ? "分类排序" : "分类选择");
            // This runs after the flip, so the order is saved only on the click that leaves sort
            // mode.
            covertDatas();
        }
    }

    /**
     * 排序完成时保存分类顺序并通知
     */
    private void covertDatas() {
        if (!binding.tagSort.isSelected()) {
            mPresenter.setCategoryList(mDatas);
            // The event carries the bean re-read from preferences just after saving, with position
            // -1, whereas onItemClick passes the tapped index.
            EventBus.getDefault().post(new SortTagEvent(mPresenter.getCategoryList(), -1));
        }
    }

    @Override
    public void onItemClick(int itemType, android.view.View view, int position) {
        //排序状态下点击不做任何处理
        if(binding.tagSort.isSelected())
            return;
        // The list sent is the one read from preferences, not mDatas, so it reflects the last
        // saved order.
        EventBus.getDefault().post(new SortTagEvent(mPresenter.getCategoryList(), position));
        finish();
    }
}
