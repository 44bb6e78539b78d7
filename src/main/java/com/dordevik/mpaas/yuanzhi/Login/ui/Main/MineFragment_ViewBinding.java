/*
 * Connects MineFragment's view fields to views found by id in a given root, and later releases
 * them. The constructor must run before the fragment reads any field, and unbind may be called
 * only once for each binding.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevik.mpaas.yuanzhi.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks a binding that has already been released.
     */
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Each lookup names its field in the error message and casts to the field's type; in
        // ButterKnife a missing required view throws instead of leaving the field null.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_change_pw = Utils.findRequiredViewAsType(source, R.id.tv_change_pw, "field 'tv_change_pw'", TextView.class);
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
        target.tv_tele = Utils.findRequiredViewAsType(source, R.id.tv_tele, "field 'tv_tele'", TextView.class);
        target.tv_clear_count = Utils.findRequiredViewAsType(source, R.id.tv_clear_count, "field 'tv_clear_count'", TextView.class);
        target.rl_clear = Utils.findRequiredViewAsType(source, R.id.rl_clear, "field 'rl_clear'", RelativeLayout.class);
        target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
        target.tv_reback = Utils.findRequiredViewAsType(source, R.id.tv_reback, "field 'tv_reback'", TextView.class);
        target.tv_quit_login = Utils.findRequiredViewAsType(source, R.id.tv_quit_login, "field 'tv_quit_login'", TextView.class);
        target.tv_argreement01 = Utils.findRequiredViewAsType(source, R.id.tv_argreement01, "field 'tv_argreement01'", TextView.class);
        target.tv_argreement02 = Utils.findRequiredViewAsType(source, R.id.tv_argreement02, "field 'tv_argreement02'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind reaches this check and throws, because the reference is cleared before
        // the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the old view tree.
        target.tv_title = null;
        target.tv_change_pw = null;
        target.tv_username = null;
        target.tv_tele = null;
        target.tv_clear_count = null;
        target.rl_clear = null;
        target.tv_about = null;
        target.tv_reback = null;
        target.tv_quit_login = null;
        target.tv_argreement01 = null;
        target.tv_argreement02 = null;
    }
}
