/*
 * ButterKnife binder for RebackByTeleFragment: the constructor looks up each of the fragment's six
 * @BindView fields by id under the given root view and assigns it, and unbind clears them again.
 * The held target reference records whether the fields are currently bound.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.rebackpw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevik.mpaas.yuanzhi.Login.Utils.ClearEditText;
import com.dordevik.mpaas.yuanzhi.R;

public class RebackByTeleFragment_ViewBinding implements Unbinder {
  private RebackByTeleFragment target;

  @UiThread
  public RebackByTeleFragment_ViewBinding(RebackByTeleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // under source or the view is of another type, so a layout missing any of these ids fails at
    // bind time.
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
    RebackByTeleFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_countTime = null;
    target.bt_login = null;
    target.et_str_account = null;
    target.et_str_verification_code = null;
    target.et_str_pw = null;
    target.et_str_repw = null;
  }
}
