/*
 * Login screen: prefills the last saved account, enables the login button only when both fields
 * have text, and on a throttled click checks the password length before asking LoginPresenter to
 * log in. A successful login saves the account details to SpUtils, then chains a second request
 * for the tab name using the returned token and id. Only when that also succeeds does it open
 * MainActivity and close itself. A failure in either request is shown as a toast.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.dordevik.basecommonlib.base.BaseActivity;
import com.dordevik.basecommonlib.utils.SpUtils;
import com.dordevik.basecommonlib.utils.ToastUtil;
import com.dordevik.mpaas.yuanzhi.Login.Utils.ClearEditText;
import com.dordevik.mpaas.yuanzhi.Login.bean.LoginBean;
import com.dordevik.mpaas.yuanzhi.Login.ui.Main.MainActivity;
import com.dordevik.mpaas.yuanzhi.Login.ui.Signup.SignupActivity;
import com.dordevik.mpaas.yuanzhi.Login.ui.rebackpw.RebackPwActivity;
import com.dordevik.mpaas.yuanzhi.R;

import java.util.concurrent.TimeUnit;

import rx.Observer;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.IView, View.OnClickListener {
    @BindView(R.id.tv_signup_now)
    TextView tv_signup_now;
    @BindView(R.id.tv_forget_pw)
    TextView tv_forget_pw;
    @BindView(R.id.et_login_name)
    ClearEditText et_login_name;
    @BindView(R.id.et_login_pw)
    ClearEditText et_login_pw;
    @BindView(R.id.bt_login)
    Button bt_login;

    @Override
    protected LoginPresenter initPresenter() {

        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Reads the account saved by getLoginDataSuccess on an earlier login; with the empty
        // default the field stays blank.
        String userName = (String) SpUtils.get("username","");
        if (!TextUtils.isEmpty(userName)){
            et_login_name.setText(userName);
        }

        // Pans the window instead of resizing it when the keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initListener() {
        tv_signup_now.setOnClickListener(this);
        tv_forget_pw.setOnClickListener(this);
        bt_login.setOnClickListener(this);

        // Both fields recheck the button after every edit, so clearing either one disables it
        // again.
        et_login_name.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onchange(String text) {
                LoginButtonStatu();
            }
        });
        et_login_pw.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onchange(String text) {
                LoginButtonStatu();
            }
        });

        // throttleFirst passes the first click and drops the rest for two seconds, so a double tap
        // sends one login request, while a tap three seconds later goes through.
        RxView.clicks(bt_login)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Only the password length is checked here; the account is sent as typed.
                        if (!isPasswordOk(et_login_pw.getText().toString())){
                            ToastUtil.setToast(getString(R.string.str_wrong_pw));
                        }else {
                            mPresenter.getLoginData(et_login_name.getText().toString(),et_login_pw.getText().toString());
                        }
                    }
                });
    }

    @Override
    protected void initData(){

    }

    /**
     * Handles only the signup and forgot-password links; any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_signup_now){
            startActivity(new Intent(activity, SignupActivity.class));
        }else if (v.getId() == R.id.tv_forget_pw){
            startActivity(new Intent(activity, RebackPwActivity.class));
        }
    }

    /**
     * Button state follows the fields: disabled with one drawable when either field is empty,
     * enabled with the other when both have text.
     */
    private void LoginButtonStatu(){
        if (TextUtils.isEmpty(et_login_name.getText().toString())|| TextUtils.isEmpty(et_login_pw.getText().toString())){
            bt_login.setEnabled(false);
            bt_login.setBackgroundResource(R.drawable.yz_shape_bfc6d5_bt);
        }else {
            bt_login.setEnabled(true);
            bt_login.setBackgroundResource(R.drawable.yz_shape_2f62c9_bt);
        }
    }

    /**
     * Length bounds are inclusive: 6 and 12 characters pass, 5 or 13 fail; the characters
     * themselves are not checked.
     */
    private boolean isPasswordOk(String s) {
        return (s.length() >= 6 && s.length() <= 12);
    }

    @Override
    public void getLoginDataSuccess(LoginBean data) {
        // These are stored before the tab request, so they stay saved even if getMainData later
        // fails.
        SpUtils.put("username",data.account);
        SpUtils.put("IsLogin",1);
        SpUtils.put("token",data.token);
        SpUtils.put("phone",data.phone);
        SpUtils.put("email",data.email);
        SpUtils.put("id",data.id);
        SpUtils.put("regType",data.regType);
        // The id is sent as a string, so an id of 42 goes out as "42".
        mPresenter.getMainData(data.token, String.valueOf(data.id));
    }

    @Override
    public void getLoginDataFail(String error) {
        ToastUtil.setToast(error);
    }

    @Override
    public void getMainDataSuccess(String tabname) {
        SpUtils.put("TabName",tabname);
        // finish removes the login screen, so Back from MainActivity does not return here.
        startActivity(new Intent(activity, MainActivity.class));
        finish();
    }

    @Override
    public void getMainDataFail(String error) {
        ToastUtil.setToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
