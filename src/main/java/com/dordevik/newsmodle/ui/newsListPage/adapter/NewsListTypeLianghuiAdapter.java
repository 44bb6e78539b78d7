/*
 * Binds a flat list of news entries, each as a single card from layout_newslist_item_05. fillData
 * writes the raw updateTime, title, source and description. It shows a bundled image, chosen by
 * entry id, only when img holds the flag "1". Clicking a card opens a web view on a detail page
 * formed from BaseUrl plus the entry id, with a fixed title in place of the component config.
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
import com.dordevik.basecommonlib.utils.GlideUtils;
import com.dordevik.newsmodle.BaseConfig.ImplPreferencesHelper;
import com.dordevik.newsmodle.R;
import com.dordevik.newsmodle.bean.ComponentSetBean;
import com.dordevik.newsmodle.bean.NewsBeanTypelianghui;
import com.dordevik.newsmodle.utils.IntentUtils;
import com.dordevik.newsmodle.weight.recyclerview.RcBaseAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewsListTypeLianghuiAdapter extends RcBaseAdapter<NewsBeanTypelianghui.DataBean> implements View.OnClickListener {


	/**
	 * Prefix for the detail page; the click handler in fillData appends item.id to it.
	 */
	private static final String BaseUrl = "https://portal.example/dist/#/newsDetail/";
	private static final int DEFAULT_VIEW_TYPE = -0xff;//普通条目类型
	private static final int Mutilty_VIEW_TYPE_1 = -0x1ff;
	long timeIndexWeek = System.currentTimeMillis();
	long TIME_WEEK = 7 * 24 * 60 * 60 * 1000;
	private ComponentSetBean component;

	public NewsListTypeLianghuiAdapter(List<NewsBeanTypelianghui.DataBean> data) {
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
	protected void fillData(final BaseViewHolder viewHolder, int position, final NewsBeanTypelianghui.DataBean item) {
		int itemViewType = viewHolder.getItemViewType();
		switch (itemViewType) {
			case DEFAULT_VIEW_TYPE://普通条目
				// updateTime is shown as given, with no date formatting.
				viewHolder.setText(R.id.tv_item_from_time, item.updateTime);
				// title and source are trimmed, so both must be non-null; "来源：" is the source
				// prefix.
				viewHolder.setText(R.id.tv_item_title, item.title.trim());
				viewHolder.setText(R.id.tv_item_from, "来源：" + item.source.trim());

				TextView contentTv = viewHolder.itemView.findViewById(R.id.tv_item_content);
				View line = viewHolder.itemView.findViewById(R.id.view_line_content);
				// Without a description the text collapses with GONE, but the divider goes
				// INVISIBLE, so it still keeps its space in the layout.
				if (TextUtils.isEmpty(item.depict)) {
					contentTv.setVisibility(View.GONE);
					line.setVisibility(View.INVISIBLE);
				} else {
					contentTv.setVisibility(View.VISIBLE);
					line.setVisibility(View.VISIBLE);
					contentTv.setText(item.depict);
				}

				viewHolder.setOnClickListener(R.id.ll_item__big, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The page is BaseUrl followed directly by the id: an id "abc" opens
						// BaseUrl + "abc". The web view title is always "消息".
						IntentUtils.getInstance().gotoWebViewActivity(v.getContext(),  BaseUrl+item.id, "消息");
					}
				});

				ImageView bigImageview = viewHolder.itemView.findViewById(R.id.iv_item_top_bg);

				// img is a flag here, not an address: only the exact string "1" shows a picture,
				// taken from bundled drawables through imageId. "1".equals also handles a null
				// img, which hides the view.
				if("1".equals(item.img)){
					GlideUtils.loadLocalRoundCircleImage(viewHolder.itemView.getContext(),imageId(item.id), bigImageview, R.drawable.lg_bg_common_img03, RoundedCornersTransformation.CornerType.TOP);
					bigImageview.setVisibility(View.VISIBLE);
				}else{
					bigImageview.setVisibility(View.GONE);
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
	public NewsBeanTypelianghui.DataBean getItem(int position) {
		return mData.get(position);
	}

	private int getLayoutId(int viewType) {
		switch (viewType) {
			case DEFAULT_VIEW_TYPE://普通消息
				return R.layout.layout_newslist_item_05;
			default:
				return R.layout.layout_newslist_item_05;
		}
	}

	/**
	 * Picks the bundled background drawable for an entry id by exact string match; an id outside
	 * the table gets the common placeholder lg_bg_common_img03. A null id throws
	 * NullPointerException at the String switch.
	 */
	private int imageId(String id){
		switch (id){
			case "6472751a896346a799acc329daa61e3e" : return R.drawable.bg_6472751a896346a799acc329daa61e3e;
			case "0cfa983a2aaf4be4a8c482f09e4d3ba4" : return R.drawable.bg_0cfa983a2aaf4be4a8c482f09e4d3ba4;
			case "debf45afa244414fa4f5a92a74135507" : return R.drawable.bg_debf45afa244414fa4f5a92a74135507;
			case "12771db0f2eb43e5af28c7a5daa647a7" : return R.drawable.bg_12771db0f2eb43e5af28c7a5daa647a7;
			case "b04a1c42a2b9413ca93be2f57083c800" : return R.drawable.bg_b04a1c42a2b9413ca93be2f57083c800;
			case "bcf84c0a5c224cb4852645b32bcb875b" : return R.drawable.bg_bcf84c0a5c224cb4852645b32bcb875b;
			case "b233f804e4fb4433b9036faa07a7322c" : return R.drawable.bg_b233f804e4fb4433b9036faa07a7322c;
			case "91f65f485bce4d7abb5b90c0e37f3019" : return R.drawable.bg_91f65f485bce4d7abb5b90c0e37f3019;
			case "7c0aa013bfab4f90b18dc49e67fd78df" : return R.drawable.bg_7c0aa013bfab4f90b18dc49e67fd78df;
			case "d725c93f808f4c0f9d6ef2ecfb81f231" : return R.drawable.bg_d725c93f808f4c0f9d6ef2ecfb81f231;
			case "0ed0dc65e1c248e291433eaca2543be8" : return R.drawable.bg_0ed0dc65e1c248e291433eaca2543be8;
			case "004a7afa1f5f47f39029b340116ef0c2" : return R.drawable.bg_004a7afa1f5f47f39029b340116ef0c2;
			case "3c1a67d882414bbea8efc60e68674bf0" : return R.drawable.bg_3c1a67d882414bbea8efc60e68674bf0;
			case "5d5fe33703134557a6bc5d5b0ea21197" : return R.drawable.bg_5d5fe33703134557a6bc5d5b0ea21197;
			case "5ffa763f56a141bf828073fb09ec0a69" : return R.drawable.bg_5ffa763f56a141bf828073fb09ec0a69;
			case "8ad12246f5134348946bbf37be2cfaf6" : return R.drawable.bg_8ad12246f5134348946bbf37be2cfaf6;
			case "49744ab672c44214b9a528c6bb0e3973" : return R.drawable.bg_49744ab672c44214b9a528c6bb0e3973;
			case "8292965c66084a94ba7baf38febea7da" : return R.drawable.bg_8292965c66084a94ba7baf38febea7da;
			case "b90f05f1f1c345aa80d93c267c08934c" : return R.drawable.bg_b90f05f1f1c345aa80d93c267c08934c;
			case "d5af9e1e6d7149c188e1c9a5a3839188" : return R.drawable.bg_d5af9e1e6d7149c188e1c9a5a3839188;
			case "9548f2996cb743539a74e980a14e366c" : return R.drawable.bg_9548f2996cb743539a74e980a14e366c;
			case "1b773884ae3f4a1bb9927444e1aa2c90" : return R.drawable.bg_1b773884ae3f4a1bb9927444e1aa2c90;
			default: return R.drawable.lg_bg_common_img03;
		}
	}


}
