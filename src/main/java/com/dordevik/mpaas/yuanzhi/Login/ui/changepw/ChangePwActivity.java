/*
 * Drives the password-change screen. The submit button is enabled only while the old, new and
 * repeated password fields are all non-empty. A throttled tap checks that the new password matches
 * the repeat and is 6 to 12 characters long. It then sends the stored username, the new password
 * and the old password to ChangePwPresenter. On success it posts CloseMainPageEventBusBean, then
 * opens LoginActivity after 1.5 seconds and finishes; on failure the server message is shown as a
 * toast.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.changepw;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.dordevik.basecommonlib.base.BaseActivity;
import com.dordevik.basecommonlib.utils.SpUtils;
import com.dordevik.basecommonlib.utils.ToastUtil;
import com.dordevik.mpaas.yuanzhi.Login.Utils.ClearEditText;
import com.dordevik.mpaas.yuanzhi.Login.bean.CloseMainPageEventBusBean;
import com.dordevik.mpaas.yuanzhi.Login.ui.Main.MainActivity;
import com.dordevik.mpaas.yuanzhi.Login.ui.login.LoginActivity;
import com.dordevik.mpaas.yuanzhi.R;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class ChangePwActivity extends BaseActivity<ChangePwPresenter> implements ChangePwContract.IView, View.OnClickListener {
    @BindView(R.id.title_tv_content)
    TextView          title_tv_content;
    @BindView(R.id.bt_login)
    Button            bt_login;
    @BindView(R.id.title_iv_back)
    ImageView         title_iv_back;
    /**
     * et_str_oldpw holds the current password, et_str_pw the new one and et_str_repw its
     * repetition.
     */
    @BindView(R.id.et_str_oldpw)
    ClearEditText     et_str_oldpw;
    @BindView(R.id.et_str_pw)
    ClearEditText     et_str_pw;
    @BindView(R.id.et_str_repw)
    ClearEditText     et_str_repw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pw;
    }

    @Override
    protected ChangePwPresenter initPresenter() {
        return new ChangePwPresenter();
    }

    @Override
    protected void initView() {
        // Views must be bound before the title is set or any listener is attached.
        ButterKnife.bind(this);
        title_tv_content.setText(getResources().getString(R.string.str_change_pw));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The back icon goes through onClick, which hides the keyboard before finishing.
        title_iv_back.setOnClickListener(this);
        // Each of the three listeners rechecks all three fields, so the button follows whichever
        // one changed. LoginButtonStatu runs only on text changes, not when the screen opens.
        et_str_oldpw.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onchange(String content) {
                LoginButtonStatu();
            }
        });
        et_str_pw.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onchange(String content) {
                LoginButtonStatu();
            }
        });
        et_str_repw.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onchange(String content) {
                LoginButtonStatu();
            }
        });
        // throttleFirst passes the first tap and drops further taps for 2 seconds. For example,
        // taps at 0 s, 1 s and 2.5 s yield events at 0 s and 2.5 s, which keeps a double tap from
        // sending two requests.
        RxView.clicks(bt_login).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                // The match check comes first. A mismatched pair reports the repeat error even
                // when the new password is also too short.
                if (!et_str_pw.getText().toString().equals(et_str_repw.getText().toString())) {
                    ToastUtil.setToast(getString(R.string.str_wrong_repw));
                    return;
                } else {
                    if (!isPasswordOk(et_str_pw.getText().toString())) {
                        ToastUtil.setToast(getString(R.string.str_wrong_pw));
                        return;
                    }
                }
                // The account comes from stored preferences with "" as the default. If it is
                // empty, no request is sent and no message is shown.
                String username = (String) SpUtils.get("username", "");
                if (!TextUtils.isEmpty(username)) {
                    // The argument order is username, new password, then old password, matching
                    // the contract's (account, newPassword, password).
                    mPresenter.getChangePwData(username, et_str_pw.getText().toString(), et_str_oldpw.getText().toString());
                }

            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                // The soft keyboard is hidden before finishing.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
        }
    }

    private boolean isPasswordOk(String passWord) {
        // Both bounds are inclusive: 5 characters fails, 6 and 12 pass, and 13 fails.
        if (passWord.length() >= 6 && passWord.length() <= 12) { //密码长度不小于六位且不大于12位
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps the enabled state and the background drawable in step: grey-shaped while any field is
     * empty, the other drawable once all three have text.
     */
    private void LoginButtonStatu() {
        if (TextUtils.isEmpty(et_str_oldpw.getText().toString()) || TextUtils.isEmpty(et_str_pw.getText().toString()) || TextUtils.isEmpty(et_str_repw.getText().toString())) {
            bt_login.setEnabled(false);
            bt_login.setBackgroundResource(R.drawable.yz_shape_bfc6d5_bt);
        } else {
            bt_login.setEnabled(true);
            bt_login.setBackgroundResource(R.drawable.yz_shape_2f62c9_bt);
        }
    }

    @Override
    public void getChangePwDataSuccess() {
        ToastUtil.setToast(getString(R.string.str_changepw_success));
        // The close event is posted at once, before the delay, so subscribers react while this
        // screen still shows the success toast.
        EventBus.getDefault().post(new CloseMainPageEventBusBean());
        // The Handler is tied to the calling thread's Looper. After 1500 ms it starts the login
        // screen and finishes this one.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(activity, LoginActivity.class));
                finish();
            }
        }, 1500);
    }

    @Override
    public void getChangePwDataFail(String message) {
        ToastUtil.setToast(message);
    }

    @Override
    protected void onDestroy() {
        // Only delegates to the base class.
        super.onDestroy();
    }
}
