/*
 * Shows a list in which each row is itself a group of news entries. The first entry of a group
 * supplies the row's time and title. Any further entries fill a nested VMatchListView through a
 * new NewsListContentAdapter. A group with one entry hides the nested list and title and shows the
 * text in tv_item instead. RcBaseAdapter supplies the holder and calls fillData once per visible
 * row.
 */
package com.dordevik.newsmodle.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dordevik.basecommonlib.utils.Util;
import com.dordevik.newsmodle.R;
import com.dordevik.newsmodle.bean.NewsListBean;
import com.dordevik.newsmodle.weight.VMatchListView;
import com.dordevik.newsmodle.weight.recyclerview.RcBaseAdapter;

import java.util.List;

public class NewsRvAdapter extends RcBaseAdapter<List<NewsListBean.DataBean>> {

    private Context mContext;
    private OnNewsClickListener onNewsClickListener;
    private int mImgHeigt;

    public void setOnNewsClickListener(OnNewsClickListener onNewsClickListener) {
        this.onNewsClickListener = onNewsClickListener;
    }

    public NewsRvAdapter(int layoutResId, List<List<NewsListBean.DataBean>> data) {
        super(layoutResId, data);
    }

    /**
     * The layout is fixed to item_news_list, whose views fillData looks up by id.
     */
    public NewsRvAdapter(Context context, List<List<NewsListBean.DataBean>> dataBeans, int imgHeigt) {
        super(R.layout.item_news_list, dataBeans);
        mImgHeigt = imgHeigt;
        mContext = context;
    }


    @Override
    protected void fillData(BaseViewHolder helper, int position, List<NewsListBean.DataBean> item) {

        TextView tv_time = helper.getView(R.id.tv_time);
        FrameLayout fl_root = helper.getView(R.id.fl_root);
        TextView tv_item = helper.getView(R.id.tv_item);
        RelativeLayout.LayoutParams newsParams = (RelativeLayout.LayoutParams) fl_root.getLayoutParams();
        fl_root.setLayoutParams(newsParams);
        fl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_title = helper.getView(R.id.tv_title);
        VMatchListView rv_news_list = helper.getView(R.id.rv_news_list);

        // A null group leaves the row exactly as recycling left it.
        if (item != null) {
            if (!Util.listIsEmpty(item)) {
                // the first entry is the group header; the rest go into the inner list
                NewsListContentAdapter newsListContentAdapter = new NewsListContentAdapter(mContext, item.subList(1, item.size()));
                rv_news_list.setAdapter(newsListContentAdapter);
                rv_news_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    }
                });
            }
            // Single entry: only its title shows, in tv_item, with the nested list and header
            // title hidden.
            if (item.size() == 1) {
                rv_news_list.setVisibility(View.GONE);
                tv_item.setVisibility(View.VISIBLE);
                tv_item.setText(item.get(0).title);
                tv_title.setVisibility(View.GONE);
            } else if (!Util.listIsEmpty(item)) {
                rv_news_list.setVisibility(View.VISIBLE);
                tv_item.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);
            }
            // An empty group leaves the time and title from whatever row this view showed before.
            if (!item.isEmpty()) {
                tv_time.setText(item.get(0).createTime);
                tv_title.setText(item.get(0).title);
            }
        }
    }

    /**
     * Receives a URL string when a news item is chosen.
     */
    public interface OnNewsClickListener {
        void onItemClick(String url);
    }
}
