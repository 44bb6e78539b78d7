/*
 * Binds a recycler list whose rows are groups of news entries. A group with one entry is drawn as
 * a single card. A larger group draws its first entry as a headline card, with an embedded list of
 * the remaining entries below it. getDefItemViewType picks the row type from the group size,
 * onCreateViewHolder turns that type into a layout through getLayoutId, and fillData fills the
 * views for that type. Each click handler opens a web view on an entry's content, titled from a
 * component config that is read once when the adapter is built.
 */
package com.dordevik.newsmodle.ui.newsListPage.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dordevik.basecommonlib.utils.DateUtils;
import com.dordevik.basecommonlib.utils.GlideUtils;
import com.dordevik.newsmodle.BaseConfig.ImplPreferencesHelper;
import com.dordevik.newsmodle.R;
import com.dordevik.newsmodle.bean.ComponentSetBean;
import com.dordevik.newsmodle.bean.NewsListBean;
import com.dordevik.newsmodle.ui.adapter.NewsListContentAdapter;
import com.dordevik.newsmodle.utils.IntentUtils;
import com.dordevik.newsmodle.weight.VMatchListView;
import com.dordevik.newsmodle.weight.recyclerview.RcBaseAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewsListAdapter extends RcBaseAdapter<List<NewsListBean.DataBean>> implements View.OnClickListener {


	/**
	 * Row type ids returned by getDefItemViewType and matched in fillData and getLayoutId; of
	 * these, getDefItemViewType only ever returns DEFAULT_VIEW_TYPE and Mutilty_VIEW_TYPE_1.
	 */
	private static final int DEFAULT_VIEW_TYPE = -0xff;//普通条目类型
	private static final int Mutilty_VIEW_TYPE_1 = -0x1ff;//内含列表的条目类型
	private static final int Mutilty_VIEW_TYPE_2 = -0x2ff;
	private static final int Mutilty_VIEW_TYPE_3 = -0x3ff;
	private static final int Mutilty_VIEW_TYPE_4 = -0x4ff;
	/**
	 * Captured once at construction, so the one-week window in fillData is measured from when the
	 * adapter was created, not from when a row is bound.
	 */
	long timeIndexWeek = System.currentTimeMillis();
	/**
	 * 7*24*60*60*1000 = 604,800,000 milliseconds, which fits in int before it widens to long.
	 */
	long TIME_WEEK = 7 * 24 * 60 * 60 * 1000;
	private ComponentSetBean component;


	public NewsListAdapter(List<List<NewsListBean.DataBean>> data) {
		super(R.layout.layout_newslist_item_01, data);
		// Read once here, so a later config change is not seen by this adapter; when it is null,
		// the click handlers use an empty title.
		component = ImplPreferencesHelper.getComponent("CONFIG_COMPONENT");
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates the layout for the row type through getLayoutId, not the layout passed to
		// super.
		View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
		return new BaseViewHolder(view);
	}

	@Override
	protected void fillData(BaseViewHolder viewHolder, int position, List<NewsListBean.DataBean> item) {
		int itemViewType = viewHolder.getItemViewType();
		switch (itemViewType) {
			case DEFAULT_VIEW_TYPE://普通条目
				//时间
				if (DateUtils.isToday(DateUtils.timeStampToDate("" + item.get(0).updateTime, "yyyy-MM-dd"), "yyyy-MM-dd")) {
					viewHolder.setText(R.id.tv_item_from_time, DateUtils.timeStampToDate("" + item.get(0).updateTime, "HH:mm"));
				} else {
					if (Math.abs(DateUtils.timeStampToLong("" + item.get(0).updateTime, "yyyyMMddHHmmss") - timeIndexWeek) < TIME_WEEK) {
						viewHolder.setText(R.id.tv_item_from_time, DateUtils.timeStampToWeek("" + item.get(0).updateTime, "yyyyMMddHHmmss"));
					} else {
						viewHolder.setText(R.id.tv_item_from_time, DateUtils.timeStampToDate("" + item.get(0).updateTime, "yyyy年MM月dd日 HH:mm"));
					}
				}

				// title and source are trimmed, so both must be non-null; the source is shown
				// after the "来源：" (source) prefix.
				viewHolder.setText(R.id.tv_item_title, item.get(0).title.trim());
				viewHolder.setText(R.id.tv_item_from, "来源：" + item.get(0).source.trim());


				TextView contentTv = viewHolder.itemView.findViewById(R.id.tv_item_content);

				if (TextUtils.isEmpty(item.get(0).content)) {
					contentTv.setVisibility(View.GONE);
				} else {
					contentTv.setVisibility(View.VISIBLE);
					contentTv.setText(item.get(0).content);
				}

				viewHolder.setOnClickListener(R.id.ll_item__big, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// content is both the text shown in tv_item_content and the target opened
						// in the web view.
						IntentUtils.getInstance().gotoWebViewActivity(v.getContext(), item.get(0).content, component != null ? component.detailTitle : "");
					}
				});

				ImageView bigImageview = viewHolder.itemView.findViewById(R.id.iv_item_top_bg);

				// An empty img hides the banner; otherwise it loads with only the top corners
				// rounded and lg_bg_common_img03 as placeholder.
				if (TextUtils.isEmpty(item.get(0).img)) {
					bigImageview.setVisibility(View.GONE);
				} else {
					bigImageview.setVisibility(View.VISIBLE);
					GlideUtils.loadCustRoundCircleImage(viewHolder.itemView.getContext(), item.get(0).img, bigImageview, R.drawable.lg_bg_common_img03, RoundedCornersTransformation.CornerType.TOP);
				}

				break;
			case Mutilty_VIEW_TYPE_1://内容为列表的类型
				//时间
				if (DateUtils.isToday(DateUtils.timeStampToDate("" + item.get(0).updateTime, "yyyy-MM-dd"), "yyyy-MM-dd")) {
					viewHolder.setText(R.id.tv_item02_date_time, DateUtils.timeStampToDate("" + item.get(0).updateTime, "HH:mm"));
				} else {
					if (Math.abs(DateUtils.timeStampToLong("" + item.get(0).updateTime, "yyyyMMddHHmmss") - timeIndexWeek) < TIME_WEEK) {
						viewHolder.setText(R.id.tv_item02_date_time, DateUtils.timeStampToWeek("" + item.get(0).updateTime, "yyyyMMddHHmmss"));
					} else {
						viewHolder.setText(R.id.tv_item02_date_time, DateUtils.timeStampToDate("" + item.get(0).updateTime, "yyyy年MM月dd日 HH:mm"));
					}
				}

				viewHolder.setText(R.id.tv_main_content, item.get(0).title.trim());

				ImageView bigImageview2 = viewHolder.itemView.findViewById(R.id.im_item2_big_bg);

				// Unlike the single card, the headline image is loaded without checking img for
				// emptiness.
				GlideUtils.loadCustRoundCircleImage(viewHolder.itemView.getContext(), item.get(0).img, bigImageview2, R.drawable.lg_bg_common_img03, RoundedCornersTransformation.CornerType.TOP);

				viewHolder.setOnClickListener(R.id.rl_item2_big, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						IntentUtils.getInstance().gotoWebViewActivity(v.getContext(), item.get(0).content, component != null ? component.detailTitle : "");
					}
				});

				// subList is a view over the group that skips index 0, which the headline card
				// already shows; a group of three gives a two-entry inner list.
				List<NewsListBean.DataBean> innerBean = item.subList(1, item.size());
				VMatchListView innerListView = viewHolder.itemView.findViewById(R.id.rv_news_list);

				// A new inner adapter is built on every bind, so a recycled holder shows only the
				// current group's entries.
				NewsListContentAdapter innerListViewAdapter = new NewsListContentAdapter(viewHolder.itemView.getContext(), innerBean);
				innerListView.setAdapter(innerListViewAdapter);
				innerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// position indexes innerBean, so position 0 is the group's second entry.
						IntentUtils.getInstance().gotoWebViewActivity(view.getContext(),  innerBean.get(position).content, component != null ? component.detailTitle : "");
					}
				});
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
		// fillData reads item.get(0) on both branches, so each group needs at least one entry;
		// size 1 gives the single card, and 2 or more gives the headline card with a list.
		if (mData.get(position).size() == 1) { //如果只有一条，就使用标准布局
			return DEFAULT_VIEW_TYPE;
		} else {
			return Mutilty_VIEW_TYPE_1;//使用内含列表的布局
		}
	}

	@Nullable
	@Override
	public List<NewsListBean.DataBean> getItem(int position) {
		return mData.get(position);
	}
	/**
	 * Maps a row type to its layout; any type not listed gets the single-card layout.
	 */
	private int getLayoutId(int viewType) {
		switch (viewType) {
			case DEFAULT_VIEW_TYPE://普通消息
				return R.layout.layout_newslist_item_05;
			case Mutilty_VIEW_TYPE_1://内含列表
				return R.layout.layout_newslist_item_02;
			default:
				return R.layout.layout_newslist_item_05;
		}
	}


}
