/*
 * Connects the fragment's @BindView fields to the views in a layout and later clears them. The
 * constructor looks up each id in the source view and casts it to the field's type. unbind nulls
 * the same six fields and drops the target, so a second unbind call fails.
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

public class RebackPwByEmailFragment_ViewBinding implements Unbinder {
    private RebackPwByEmailFragment target;

    @UiThread
    public RebackPwByEmailFragment_ViewBinding(RebackPwByEmailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type.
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
        RebackPwByEmailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind call hits the IllegalStateException above.
        this.target = null;

        target.et_str_account = null;
        target.et_str_verification_code = null;
        target.et_str_pw = null;
        target.et_str_repw = null;
        target.tv_countTime = null;
        target.bt_login = null;
    }
}
