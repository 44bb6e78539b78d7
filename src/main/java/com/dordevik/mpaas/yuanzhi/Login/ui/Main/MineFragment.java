/*
 * Builds the account page: it reads the saved username, phone and email from SpUtils, shows them
 * partly masked, and shows the current cache size. initView must bind the views before anything
 * touches them. initListener then points every row at onClick, which opens other screens, or asks
 * through a two-button dialog before clearing the cache or logging out. Logging out blanks the
 * stored login keys and, after a delay, replaces the host MainActivity with the login screen.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Main;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordevik.basecommonlib.base.BaseFragment;
import com.dordevik.basecommonlib.base.BasePresenter;
import com.dordevik.basecommonlib.utils.DialogUtils;
import com.dordevik.basecommonlib.utils.SpUtils;
import com.dordevik.basecommonlib.utils.ToastUtil;
import com.dordevik.mpaas.yuanzhi.Login.Utils.DataCleanManager;
import com.dordevik.mpaas.yuanzhi.Login.ui.Signup.SingupAgreementActivity;
import com.dordevik.mpaas.yuanzhi.Login.ui.changepw.ChangePwActivity;
import com.dordevik.mpaas.yuanzhi.Login.ui.feedback.FeedBackActivity;
import com.dordevik.mpaas.yuanzhi.Login.ui.login.LoginActivity;
import com.dordevik.mpaas.yuanzhi.R;

/**
 * The fragment is the single click listener for all seven rows, and onClick tells them apart by
 * view id.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_change_pw)
    TextView tv_change_pw;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_tele)
    TextView tv_tele;
    @BindView(R.id.tv_clear_count)
    TextView tv_clear_count;
    @BindView(R.id.rl_clear)
    RelativeLayout rl_clear;
    @BindView(R.id.tv_about)
    TextView tv_about;
    @BindView(R.id.tv_reback)
    TextView tv_reback;
    @BindView(R.id.tv_quit_login)
    TextView tv_quit_login;
    @BindView(R.id.tv_argreement01)
    TextView tv_argreement01;
    @BindView(R.id.tv_argreement02)
    TextView tv_argreement02;

    @Override
    protected void initView() {
        // Fills the @BindView fields from the fragment's root view; every later line in the class
        // reads those fields, so this binding must come first.
        ButterKnife.bind(this, view);
        tv_title.setText(getResources().getString(R.string.str_mine));

        // Each key falls back to an empty string, so a missing value skips its label below instead
        // of failing.
        String username = (String) SpUtils.get("username", "");
        String phone = (String) SpUtils.get("phone", "");
        String email = (String) SpUtils.get("email", "");

        if (!TextUtils.isEmpty(username)) {
            // Characters 3 to 6 are masked; a shorter name shows what it has before them.
            String userName = username.substring(0, Math.min(3, username.length())) + "****" + username.substring(Math.min(7, username.length()));
            tv_username.setText(userName);
        }

        // A stored phone takes priority over email; the phone branch keeps characters 0 to 2 and
        // everything from index 7 on, so 13812345678 shows as 138****5678.
        if (!TextUtils.isEmpty(phone)) {
            tv_tele.setText("手机号：" + phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        } else if (!TextUtils.isEmpty(email)) {
            tv_tele.setText("邮箱：" + email.substring(0, Math.min(3, email.length())) + "****" + email.substring(Math.min(7, email.length())));
        }
        // A failure while measuring the cache only prints a stack trace, and an empty result
        // leaves the label as it was.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(context);
            if (!TextUtils.isEmpty(totalCacheSize)) {
                tv_clear_count.setText(totalCacheSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        tv_change_pw.setOnClickListener(this);
        tv_about.setOnClickListener(this);
        tv_quit_login.setOnClickListener(this);
        rl_clear.setOnClickListener(this);
        tv_reback.setOnClickListener(this);
        tv_argreement01.setOnClickListener(this);
        tv_argreement02.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch matches one id wired in initListener; any other id falls through with no
        // effect.
        if (v.getId() == R.id.tv_change_pw) {
            startActivity(new Intent(context, ChangePwActivity.class));
        } else if (v.getId() == R.id.tv_reback) {
            startActivity(new Intent(context, FeedBackActivity.class));

        } else if (v.getId() == R.id.tv_argreement01) {
            // Both agreement rows open the same activity and differ only in the title and the HTML
            // string resource passed as extras.
            String mHtmlStr = getString(R.string.str_signup_agreement);
            Intent intent01 = new Intent(getActivity(), SingupAgreementActivity.class);
            intent01.putExtra("title_name", "数据中国App用户协议");
            intent01.putExtra("html_content", mHtmlStr);
            startActivity(intent01);
        } else if (v.getId() == R.id.tv_argreement02) {
            String mHtmlStr = getString(R.string.str_signup_agreement_private);
            Intent intent01 = new Intent(getActivity(), SingupAgreementActivity.class);
            intent01.putExtra("title_name", "数据中国隐私政策");
            intent01.putExtra("html_content", mHtmlStr);
            startActivity(intent01);

        }
        //关于
        else if (v.getId() == R.id.tv_about) {
            startActivity(new Intent(context, AboutActivity.class));
        }
        //清理缓存
        else if (v.getId() == R.id.rl_clear) {
            // Nothing is cleared until the user confirms; cancel only closes the dialog.
            DialogUtils.getInstance().showTwoButtonDialog(getActivity(), "清除缓存", "是否确认清除缓存？", new DialogUtils.OnDialogOnclick() {
                @Override
                public void onCancle() {
                    DialogUtils.dismissTwoBtDialog();
                }

                @Override
                public void onConfirm() {
                    DataCleanManager.clearAllCache(context);
                    DialogUtils.dismissTwoBtDialog();

                    try {
                        // The size is read again after clearing so the label shows what remains.
                        String totalCacheSize = DataCleanManager.getTotalCacheSize(context);
                        if (!TextUtils.isEmpty(totalCacheSize)) {
                            tv_clear_count.setText(totalCacheSize);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        //退出登陆
        else if (v.getId() == R.id.tv_quit_login) {
            DialogUtils.getInstance().showTwoButtonDialog(getActivity(), "退出登录", "是否确认退出登录？", new DialogUtils.OnDialogOnclick() {
                @Override
                public void onCancle() {
                    DialogUtils.dismissTwoBtDialog();
                }

                @Override
                public void onConfirm() {
                    // Resets the login flag and blanks the token, contact, id and regType keys
                    // that other screens read back from SpUtils.
                    SpUtils.put("IsLogin", 0);
                    SpUtils.put("token", "");
                    SpUtils.put("phone", "");
                    SpUtils.put("email", "");
                    SpUtils.put("id", "");
                    SpUtils.put("regType", "");
                    ToastUtil.setToast(getString(R.string.str_quit_success));
                    DialogUtils.dismissTwoBtDialog();

                    // The login screen opens 1500 ms after the toast, and then the host is
                    // finished; the cast requires this fragment to be hosted by MainActivity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(context, LoginActivity.class));
                            ((MainActivity) context).finish();
                        }
                    }, 1500);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout whose ids the bindings above look up.
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

}
