/*
 * Binds SignupActivity's @BindView fields to the views in its window and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view, so it finds any view
 * placed with the content layout. unbind can run only once.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Signup;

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

public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout lies
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another class.
    target.fl_signup = Utils.findRequiredViewAsType(source, R.id.fl_signup, "field 'fl_signup'", FrameLayout.class);
    target.signup_radiogroup = Utils.findRequiredViewAsType(source, R.id.signup_radiogroup, "field 'signup_radiogroup'", RadioGroup.class);
    target.rbtn_tele = Utils.findRequiredViewAsType(source, R.id.rbtn_tele, "field 'rbtn_tele'", RadioButton.class);
    target.rbtn_email = Utils.findRequiredViewAsType(source, R.id.rbtn_email, "field 'rbtn_email'", RadioButton.class);
    target.title_tv_content = Utils.findRequiredViewAsType(source, R.id.title_tv_content, "field 'title_tv_content'", TextView.class);
    target.title_iv_back = Utils.findRequiredViewAsType(source, R.id.title_iv_back, "field 'title_iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference, so the activity stops pointing at its old views.
    target.fl_signup = null;
    target.signup_radiogroup = null;
    target.rbtn_tele = null;
    target.rbtn_email = null;
    target.title_tv_content = null;
    target.title_iv_back = null;
  }
}
