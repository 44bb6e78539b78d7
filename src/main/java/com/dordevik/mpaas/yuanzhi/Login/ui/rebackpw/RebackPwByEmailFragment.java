/*
 * Drives the screen for resetting a password through an email code: it checks the fields, asks the
 * presenter to send a code or submit the reset, and reacts to the presenter's callbacks. Text
 * listeners rerun LoginButtonStatu on every edit, so the submit button is enabled only when the
 * form looks complete. The click handler then runs stricter checks before calling the presenter. A
 * successful code request starts a 30-second countdown that locks the code button. A successful
 * reset shows a toast and closes the host activity after a delay. doTimer and onDestroyView share
 * the countdown's Disposable and the startTimer flag.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.rebackpw;

import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordevik.basecommonlib.base.BaseFragment;
import com.dordevik.basecommonlib.utils.ToastUtil;
import com.dordevik.basecommonlib.utils.Util;
import com.dordevik.mpaas.yuanzhi.Login.bean.Constants;
import com.dordevik.mpaas.yuanzhi.Login.Utils.ClearEditText;
import com.dordevik.mpaas.yuanzhi.Login.ui.Signup.SignupActivity;
import com.dordevik.mpaas.yuanzhi.R;
import com.dordevik.mpaas.yuanzhi.baseConfig.BaseConstants;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RebackPwByEmailFragment extends BaseFragment<RebackPresenter> implements
    RebackContract.IView,View.OnClickListener {

    @BindView(R.id.et_str_account) ClearEditText et_str_account;
    @BindView(R.id.et_str_verification_code) EditText et_str_verification_code;
    @BindView(R.id.et_str_pw) ClearEditText et_str_pw;
    @BindView(R.id.et_str_repw) ClearEditText et_str_repw;
    @BindView(R.id.tv_countTime) Button tv_countTime;
    @BindView(R.id.bt_login) Button bt_login;
    /**
     * True while a countdown runs. doTimer, its completion action and onDestroyView read and write
     * it, all on the main thread.
     */
    private boolean startTimer;

    /**
     * Subscription to the running countdown, kept so onDestroyView can stop it. It stays null
     * until the first successful code request.
     */
    private Disposable mTimer;
    private Flowable<Long> mFlowable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rebackpw_byemail;
    }

    @Override
    protected RebackPresenter initPresenter() {
        return new RebackPresenter();
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields from the inflated view. The listeners attached in
        // initListener use these fields, which stay null until this runs.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tv_countTime.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        // Each field edit reruns LoginButtonStatu, so the submit button follows the whole form and
        // not just the field that changed.
        et_str_account.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onchange(String text) {
                LoginButtonStatu();
            }
        });
        // The code field is a plain EditText, so it uses a standard TextWatcher; only
        // onTextChanged does anything here.
        et_str_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LoginButtonStatu();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_str_pw.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onchange(String text) {
                LoginButtonStatu();
            }
        });
        et_str_repw.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onchange(String text) {
                LoginButtonStatu();
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Only the email format is checked before asking for a code. The countdown does not start
        // here but in getVerifyCodeByEmailSuccess, after the send succeeds.
        if (view.getId() == R.id.tv_countTime) {

            if (!Util.isEmailLegal(et_str_account.getText().toString())) {
                ToastUtil.setToast(getString(R.string.str_wrong_email));
            } else {
                presenter.getVerifyCodeByEmail(et_str_account.getText().toString(), Constants.SEND_MESSAGE_TYPE_2);
            }

        } else if (view.getId() == R.id.ck_argument) {

        } else if (view.getId() == R.id.bt_login) {

            // Checks run in order and stop at the first failure, so only one toast shows: email
            // format, then matching passwords, then length. Example: "abc12" typed in both fields
            // passes the match but fails the 6-12 length check.
            if (!Util.isEmailLegal(et_str_account.getText().toString())) {
                ToastUtil.setToast(getString(R.string.str_wrong_email));
            } else if (!et_str_pw.getText().toString().equals(et_str_repw.getText().toString())) {
                ToastUtil.setToast(getString(R.string.str_wrong_repw));
            } else if (!isPasswordOk(et_str_pw.getText().toString())) {
                ToastUtil.setToast(getString(R.string.str_wrong_pw));
            } else {

                String pw = et_str_pw.getText().toString();
                String phone = "";
                String vcode = et_str_verification_code.getText().toString();
                String email = et_str_account.getText().toString();
                // The verification code is passed as typed. Its only check is the six-character
                // rule LoginButtonStatu applies when enabling this button.
                presenter.getRebackPwData(pw, BaseConstants.appKey,vcode,email,phone);

            }
        }
    }

    /**
     * Bounds are inclusive: lengths 6 through 12 pass, while 5 or 13 characters fail.
     */
    private boolean isPasswordOk(String pw) {
        return pw.length() >= 6 && pw.length() <= 12;
    }

    /**
     * 倒计时
     */
    private void doTimer() {
        // Blocks a second countdown while one runs. The flag is cleared in doOnComplete, or when
        // onDestroyView stops the countdown.
        if (startTimer) {
            return;
        }
        startTimer = true;

        // intervalRange(0, 31, 0, 1, SECONDS) emits 0 through 30, the first value at once and then
        // one each second, so the countdown lasts about 30 seconds.
        mFlowable = Flowable
            .intervalRange(0, 31, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io()) //在IO线程进行倒计时操作
            .observeOn(AndroidSchedulers.mainThread())//回到主线程更新UI
            .doOnNext(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // Disabling on every tick keeps the button locked for the whole run.
                    tv_countTime.setEnabled(false);
                    tv_countTime.setBackgroundResource(R.drawable.yz_shape_bfc6d5_bt);
                    // Shows the seconds left: value 0 gives "30s" and value 30 gives "0s", just
                    // before completion.
                    tv_countTime.setText((30 - aLong.intValue()) + "s");
                }
            }).doOnComplete(new Action() {
                @Override
                public void run() throws Exception {
                    // Clearing the flag and restoring the button lets the user request another
                    // code.
                    startTimer = false;
                    tv_countTime.setEnabled(true);
                    tv_countTime.setText(getString(R.string.str_get_vericode));
                    tv_countTime.setBackgroundResource(R.drawable.yz_shape_2f62c9_bt);
                }
            });
        // The subscription has no consumer of its own; all UI work happens in the doOnNext and
        // doOnComplete side effects.
        mTimer = mFlowable.subscribe();
    }

    private void LoginButtonStatu() {
        // Looser than the click checks. It needs a legal email, exactly six code characters and
        // two non-empty passwords, but does not require the passwords to match or to be 6-12 long.
        if (Util.isEmailLegal(et_str_account.getText().toString()) &&
            et_str_verification_code.getText().toString().length() == 6 &&
            !TextUtils.isEmpty(et_str_pw.getText().toString()) &&
            !TextUtils.isEmpty(et_str_repw.getText().toString())) {
            bt_login.setEnabled(true);
            bt_login.setBackgroundResource(R.drawable.yz_shape_2f62c9_bt);
        } else {
            bt_login.setEnabled(false);
            bt_login.setBackgroundResource(R.drawable.yz_shape_bfc6d5_bt);
        }
    }

    @Override
    public void getVerifyCodeByTeleSuccess() {

    }

    @Override
    public void getVerifyCodeByTeleFail(String msg) {

    }

    @Override
    public void getVerifyCodeByEmailSuccess() {
        // The countdown starts only after the server accepts the send request, so a failed send
        // leaves the button usable.
        doTimer();
    }

    @Override
    public void getVerifyCodeByEmailFail(String msg) {
        ToastUtil.setToast(msg);
    }

    @Override
    public void getRebackPwDataSuccess() {
        ToastUtil.setToast(getString(R.string.str_changepw_success));
        // The 1.5-second delay lets the success toast show before the host activity is finished.
        // The activity is reached by casting the fragment's context.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).finish();
            }
        }, 1500);
    }

    @Override
    public void getRebackPwDataFail(String msg) {
        ToastUtil.setToast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the countdown, so its callbacks no longer touch this view's buttons.
        // Resetting the flag lets a recreated view start a new countdown.
        if (mTimer != null) {
            mTimer.dispose();
        }
        startTimer = false;
    }
}
