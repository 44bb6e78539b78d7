/*
 * Binds search result rows: title, formatted update date, a category label and an image loaded
 * through GlideUtils with a placeholder drawable. The stored component config is read at
 * construction and decides two things: whether category names show, and the title passed to the
 * web page that opens when a row is tapped. Rows come from the list given to the constructor,
 * which the activity later replaces or extends through setNewData and addData.
 */
package com.dordevik.newsmodle.ui.searchPage;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordevik.basecommonlib.utils.DateUtils;
import com.dordevik.basecommonlib.utils.GlideUtils;
import com.dordevik.newsmodle.BaseConfig.ImplPreferencesHelper;
import com.dordevik.newsmodle.R;
import com.dordevik.newsmodle.bean.ComponentSetBean;
import com.dordevik.newsmodle.bean.NewsListBean;
import com.dordevik.newsmodle.utils.IntentUtils;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<NewsListBean.DataBean, BaseViewHolder> implements View.OnClickListener{
    //标识是否展示一级和二级栏目标签
    private boolean showCategory = false;

    /**
     * Config read from preferences; when it is null, tapped rows open with an empty detail title.
     */
    private ComponentSetBean component;


    public SearchAdapter(int layoutResId, List<NewsListBean.DataBean> data) {
        super(layoutResId, data);
        this.mData = data;
        component = ImplPreferencesHelper.getComponent("CONFIG_COMPONENT");
        // showCategory is true only when some modularr entry equals "0".
        showCategory = shouldShowTabs(ImplPreferencesHelper.getComponent("CONFIG_COMPONENT"));
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsListBean.DataBean item) {

        helper.setText(R.id.tv_search_title, item.title);
        helper.setText(R.id.tv_search_date, DateUtils.data(item.updateTime));
        // With categories hidden, the source view gets empty text rather than being hidden.
        helper.setText(R.id.tv_search_srouce, showCategory ? item.categoryName : "");
        helper.setOnClickListener(R.id.rl_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row hands item.content to the web view screen.
                IntentUtils.getInstance().gotoWebViewActivity(v.getContext(), item.content,
                        component!=null?component.detailTitle:"");
            }
        });
        ImageView viewById = helper.itemView.findViewById(R.id.im_search_bg);
        GlideUtils.loadImage(helper.itemView.getContext(),item.img,viewById,R.drawable.lg_bg_common_img02);


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    @Nullable
    @Override
    public NewsListBean.DataBean getItem(int position) {
        // An out-of-range position throws instead of returning null.
        return mData.get(position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_second) {
        }
    }
    //判断是否显示一级和二级栏目标签
    private boolean shouldShowTabs(ComponentSetBean res) {
        // A null config or a null list gives false. Example: modularr ["1","0"] returns true at
        // index 1.
        if (res != null) {
            if (res.modularr != null) {
                int count = res.modularr.size();
                for (int i = 0; i < count; i++) {
                    boolean isArticle = res.modularr.get(i).equals("0");
                    if (isArticle) {
                        return true;
                    }
                }
            }
        }
        return false;
    }



}
