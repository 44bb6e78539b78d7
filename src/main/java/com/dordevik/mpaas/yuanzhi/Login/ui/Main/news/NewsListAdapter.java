/*
 * Binds NewsBean items into list rows on top of RcBaseAdapter, using the same row layout for every
 * position. fillData writes the time, title, source and an optional subtitle and image into each
 * row. It also makes a tap on the row container open the item's content in a web view screen. Item
 * count and item lookup read the base class's mData list directly.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Main.news;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dordevik.basecommonlib.utils.GlideUtils;
import com.dordevik.mpaas.yuanzhi.Login.bean.NewsBean;
import com.dordevik.mpaas.yuanzhi.R;
import com.dordevik.newsmodle.utils.IntentUtils;
import com.dordevik.newsmodle.weight.recyclerview.RcBaseAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewsListAdapter extends RcBaseAdapter<NewsBean> implements View.OnClickListener {

    public NewsListAdapter(List<NewsBean> data) {
        // The same layout id is passed here and returned by getLayoutId, so the base class and
        // onCreateViewHolder inflate the same row.
        super(R.layout.layout_newslist_item_05, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, final NewsBean model) {
        holder.setText(R.id.tv_item_from_time,model.time);
        holder.setText(R.id.tv_item_title,model.title.trim());
        // The source gets a fixed label prefix; title and source are trimmed, while the time is
        // shown as given.
        holder.setText(R.id.tv_item_from,"来源："+model.source.trim());
        TextView tv_content= holder.itemView.findViewById(R.id.tv_item_content);
        View line= holder.itemView.findViewById(R.id.view_line_content);
        // A null or empty subtitle hides the text and makes the divider INVISIBLE rather than
        // GONE, so the divider still takes up its space in the row.
        if (TextUtils.isEmpty(model.subtitle)){
            tv_content.setVisibility(View.GONE);
            line.setVisibility(View.INVISIBLE);
        }else {
            tv_content.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tv_content.setText(model.subtitle);
        }
        // A new listener is set on every bind, so it captures the model of the row's current
        // position and not one from an earlier bind of a recycled holder.
        holder.setOnClickListener(R.id.ll_item__big, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到正文界面
                IntentUtils.getInstance().gotoWebViewActivity(v.getContext(),model.content,"消息");
            }
        });
        ImageView  imageView  = holder.itemView.findViewById(R.id.iv_item_top_bg);
        // Same rule as the subtitle: no image URL hides the view; otherwise Glide loads it with a
        // placeholder drawable and rounds only the top corners.
        if (TextUtils.isEmpty(model.img)){
            imageView.setVisibility(View.GONE);
        }else {
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.loadCustRoundCircleImage(holder.itemView.getContext(), model.img, imageView, R.drawable.lg_bg_common_img03, RoundedCornersTransformation.CornerType.TOP);
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public int getItemCount() {
        // Counts straight from mData, so mData must be non-null whenever the list asks for its
        // size.
        return mData.size();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return super.getDefItemViewType(position);
    }

    @Nullable
    @Override
    public NewsBean getItem(int position) {
        // No bounds check: a position outside 0 to size-1 throws IndexOutOfBoundsException.
        return mData.get(position);
    }

    private int getLayoutId(int viewType) {
        return R.layout.layout_newslist_item_05;
    }


}
