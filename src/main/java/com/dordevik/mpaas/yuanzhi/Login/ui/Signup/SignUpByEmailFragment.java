/*
 * Handles sign-up by email: the user enters an address, asks for a code, then fills in the code, a
 * password and the repeated password. Every text change re-runs LoginButtonStatu, which enables
 * submit only when all four fields hold text and the code has six characters. A code request
 * checks the address and calls the presenter, and only its success callback starts a 30-second
 * countdown. Submit checks agreement, address, password match and length in that order. A
 * successful sign-up finishes the host activity after 1.5 seconds.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Signup;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.dordevik.basecommonlib.base.BaseFragment;
import com.dordevik.basecommonlib.utils.ToastUtil;
import com.dordevik.basecommonlib.utils.Util;
import com.dordevik.mpaas.yuanzhi.Login.bean.Constants;
import com.dordevik.mpaas.yuanzhi.Login.Utils.ClearEditText;
import com.dordevik.mpaas.yuanzhi.R;
import com.dordevik.mpaas.yuanzhi.baseConfig.BaseConstants;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import rx.Observer;

public class SignUpByEmailFragment extends BaseFragment<SignupPresenter> implements SignupContract.IView, View.OnClickListener {

    @BindView(R.id.ll_argument)
    LinearLayout ll_argument;
    @BindView(R.id.ll_ck_argument)
    LinearLayout ll_ck_argument;
    @BindView(R.id.ck_argument)
    CheckBox ck_argument;
    @BindView(R.id.tv_argument)
    TextView tv_argument;
    @BindView(R.id.tv_countTime)
    Button tv_countTime;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.et_str_account)
    ClearEditText et_str_account;
    @BindView(R.id.et_str_verification_code)
    EditText et_str_verification_code;
    @BindView(R.id.et_str_pw)
    ClearEditText et_str_pw;
    @BindView(R.id.et_str_repw)
    ClearEditText et_str_repw;

    /**
     * Guards doTimer, so a success callback that arrives during a running countdown does not start
     * a second one.
     */
    private boolean startTimer;
    /**
     * The countdown chain built by doTimer; mTimer below is its subscription, which onDestroyView
     * disposes.
     */
    private Flowable<Long> mFlowable;
    private Disposable mTimer;
    private boolean isChecked=false;

    @Override
    protected SignupPresenter initPresenter() {
        return new SignupPresenter();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, view);
        // setFlags replaces all of the paint's flags with the underline flag alone, so
        // setAntiAlias then turns anti-aliasing back on.
        tv_argument.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_argument.getPaint().setAntiAlias(true);
    }

    @Override
    protected void initListener() {
        tv_argument.setOnClickListener(this);
        tv_countTime.setOnClickListener(this);
        ll_ck_argument.setOnClickListener(this);
        //账号
        et_str_account.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onchange(String string) {
                LoginButtonStatu();
            }
        });
        //验证码
        et_str_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LoginButtonStatu();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //密码
        et_str_pw.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onchange(String string) {
                LoginButtonStatu();
            }
        });
        //重复密码
        et_str_repw.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onchange(String string) {
                LoginButtonStatu();
            }
        });
        //登录
        RxView.clicks(bt_login).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                // Each check stops at the first failure with a toast. An enabled button only
                // guarantees non-empty fields and a six-character code, not these rules.
                if (!ck_argument.isChecked()) {
                    ToastUtil.setToast(getString(R.string.str_noselect_agreement));
                    return;
                }
                if (!Util.isEmailLegal(et_str_account.getText().toString())) {
                    ToastUtil.setToast(getString(R.string.str_wrong_email));
                    return;
                }

                // Match is tested before length, so "abc" in both fields passes here and then
                // fails isPasswordOk with length 3.
                if (!et_str_pw.getText().toString().equals(et_str_repw.getText().toString())) {
                    ToastUtil.setToast(getString(R.string.str_wrong_repw));
                    return;
                }
                if (!isPasswordOk(et_str_pw.getText().toString())) {
                    ToastUtil.setToast(getString(R.string.str_wrong_pw));
                    return;
                }
                String newpw = et_str_pw.getText().toString();
                String validCode = et_str_verification_code.getText().toString();
                String user_name = et_str_account.getText().toString();
                // The password, app key, code and account text go in that order, with the account
                // text sent as the user name.
                presenter.getSignupData(newpw, BaseConstants.appKey, validCode, user_name, "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The address is checked before any request. The countdown starts later and only from
        // getVerifyCodeByEmailSuccess, so a failed send leaves the button usable.
        if (v.getId() == R.id.tv_countTime) {
            if (!Util.isEmailLegal(et_str_account.getText().toString())) {
                ToastUtil.setToast(getString(R.string.str_wrong_email));
                return;
            }
            presenter.getVerifyCodeByEmail(et_str_account.getText().toString(), Constants.SEND_MESSAGE_TYPE_1);

        } else if (v.getId() == R.id.tv_argument) {
            startActivity(new Intent( context, SingupAgreementActivity.class));
        }else if (v.getId()==R.id.ll_ck_argument){
            // The whole row toggles the box, also after a tap on the box itself; the submit check
            // reads ck_argument itself.
            isChecked = !ck_argument.isChecked();
            ck_argument.setChecked(isChecked);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 密码必须是6~12位
     *
     * @param pw 密码
     * @return
     */
    private boolean isPasswordOk(String pw) {
        // Inclusive bounds on the raw length: 6 and 12 characters pass, 5 and 13 fail, and no
        // other character rules apply.
        if (pw.length() >= 6 && pw.length() <= 12) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 验证码读秒计时器
     */
    private void doTimer() {
        // A countdown already in progress makes this a no-op.
        if (startTimer) return;
        startTimer = true;
        // intervalRange emits 0 to 30, the first at once and then one per second. The button
        // therefore reads 30s down to 0s and completes about 30 seconds after the start.
        mFlowable = Flowable.intervalRange(0, 31, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The disabled state and grey background are applied again on each tick,
                        // starting with the immediate first emission.
                        tv_countTime.setEnabled(false);
                        tv_countTime.setBackgroundResource(R.drawable.yz_shape_bfc6d5_bt);
                        tv_countTime.setText((30 - aLong) + "s"); //设置给Button
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Clearing the flag on completion lets the next successful code request
                        // start a new countdown.
                        startTimer = false;
                        tv_countTime.setEnabled(true);
                        tv_countTime.setText(getString(R.string.str_get_vericode));
                        tv_countTime.setBackgroundResource(R.drawable.shape_f2a756_bt_r);
                    }
                });
        // Subscribing with no handlers runs the side effects above; the returned Disposable is
        // kept so onDestroyView can stop it.
        mTimer = mFlowable.subscribe();
    }

    /**
     * 控制登录按钮的状态，账号、密码、重复密码都不空且验证码为6位的情况下，登录按钮设置为可以点击，否则不允许点击
     *
     */
    private void LoginButtonStatu() {
        // A filled account and passwords with a five-character code keep the button disabled, and
        // the sixth character enables it. Only the code's length is counted, not whether it holds
        // digits.
        if (!TextUtils.isEmpty(et_str_account.getText().toString()) &&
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
    public void getSignupDataSuccess() {
        ToastUtil.setToast(getString(R.string.str_signup_success));
        // new Handler() uses the Looper of the thread that calls this; the host must be a
        // SignupActivity, or the cast fails when the task runs 1500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((SignupActivity)context).finish();
            }
        }, 1500);
    }

    @Override
    public void getSignupDataFail(String string) {
        ToastUtil.setToast(string);
    }

    @Override
    public void getVerifyCodeByTeleFail(String string) {
        ToastUtil.setToast(string);
    }

    @Override
    public void getVerifyCodeByTeleSuccess() {

    }

    @Override
    public void getVerifyCodeByEmailSuccess() {
        doTimer();
    }

    @Override
    public void getVerifyCodeByEmailFail(String string) {
        ToastUtil.setToast(string);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_signup_byemail;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mTimer stays null until the first countdown starts. A code sent to a new view starts a
        // new countdown.
        if (mTimer != null) {
            mTimer.dispose();
        }
        startTimer = false;
    }
}
