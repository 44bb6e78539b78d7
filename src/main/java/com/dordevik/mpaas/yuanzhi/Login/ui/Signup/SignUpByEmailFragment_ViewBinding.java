/*
 * Looks up by id, in the inflated layout, the ten views SignUpByEmailFragment uses, casts each to
 * its field's type and assigns it. Unbind sets the same ten fields back to null. The fragment's
 * listeners and checks read these fields, so they hold views only between this constructor and
 * unbind.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevik.mpaas.yuanzhi.Login.Utils.ClearEditText;
import com.dordevik.mpaas.yuanzhi.R;

public class SignUpByEmailFragment_ViewBinding implements Unbinder {
  private SignUpByEmailFragment target;

  @UiThread
  public SignUpByEmailFragment_ViewBinding(SignUpByEmailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view's class does not match
    // the field; for example, tv_countTime must be a Button.
    target.ll_argument = Utils.findRequiredViewAsType(source, R.id.ll_argument, "field 'll_argument'", LinearLayout.class);
    target.ll_ck_argument = Utils.findRequiredViewAsType(source, R.id.ll_ck_argument, "field 'll_ck_argument'", LinearLayout.class);
    target.ck_argument = Utils.findRequiredViewAsType(source, R.id.ck_argument, "field 'ck_argument'", CheckBox.class);
    target.tv_argument = Utils.findRequiredViewAsType(source, R.id.tv_argument, "field 'tv_argument'", TextView.class);
    target.tv_countTime = Utils.findRequiredViewAsType(source, R.id.tv_countTime, "field 'tv_countTime'", Button.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    target.et_str_account = Utils.findRequiredViewAsType(source, R.id.et_str_account, "field 'et_str_account'", ClearEditText.class);
    target.et_str_verification_code = Utils.findRequiredViewAsType(source, R.id.et_str_verification_code, "field 'et_str_verification_code'", EditText.class);
    target.et_str_pw = Utils.findRequiredViewAsType(source, R.id.et_str_pw, "field 'et_str_pw'", ClearEditText.class);
    target.et_str_repw = Utils.findRequiredViewAsType(source, R.id.et_str_repw, "field 'et_str_repw'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpByEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call hits the check above and throws
    // instead of running twice.
    this.target = null;

    target.ll_argument = null;
    target.ll_ck_argument = null;
    target.ck_argument = null;
    target.tv_argument = null;
    target.tv_countTime = null;
    target.bt_login = null;
    target.et_str_account = null;
    target.et_str_verification_code = null;
    target.et_str_pw = null;
    target.et_str_repw = null;
  }
}
