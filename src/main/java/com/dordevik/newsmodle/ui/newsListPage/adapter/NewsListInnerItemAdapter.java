/*
 * Binds a flat list of news entries with BaseQuickAdapter and writes each entry's title into
 * tv_name. It keeps its own reference to the list passed in, and getItemCount and getItem read
 * from that reference.
 */
package com.dordevik.newsmodle.ui.newsListPage.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordevik.newsmodle.R;
import com.dordevik.newsmodle.bean.NewsListBean;

import java.util.List;

public class NewsListInnerItemAdapter extends BaseQuickAdapter<NewsListBean.DataBean, BaseViewHolder> implements View.OnClickListener {

	/**
	 * The list given to the constructor; count and lookups read it directly.
	 */
	private List<NewsListBean.DataBean> mData;

	public NewsListInnerItemAdapter(int layoutResId, List<NewsListBean.DataBean> data) {
		super(layoutResId, data);
		mData = data;
	}

	@Override
	protected void convert(BaseViewHolder viewHolder, NewsListBean.DataBean item) {
		viewHolder.setText(R.id.tv_name, item.title);
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	@Nullable
	@Override
	public NewsListBean.DataBean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
}
