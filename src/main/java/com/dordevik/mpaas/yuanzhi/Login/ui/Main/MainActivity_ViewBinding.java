/*
 * Connects MainActivity's tab container, radio group and three radio buttons to its fields by view
 * id, and clears them again on unbind. findRequiredViewAsType throws when a view is missing or has
 * the wrong type.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevik.mpaas.yuanzhi.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the lookup covers all of the content set for
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.fl_signup = Utils.findRequiredViewAsType(source, R.id.fl_signup, "field 'fl_signup'", FrameLayout.class);
    target.signup_radiogroup = Utils.findRequiredViewAsType(source, R.id.signup_radiogroup, "field 'signup_radiogroup'", RadioGroup.class);
    target.rbtn_home = Utils.findRequiredViewAsType(source, R.id.rbtn_home, "field 'rbtn_home'", RadioButton.class);
    target.rbtn_message = Utils.findRequiredViewAsType(source, R.id.rbtn_message, "field 'rbtn_message'", RadioButton.class);
    target.rbtn_mine = Utils.findRequiredViewAsType(source, R.id.rbtn_mine, "field 'rbtn_mine'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding can happen only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_signup = null;
    target.signup_radiogroup = null;
    target.rbtn_home = null;
    target.rbtn_message = null;
    target.rbtn_mine = null;
  }
}
