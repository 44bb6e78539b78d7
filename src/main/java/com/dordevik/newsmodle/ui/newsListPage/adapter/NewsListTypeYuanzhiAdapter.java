/*
 * Binds a flat list of news entries, each as a single card from layout_newslist_item_05. fillData
 * shows the update time as a full timestamp, then the title and source, an optional description
 * from depict, and an optional image with rounded top corners loaded from img. Clicking a card
 * opens a web view on the entry's content, titled from the component config read at construction,
 * or with an empty title when there is none.
 */
package com.dordevik.newsmodle.ui.newsListPage.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dordevik.basecommonlib.utils.DateUtils;
import com.dordevik.basecommonlib.utils.GlideUtils;
import com.dordevik.newsmodle.BaseConfig.ImplPreferencesHelper;
import com.dordevik.newsmodle.R;
import com.dordevik.newsmodle.bean.ComponentSetBean;
import com.dordevik.newsmodle.bean.NewsListTypeyuanzhiBean;
import com.dordevik.newsmodle.utils.IntentUtils;
import com.dordevik.newsmodle.weight.recyclerview.RcBaseAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewsListTypeYuanzhiAdapter extends RcBaseAdapter<NewsListTypeyuanzhiBean.DataBean> implements View.OnClickListener {


	private static final int DEFAULT_VIEW_TYPE = -0xff;//普通条目类型
	private static final int Mutilty_VIEW_TYPE_1 = -0x1ff;
	long timeIndexWeek = System.currentTimeMillis();
	long TIME_WEEK = 7 * 24 * 60 * 60 * 1000;
	private ComponentSetBean component;

	public NewsListTypeYuanzhiAdapter(List<NewsListTypeyuanzhiBean.DataBean> data) {
		// The layout passed to super is not the one inflated; onCreateViewHolder uses getLayoutId,
		// which gives layout_newslist_item_05 for every type.
		super(R.layout.layout_newslist_item_01, data);
		component = ImplPreferencesHelper.getComponent("CONFIG_COMPONENT");
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
		return new BaseViewHolder(view);
	}

	@Override
	protected void fillData(BaseViewHolder viewHolder, int position, final NewsListTypeyuanzhiBean.DataBean item) {
		int itemViewType = viewHolder.getItemViewType();
		switch (itemViewType) {
			case DEFAULT_VIEW_TYPE://普通条目
				// There are no today or weekday labels here: updateTime is always formatted as
				// "yyyy-MM-dd HH:mm:ss".
				viewHolder.setText(R.id.tv_item_from_time, DateUtils.timeStampToDate("" + item.updateTime, "yyyy-MM-dd HH:mm:ss"));
				// title and source are trimmed, so both must be non-null.
				viewHolder.setText(R.id.tv_item_title, item.title.trim());
				viewHolder.setText(R.id.tv_item_from, "来源：" + item.source.trim());

				TextView contentTv = viewHolder.itemView.findViewById(R.id.tv_item_content);

				// The visible text comes from depict, while content is kept as the click target.
				if (TextUtils.isEmpty(item.depict)) {
					contentTv.setVisibility(View.GONE);
				} else {
					contentTv.setVisibility(View.VISIBLE);
					contentTv.setText(item.depict);
				}

				viewHolder.setOnClickListener(R.id.ll_item__big, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						IntentUtils.getInstance().gotoWebViewActivity(v.getContext(),  item.content, component != null ? component.detailTitle : "");
					}
				});

				ImageView bigImageview = viewHolder.itemView.findViewById(R.id.iv_item_top_bg);

				// An empty img hides the image; otherwise it loads with only the top corners
				// rounded and lg_bg_common_img03 as placeholder.
				if (TextUtils.isEmpty(item.img)) {
					bigImageview.setVisibility(View.GONE);
				} else {
					bigImageview.setVisibility(View.VISIBLE);
					GlideUtils.loadCustRoundCircleImage(viewHolder.itemView.getContext(), item.img, bigImageview, R.drawable.lg_bg_common_img03, RoundedCornersTransformation.CornerType.TOP);
				}

				break;
		}

	}


	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	@Override
	protected int getDefItemViewType(int position) {
		// Every row uses the single-card type, so only the DEFAULT_VIEW_TYPE branch of fillData
		// runs.
		return DEFAULT_VIEW_TYPE;
	}

	@Nullable
	@Override
	public NewsListTypeyuanzhiBean.DataBean getItem(int position) {
		return mData.get(position);
	}

	/**
	 * Every row type maps to the same layout.
	 */
	private int getLayoutId(int viewType) {
		switch (viewType) {
			case DEFAULT_VIEW_TYPE://普通消息
				return R.layout.layout_newslist_item_05;
			default:
				return R.layout.layout_newslist_item_05;
		}
	}
}
