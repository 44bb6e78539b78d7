/*
 * ButterKnife binder for RebackPwActivity: it assigns the activity's six @BindView fields from the
 * views under a root view and clears them again in unbind.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.rebackpw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevik.mpaas.yuanzhi.R;

public class RebackPwActivity_ViewBinding implements Unbinder {
  private RebackPwActivity target;

  @UiThread
  public RebackPwActivity_ViewBinding(RebackPwActivity target) {
    // With no root given, the window's decor view is used, so each bound id is searched for across
    // the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebackPwActivity_ViewBinding(RebackPwActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has a different type, so a layout without one of these ids fails when it is bound.
    target.fl_confirm = Utils.findRequiredViewAsType(source, R.id.fl_confirm, "field 'fl_confirm'", FrameLayout.class);
    target.rebackpw_radiogroup = Utils.findRequiredViewAsType(source, R.id.rebackpw_radiogroup, "field 'rebackpw_radiogroup'", RadioGroup.class);
    target.rbtn_tele = Utils.findRequiredViewAsType(source, R.id.rbtn_tele, "field 'rbtn_tele'", RadioButton.class);
    target.rbtn_email = Utils.findRequiredViewAsType(source, R.id.rbtn_email, "field 'rbtn_email'", RadioButton.class);
    target.title_tv_content = Utils.findRequiredViewAsType(source, R.id.title_tv_content, "field 'title_tv_content'", TextView.class);
    target.title_iv_back = Utils.findRequiredViewAsType(source, R.id.title_iv_back, "field 'title_iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebackPwActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_confirm = null;
    target.rebackpw_radiogroup = null;
    target.rbtn_tele = null;
    target.rbtn_email = null;
    target.title_tv_content = null;
    target.title_iv_back = null;
  }
}
