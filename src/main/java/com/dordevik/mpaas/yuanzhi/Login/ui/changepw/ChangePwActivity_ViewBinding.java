/*
 * Looks up the change-password screen's title, button, back icon and three ClearEditText fields by
 * id, assigns them to the activity's fields, and nulls them again on unbind.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.changepw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevik.mpaas.yuanzhi.Login.Utils.ClearEditText;
import com.dordevik.mpaas.yuanzhi.R;

public class ChangePwActivity_ViewBinding implements Unbinder {
  private ChangePwActivity target;

  @UiThread
  public ChangePwActivity_ViewBinding(ChangePwActivity target) {
    // The single-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwActivity_ViewBinding(ChangePwActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type. A layout change
    // that drops or retypes one of these six views therefore fails here, not later.
    target.title_tv_content = Utils.findRequiredViewAsType(source, R.id.title_tv_content, "field 'title_tv_content'", TextView.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    target.title_iv_back = Utils.findRequiredViewAsType(source, R.id.title_iv_back, "field 'title_iv_back'", ImageView.class);
    target.et_str_oldpw = Utils.findRequiredViewAsType(source, R.id.et_str_oldpw, "field 'et_str_oldpw'", ClearEditText.class);
    target.et_str_pw = Utils.findRequiredViewAsType(source, R.id.et_str_pw, "field 'et_str_pw'", ClearEditText.class);
    target.et_str_repw = Utils.findRequiredViewAsType(source, R.id.et_str_repw, "field 'et_str_repw'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwActivity target = this.target;
    // unbind works once; target is cleared next, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references lets the activity drop its views after unbinding.
    target.title_tv_content = null;
    target.bt_login = null;
    target.title_iv_back = null;
    target.et_str_oldpw = null;
    target.et_str_pw = null;
    target.et_str_repw = null;
  }
}
