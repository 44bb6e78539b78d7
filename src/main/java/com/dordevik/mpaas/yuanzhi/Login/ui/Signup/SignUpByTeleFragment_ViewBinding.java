/*
 * Connects SignUpByTeleFragment's @BindView fields to the views in its layout and later clears
 * them. The constructor looks up each id under source and assigns the typed view straight into the
 * fragment's package-visible fields. unbind nulls them all and drops the target, so it can run
 * only once per binding.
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

/**
 * Holds the fragment only between construction and unbind.
 */
public class SignUpByTeleFragment_ViewBinding implements Unbinder {
  private SignUpByTeleFragment target;

  @UiThread
  public SignUpByTeleFragment_ViewBinding(SignUpByTeleFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // class, so for example tv_countTime must be a Button in the layout the fragment inflates.
    target.ll_argument = Utils.findRequiredViewAsType(source, R.id.ll_argument, "field 'll_argument'", LinearLayout.class);
    target.ll_ck_argument = Utils.findRequiredViewAsType(source, R.id.ll_ck_argument, "field 'll_ck_argument'", LinearLayout.class);
    target.ck_argument = Utils.findRequiredViewAsType(source, R.id.ck_argument, "field 'ck_argument'", CheckBox.class);
    target.tv_argument = Utils.findRequiredViewAsType(source, R.id.tv_argument, "field 'tv_argument'", TextView.class);
    target.et_str_account = Utils.findRequiredViewAsType(source, R.id.et_str_account, "field 'et_str_account'", ClearEditText.class);
    target.et_str_verification_code = Utils.findRequiredViewAsType(source, R.id.et_str_verification_code, "field 'et_str_verification_code'", EditText.class);
    target.et_str_pw = Utils.findRequiredViewAsType(source, R.id.et_str_pw, "field 'et_str_pw'", ClearEditText.class);
    target.et_str_repw = Utils.findRequiredViewAsType(source, R.id.et_str_repw, "field 'et_str_repw'", ClearEditText.class);
    target.tv_countTime = Utils.findRequiredViewAsType(source, R.id.tv_countTime, "field 'tv_countTime'", Button.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpByTeleFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding none of the old views.
    target.ll_argument = null;
    target.ll_ck_argument = null;
    target.ck_argument = null;
    target.tv_argument = null;
    target.et_str_account = null;
    target.et_str_verification_code = null;
    target.et_str_pw = null;
    target.et_str_repw = null;
    target.tv_countTime = null;
    target.bt_login = null;
  }
}
