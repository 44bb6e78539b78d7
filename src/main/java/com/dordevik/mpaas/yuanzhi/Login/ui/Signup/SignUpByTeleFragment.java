/*
 * Phone-number signup screen: it collects a phone number, a verification code and a password typed
 * twice, and sends them through SignupPresenter. Text listeners on all four fields re-run
 * LoginButtonStatu, so the submit button is enabled only once every field looks complete. A tap on
 * submit then runs local checks in a fixed order before calling getSignupData. The send-code
 * button asks the presenter for a code to the phone, and only the success callback starts the
 * countdown in doTimer. The countdown's running state lives in startTimer and mTimer until it
 * completes or onDestroyView disposes it. A successful signup shows a toast and closes the hosting
 * SignupActivity after 1.5 seconds.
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

/**
 * SignupPresenter reports every result back through the IView callbacks at the end of this class,
 * and they run the follow-up work: the countdown, the toasts and closing the screen.
 */
public class SignUpByTeleFragment extends BaseFragment<SignupPresenter> implements SignupContract.IView, View.OnClickListener {
    @BindView(R.id.ll_argument)
    LinearLayout ll_argument;
    @BindView(R.id.ll_ck_argument)
    LinearLayout ll_ck_argument;
    @BindView(R.id.ck_argument)
    CheckBox ck_argument;
    @BindView(R.id.tv_argument)
    TextView tv_argument;
    @BindView(R.id.et_str_account)
    ClearEditText et_str_account;
    @BindView(R.id.et_str_verification_code)
    EditText et_str_verification_code;
    @BindView(R.id.et_str_pw)
    ClearEditText et_str_pw;
    @BindView(R.id.et_str_repw)
    ClearEditText et_str_repw;
    /**
     * The send-code button; while a countdown runs, doTimer disables it and shows the seconds left
     * as its text.
     */
    @BindView(R.id.tv_countTime)
    Button
            tv_countTime;
    @BindView(R.id.bt_login)
    Button bt_login;

    /**
     * Subscription of the running countdown, kept so onDestroyView can dispose it.
     */
    private Disposable mTimer;

    /**
     * What the last tap on ll_ck_argument set the checkbox to, the opposite of its state then. The
     * check before submit reads ck_argument itself.
     */
    private boolean isChecked = false;
    /**
     * True from the start of a countdown until its completion or onDestroyView; doTimer returns at
     * once while it is set, so a second success callback never starts a second countdown.
     */
    private boolean startTimer;
    /**
     * The countdown stream last built by doTimer.
     */
    private Flowable<Long> mFlowable;


    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_signup_bytele;
    }

    @Override
    protected SignupPresenter initPresenter() {
        return new SignupPresenter();
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields from the inflated view; every view field above is null until
        // this runs.
        ButterKnife.bind(this, view);


        //给用户协议加上下换线
        tv_argument.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        tv_argument.getPaint().setAntiAlias(true);


    }

    @Override
    protected void initListener() {
        // ck_argument is registered, but onClick has no branch for its id, so a tap on the box
        // itself is toggled only by the CheckBox's own handling; a tap on the surrounding
        // ll_ck_argument row toggles it in onClick.
        tv_argument.setOnClickListener(this);
        ck_argument.setOnClickListener(this);
        ll_ck_argument.setOnClickListener(this);
        tv_countTime.setOnClickListener(this);

        // Every change to any of the four fields re-checks the button, so deleting a character can
        // disable it again.
        et_str_account.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onchange(String s) {
                LoginButtonStatu();
            }
        });
        // The code field is a plain EditText, so it takes a TextWatcher; onTextChanged runs after
        // the text has changed, so LoginButtonStatu reads the new value.
        et_str_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LoginButtonStatu();
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        et_str_pw.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onchange(String s) {
                LoginButtonStatu();
            }
        });
        et_str_repw.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onchange(String s) {
                LoginButtonStatu();
            }
        });
        // throttleFirst lets the first tap through and drops further taps for 2 seconds, so a
        // double tap sends one signup request. This subscription uses the RxJava 1 Observer that
        // RxBinding emits to, while doTimer uses RxJava 2 types.
        RxView.clicks(bt_login).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {

                // Checks run in this order and stop at the first failure with its own toast:
                // agreement, phone format, both passwords equal, then length. With "abc" and
                // "abcd" typed, the user sees the mismatch message, not the length one.
                if (!ck_argument.isChecked()) {
                    ToastUtil.setToast(getString(R.string.str_noselect_agreement));
                    return;
                }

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
                String pwStr = et_str_pw.getText().toString();
                String vericode = et_str_verification_code.getText().toString();
                String telStr = et_str_account.getText().toString();
                // The email argument is sent empty on this phone path; the code is checked only by
                // LoginButtonStatu's six-character rule.
                presenter.getSignupData(pwStr, BaseConstants.appKey, vericode, "", telStr);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Sending a code needs only a valid phone number; the countdown starts later, in
        // getVerifyCodeByTeleSuccess, so a failed request leaves the button usable.
        if (view.getId() == R.id.tv_countTime) {
            if (!Util.isChinaPhoneLegal(et_str_account.getText().toString()))
                ToastUtil.setToast(getString(R.string.str_wrong_telt));
            else
                presenter.getVerifyCodeByTele(et_str_account.getText().toString(), Constants.SEND_MESSAGE_TYPE_1);
        } else if (view.getId() == R.id.ll_ck_argument) {
            // Takes the opposite of the box's current state, so repeated taps on the row alternate
            // it.
            isChecked = !ck_argument.isChecked();
            ck_argument.setChecked(isChecked);
        } else if (view.getId() == R.id.tv_argument) {
            Intent intent = new Intent(context, SingupAgreementActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Checks length only, with both ends included: 6 and 12 characters pass, 5 and 13 fail; the
     * kind of characters is not checked.
     */
    private boolean isPasswordOk(String pw) {
        if (pw.length() >= 6 && pw.length() <= 12) {
            return true;
        }
        return false;

    }

    /**
     * 倒计时
     */
    private void doTimer() {
        if (startTimer) {
            return;
        }
        startTimer = true;
        // intervalRange(0, 31, 0, 1 s) emits 0 through 30, the first at once and then one per
        // second. Each tick shows 30 minus n, so the text runs "30s", "29s" down to "0s", and the
        // stream completes about 30 seconds after the code was sent.
        mFlowable = Flowable.intervalRange(0, 31, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The button is disabled on every tick, so it cannot be tapped during the
                        // countdown.
                        tv_countTime.setEnabled(false);
                        tv_countTime.setBackgroundResource(R.drawable.yz_shape_bfc6d5_bt);
                        tv_countTime.setText(30 - aLong + "s");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Clears the guard and restores the button's label and style, so another
                        // code can be requested.
                        startTimer = false;
                        tv_countTime.setEnabled(true);
                        tv_countTime.setText(getString(R.string.str_get_vericode));
                        tv_countTime.setBackgroundResource(R.drawable.shape_f2a756_bt_r);

                    }
                });
        // subscribe() with no consumer: all the work is done by the doOn callbacks above.
        mTimer = mFlowable.subscribe();
    }

    private void LoginButtonStatu() {
        // Enables submit only when the phone has exactly 11 characters, the code exactly 6, and
        // both password fields are non-empty. For example, a 10-character phone keeps it disabled
        // whatever else is typed. The content of each field is checked later, on tap.
        if (et_str_account.getText().toString().length() == 11 && et_str_verification_code.getText().toString().length() == 6 &&
                !TextUtils.isEmpty(et_str_pw.getText().toString()) && !TextUtils.isEmpty(et_str_repw.getText().toString())) {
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
        // The 1500 ms delay leaves the success toast on screen before the activity closes. context
        // is cast to SignupActivity, so this fragment must be hosted there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((SignupActivity) context).finish();
            }
        }, 1500);
    }

    @Override
    public void getSignupDataFail(String message) {
        ToastUtil.setToast(message);
    }

    @Override
    public void getVerifyCodeByTeleSuccess() {
        // Only a successful send starts the countdown.
        doTimer();
    }

    @Override
    public void getVerifyCodeByTeleFail(String message) {
        ToastUtil.setToast(message);
    }

    /**
     * This screen never requests an email code, so there is nothing to do here.
     */
    @Override
    public void getVerifyCodeByEmailSuccess() {

    }

    @Override
    public void getVerifyCodeByEmailFail(String message) {
        ToastUtil.setToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so no later tick touches views after they are torn down; a code sent
        // to a new view starts a new one.
        if (mTimer != null)
            mTimer.dispose();
        startTimer = false;
    }

}
