/*
 * Fills FeedBackActivity's @BindView fields. ButterKnife.bind(this) in the activity reaches this
 * class by its name, and the constructor looks up each of the 19 views by id under a root view and
 * casts it to the field's type. unbind sets the same fields back to null so the activity stops
 * holding the views, and it may run only once per binding.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevik.mpaas.yuanzhi.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here rather than at first use; the quoted
    // field name goes into that error message.
    target.title_iv_back = Utils.findRequiredViewAsType(source, R.id.title_iv_back, "field 'title_iv_back'", ImageView.class);
    target.title_tv_content = Utils.findRequiredViewAsType(source, R.id.title_tv_content, "field 'title_tv_content'", TextView.class);
    target.tv_feedback_type = Utils.findRequiredViewAsType(source, R.id.tv_feedback_type, "field 'tv_feedback_type'", TextView.class);
    target.tv_feedback_input_count = Utils.findRequiredViewAsType(source, R.id.tv_feedback_input_count, "field 'tv_feedback_input_count'", TextView.class);
    target.iv_pic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'iv_pic1'", ImageView.class);
    target.iv_pic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'iv_pic2'", ImageView.class);
    target.iv_picadd = Utils.findRequiredViewAsType(source, R.id.iv_picadd, "field 'iv_picadd'", ImageView.class);
    target.ll_addpic_add = Utils.findRequiredViewAsType(source, R.id.ll_addpic_add, "field 'll_addpic_add'", RelativeLayout.class);
    target.ll_addpic_01 = Utils.findRequiredViewAsType(source, R.id.ll_addpic_01, "field 'll_addpic_01'", RelativeLayout.class);
    target.ll_addpic_02 = Utils.findRequiredViewAsType(source, R.id.ll_addpic_02, "field 'll_addpic_02'", RelativeLayout.class);
    target.ll_addpic_03 = Utils.findRequiredViewAsType(source, R.id.ll_addpic_03, "field 'll_addpic_03'", RelativeLayout.class);
    target.iv_pic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'iv_pic3'", ImageView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.bt_delet1 = Utils.findRequiredViewAsType(source, R.id.bt_delet1, "field 'bt_delet1'", Button.class);
    target.bt_delet2 = Utils.findRequiredViewAsType(source, R.id.bt_delet2, "field 'bt_delet2'", Button.class);
    target.bt_delet3 = Utils.findRequiredViewAsType(source, R.id.bt_delet3, "field 'bt_delet3'", Button.class);
    target.iv_select_arrow = Utils.findRequiredViewAsType(source, R.id.iv_select_arrow, "field 'iv_select_arrow'", ImageView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.rl_feedback_select_text = Utils.findRequiredViewAsType(source, R.id.rl_feedback_select_text, "field 'rl_feedback_select_text'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared through the local copy, so once this
    // returns the binding no longer points at the activity.
    this.target = null;

    target.title_iv_back = null;
    target.title_tv_content = null;
    target.tv_feedback_type = null;
    target.tv_feedback_input_count = null;
    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.iv_picadd = null;
    target.ll_addpic_add = null;
    target.ll_addpic_01 = null;
    target.ll_addpic_02 = null;
    target.ll_addpic_03 = null;
    target.iv_pic3 = null;
    target.btn_submit = null;
    target.bt_delet1 = null;
    target.bt_delet2 = null;
    target.bt_delet3 = null;
    target.iv_select_arrow = null;
    target.et_content = null;
    target.rl_feedback_select_text = null;
  }
}
