/*
 * Binds LoginActivity's five view fields by resource id and clears them again on unbind.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevik.mpaas.yuanzhi.Login.Utils.ClearEditText;
import com.dordevik.mpaas.yuanzhi.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type;
    // the quoted name appears in that error.
    target.tv_signup_now = Utils.findRequiredViewAsType(source, R.id.tv_signup_now, "field 'tv_signup_now'", TextView.class);
    target.tv_forget_pw = Utils.findRequiredViewAsType(source, R.id.tv_forget_pw, "field 'tv_forget_pw'", TextView.class);
    target.et_login_name = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'et_login_name'", ClearEditText.class);
    target.et_login_pw = Utils.findRequiredViewAsType(source, R.id.et_login_pw, "field 'et_login_pw'", ClearEditText.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the fields below are nulled through the local copy.
    this.target = null;

    target.tv_signup_now = null;
    target.tv_forget_pw = null;
    target.et_login_name = null;
    target.et_login_pw = null;
    target.bt_login = null;
  }
}
