/*
 * Looks up the agreement screen's three views by id, assigns them to the activity's
 * package-visible fields, and clears those fields again on unbind.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevik.mpaas.yuanzhi.R;

public class SingupAgreementActivity_ViewBinding implements Unbinder {
  private SingupAgreementActivity target;

  @UiThread
  public SingupAgreementActivity_ViewBinding(SingupAgreementActivity target) {
    // With no root given, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingupAgreementActivity_ViewBinding(SingupAgreementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type, so a
    // layout without these views fails at bind time.
    target.tv_argreement = Utils.findRequiredViewAsType(source, R.id.tv_argreement, "field 'tv_argreement'", TextView.class);
    target.title_tv_content = Utils.findRequiredViewAsType(source, R.id.title_tv_content, "field 'title_tv_content'", TextView.class);
    target.title_iv_back = Utils.findRequiredViewAsType(source, R.id.title_iv_back, "field 'title_iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingupAgreementActivity target = this.target;
    // The target is nulled just below, so a second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_argreement = null;
    target.title_tv_content = null;
    target.title_iv_back = null;
  }
}
