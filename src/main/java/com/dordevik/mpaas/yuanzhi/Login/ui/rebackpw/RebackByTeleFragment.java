/*
 * Collects a phone number, an SMS verification code and a new password entered twice, and runs a
 * phone-based password reset through RebackPresenter. Clicks on the code button and the submit
 * button check the inputs and call the presenter, which answers through the RebackContract.IView
 * callbacks below by showing toasts, starting the resend countdown or closing the screen. The
 * submit button's enabled state is recomputed whenever any of the four inputs changes. The
 * countdown state in mTimer and startTimer is shared between doTimer, its completion action and
 * onDestroyView.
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
import com.dordevik.mpaas.yuanzhi.R;
import com.dordevik.mpaas.yuanzhi.baseConfig.BaseConstants;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RebackByTeleFragment extends BaseFragment<RebackPresenter> implements RebackContract.IView, View.OnClickListener {
    private Flowable<Long> mFlowable;
    /**
     * Handle that onDestroyView disposes, so the countdown stops updating tv_countTime once the
     * view is gone.
     */
    private Disposable mTimer;
    /**
     * True from the start of a countdown until it completes or the view is destroyed; doTimer
     * returns early while it is set, so only one countdown runs at a time.
     */
    private boolean startTimer;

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

    @Override
    protected RebackPresenter initPresenter() {
        return new RebackPresenter();
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields through RebackByTeleFragment_ViewBinding; the listeners in
        // initListener dereference those fields, so they must be bound first.
        ButterKnife.bind(this,view);
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initListener() {
        tv_countTime.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        // Each of the four inputs re-runs LoginButtonStatu when its text changes, so the submit
        // button follows the current text of all four fields.
        et_str_account.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onchange(String str) {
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

        et_str_pw.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onchange(String str) {
                LoginButtonStatu();
            }
        });

        et_str_repw.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onchange(String str) {
                LoginButtonStatu();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_countTime:
                // A code is requested only when the account passes the phone check. The countdown
                // does not start here but in getVerifyCodeByTeleSuccess, so a failed request
                // leaves the button usable.
                if (Util.isChinaPhoneLegal(et_str_account.getText().toString())) {
                    //请求获取短信验证码
                    presenter.getVerifyCodeByTele(et_str_account.getText().toString(),Constants.SEND_MESSAGE_TYPE_2);
                }else {
                    ToastUtil.setToast(getString(R.string.str_wrong_telt));
                }
                break;
            case R.id.ck_argument:

                break;
            case R.id.bt_login:
                // The checks run in this order and stop at the first failure, each with its own
                // toast: phone format, then whether both passwords match, then length. For
                // example, "abc" typed twice passes the match and is rejected by isPasswordOk
                // because 3 < 6.
                if (!Util.isChinaPhoneLegal(et_str_account.getText().toString())) {
                    ToastUtil.setToast(getString(R.string.str_wrong_telt));
                    return;
                }
                if (!et_str_pw.getText().toString().equals(et_str_repw.getText().toString())) {
                    ToastUtil.setToast(getString(R.string.str_wrong_repw));
                    return;
                }

                if (!isPasswordOk(et_str_pw.getText().toString())) {
                    ToastUtil.setToast(getString(R.string.str_wrong_pw));
                    return;
                }
                //找回密码
                String passwrd = et_str_pw.getText().toString();
                String app_key = BaseConstants.appKey;
                String verification_code = et_str_verification_code.getText().toString();
                // This is the phone-based reset, so the email field is sent empty and the phone
                // number identifies the account.
                String email = "";
                String phone = et_str_account.getText().toString();
                presenter.getRebackPwData(passwrd,app_key,verification_code,email,phone);

                break;
        }
    }

    //密码长度 6-12
    private boolean isPasswordOk(String password) {
        // Both bounds are inclusive: 6 and 12 characters pass, while 5 and 13 fail; the content of
        // the characters is not checked.
        if (password.length() <6 ||password.length() >12) {
            return false;
        }
        return true;
    }

    private void doTimer() {
        // A second successful code request during a countdown is ignored instead of restarting it.
        if (startTimer) {
            return;
        }
        startTimer = true;

        final int count = 30;
        // intervalRange(0, count + 1, ...) emits 0 through 30, the first one at once and then one
        // per second, 31 values in all. The ticks are timed on the io scheduler, while doOnNext
        // and doOnComplete come after observeOn and touch the button on the main thread.
        mFlowable = Flowable.intervalRange(0, count + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long integer) throws Exception {
                        //第一次是0秒
                        tv_countTime.setEnabled(false);
                        tv_countTime.setBackgroundResource(R.drawable.yz_shape_bfc6d5_bt);
                        // Remaining seconds = count minus the emitted value: emission 0 shows
                        // "30s", emission 12 shows "18s" and the last one, 30, shows "0s".
                        tv_countTime.setText(count - integer.intValue() + "s");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Clearing the flag here lets the next successful code request start a
                        // fresh countdown.
                        startTimer = false;
                        tv_countTime.setEnabled(true);
                        tv_countTime.setText(getString(R.string.str_get_vericode));
                        tv_countTime.setBackgroundResource(R.drawable.shape_f2a756_bt_r);
                    }
                });
        // All the work happens in the doOnNext and doOnComplete side effects, so subscribing
        // without a consumer is enough; the Disposable is kept for onDestroyView.
        mTimer = mFlowable.subscribe();
    }

    private void LoginButtonStatu() {
        // The button is enabled only when the account passes the phone check, the code is exactly
        // six characters and both password fields are non-empty. Matching and length are left to
        // the click handler; a five-digit code, for example, keeps the button disabled.
        if (Util.isChinaPhoneLegal(et_str_account.getText().toString())
                && et_str_verification_code.getText().toString().length() == 6
                && !TextUtils.isEmpty(et_str_pw.getText().toString())
                && !TextUtils.isEmpty(et_str_repw.getText().toString())
                ){
            bt_login.setEnabled(true);
            bt_login.setBackgroundResource(R.drawable.yz_shape_2f62c9_bt);
        }else {
            bt_login.setEnabled(false);
            bt_login.setBackgroundResource(R.drawable.yz_shape_bfc6d5_bt);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null until the first countdown starts. A code sent to a new view starts a new countdown.
        if (mTimer != null) {
            mTimer.dispose();
        }
        startTimer = false;
    }

    @Override
    public void getRebackPwDataSuccess() {
        ToastUtil.setToast(getString(R.string.str_changepw_success));
        // Closes the host 1.5 s after the success toast; context is cast to Activity, so this
        // fragment must be hosted by an Activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity)context).finish();
            }
        },1500);

    }

    @Override
    public void getRebackPwDataFail(String message) {
        ToastUtil.setToast(message);
    }

    @Override
    public void getVerifyCodeByTeleSuccess() {
        // The countdown starts only after the server has accepted the code request.
        doTimer();
    }

    @Override
    public void getVerifyCodeByTeleFail(String message) {
        ToastUtil.setToast(message);
    }

    @Override
    public void getVerifyCodeByEmailSuccess() {

    }

    @Override
    public void getVerifyCodeByEmailFail(String message) {
        ToastUtil.setToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rebackpw_bytele;
    }

}
