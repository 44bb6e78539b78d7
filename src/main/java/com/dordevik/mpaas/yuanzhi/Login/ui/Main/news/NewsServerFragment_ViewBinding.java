/*
 * Looks up by id, in the inflated layout, the three views NewsServerFragment uses and assigns them
 * to its fields. Unbind clears those fields again.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Main.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevik.mpaas.yuanzhi.R;
import com.dordevik.newsmodle.weight.recyclerview.RcRefreshView;

public class NewsServerFragment_ViewBinding implements Unbinder {
  private NewsServerFragment target;

  @UiThread
  public NewsServerFragment_ViewBinding(NewsServerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, so the layout and the field types must stay in step.
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.ryNewsList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'ryNewsList'", RcRefreshView.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'nodataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsServerFragment target = this.target;
    // A second unbind throws rather than doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
    target.ryNewsList = null;
    target.nodataLayout = null;
  }
}
