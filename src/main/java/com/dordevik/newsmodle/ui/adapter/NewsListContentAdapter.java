/*
 * Feeds a plain ListView-style adapter with news entries, one row per DataBean, each showing a
 * title, an optional image and a background. getView reuses rows through a ViewHolder stored as
 * the view tag. Each bind sets text, image and background explicitly for the current row, so
 * values left on a recycled view never leak into the new one. The last row in the list is drawn
 * with a different background from the rest.
 */
package com.dordevik.newsmodle.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dordevik.basecommonlib.utils.GlideUtils;
import com.dordevik.newsmodle.R;
import com.dordevik.newsmodle.bean.NewsListBean;

import java.util.List;

public class NewsListContentAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private Context mContext;
    /**
     * Only the reference is stored; getCount and getView read it on each call, so a null list
     * makes getCount throw and edits to it appear at the next redraw.
     */
    private List<NewsListBean.DataBean> mNewsData;

    public NewsListContentAdapter(Context context, List<NewsListBean.DataBean> data) {
        super();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mNewsData = data;
    }

    public int getCount() {
        return mNewsData.size();
    }

    public Object getItem(int position) {
        return mNewsData.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row is free for reuse; one is inflated and its child lookups
        // are cached once in the holder.
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflating without a parent drops the layout root's XML layout parameters, so the
            // list view applies its own defaults.
            convertView = mInflater.inflate(R.layout.layout_newslist_item_innerlist, null);
            holder.iv_image = convertView.findViewById(R.id.im_second_bg);
            holder.tv_desc = convertView.findViewById(R.id.tv_second_title);
            holder.rl_second = convertView.findViewById(R.id.rl_second);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // title must be non-null or trim() throws. A blank title empties the text view, which a
        // recycled view still holds from its last row.
        if (!TextUtils.isEmpty(mNewsData.get(position).title.trim())) {
            holder.tv_desc.setText(mNewsData.get(position).title.trim());
        } else {
            holder.tv_desc.setText("");
        }
        // An image is loaded only for a non-empty URL, with the common placeholder drawable.
        // Otherwise the last row's load is cancelled and its image cleared.
        if (!TextUtils.isEmpty(mNewsData.get(position).img)) {
            GlideUtils.loadImage(convertView.getContext(), mNewsData.get(position).img, holder.iv_image,
                    R.drawable.lg_bg_common_img);
        } else {
            Glide.with(convertView.getContext()).clear(holder.iv_image);
            holder.iv_image.setImageDrawable(null);
        }
        // the last item gets the rounded bottom background
        if (position==mNewsData.size()-1){
            // For a list of 4, only position 3 gets this drawable; the white fill in the other
            // branch resets recycled rows that once were last.
            holder.rl_second.setBackgroundDrawable(convertView.getContext().getResources().getDrawable(R.drawable.btn_shape_bg_10_bottem_white));
        }else {
            holder.rl_second.setBackgroundColor(0xffffffff);
        }
        return convertView;
    }

    /**
     * Holds the views found on first inflation so rebinding skips findViewById.
     */
    static class ViewHolder {
        public ImageView iv_image;
        public TextView tv_desc;
        public View line;
        public View mView;
        public RelativeLayout rl_second;
    }
}
