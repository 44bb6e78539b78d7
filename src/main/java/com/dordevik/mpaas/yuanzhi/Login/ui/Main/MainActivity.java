/*
 * Hosts three tabs in one container: the home web page, the news list and MineFragment. Tabs are
 * switched by showing and hiding fragments rather than replacing them, so each tab keeps its
 * state. initView binds the views and builds the fragments. On first install it also shows a
 * personal-information notice: confirming stores "isFirstInstall" as 1, and cancelling closes the
 * activity. Tabs change on radio-button clicks or when the home page calls changeMessageTab, and
 * isShowTabBar hides or shows the bar. HomeFragment hands in its web view through setWebView so
 * onBackPressed can step back through the page history before leaving.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordevik.basecommonlib.base.BaseActivity;
import com.dordevik.basecommonlib.base.BasePresenter;
import com.dordevik.basecommonlib.utils.DialogUtils;
import com.dordevik.basecommonlib.utils.SpUtils;
import com.dordevik.mobile.centaur.h5container.webview.BridgeWebView;
import com.dordevik.mpaas.yuanzhi.Login.bean.CloseMainPageEventBusBean;
import com.dordevik.mpaas.yuanzhi.Login.ui.Main.news.NewsServerFragment;
import com.dordevik.mpaas.yuanzhi.Login.ui.Signup.SingupAgreementActivity;
import com.dordevik.mpaas.yuanzhi.R;
import com.dordevik.newsmodle.BaseConfig.NewsModuleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.fl_signup)
    FrameLayout fl_signup;
    @BindView(R.id.signup_radiogroup)
    RadioGroup signup_radiogroup;
    @BindView(R.id.rbtn_home)
    RadioButton rbtn_home;
    @BindView(R.id.rbtn_message)
    RadioButton rbtn_message;
    @BindView(R.id.rbtn_mine)
    RadioButton rbtn_mine;

    private List<Fragment> fragmentList;
    private List<RadioButton> radioButtonList;
    /**
     * Set only by HomeFragment, with its own view, and cleared in onDestroy.
     */
    private BridgeWebView webView;

    public BridgeWebView getWebView() {
        return webView;
    }

    public void setWebView(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
    @Override
    protected void initView() {
        // Binding has to come before initFragment, which reads signup_radiogroup.
        ButterKnife.bind(this);
        //输入法被软键盘给遮住了的情况
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        String juBaoType = (String) SpUtils.get("TabName","");

        initFragment();
        // The flag defaults to 0, so a fresh install shows the notice. Only onConfirm sets it to
        // 1, so cancelling shows the notice again on the next launch.
        int isFirstInstall = (int) SpUtils.get("isFirstInstall",0);
        if (isFirstInstall == 0){
            String content01 = getString(R.string.str_signup_agreement_intrduce);

            String argreement01 = getString(R.string.str_signup_agreement);

            String argreement02 = getString(R.string.str_signup_agreement_private);

            // The two clickable spans each open SingupAgreementActivity with a title and the
            // matching HTML string resource.
            DialogUtils.getInstance().showNonticeDialog(activity, "个人信息保护指引", content01, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(activity, SingupAgreementActivity.class);
                    intent.putExtra("title_name", "数据中国App用户协议");
                    intent.putExtra("html_content", argreement01);
                    startActivity(intent);
                }
            }, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(activity, SingupAgreementActivity.class);
                    intent.putExtra("title_name", "数据中国隐私政策");
                    intent.putExtra("html_content", argreement02);
                    startActivity(intent);
                }
            }, new DialogUtils.OnDialogOnclick() {
                @Override
                public void onCancle() {
                    DialogUtils.dismissNoticeDialog();
                    // Closes the activity without storing the flag.
                    finish();
                }

                @Override
                public void onConfirm() {
                    SpUtils.put("isFirstInstall", 1);
                    DialogUtils.dismissNoticeDialog();
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        rbtn_home.setOnClickListener(this);
        rbtn_message.setOnClickListener(this);
        rbtn_mine.setOnClickListener(this);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Each branch checks one button and shows the fragment at the same index (0 home, 1 news,
        // 2 mine), hiding the other two. This relies on radioButtonList and fragmentList sharing
        // that order.
        if (v.getId() == R.id.rbtn_home) {
            radioButtonList.get(0).setChecked(true);
            radioButtonList.get(1).setChecked(false);
            radioButtonList.get(2).setChecked(false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(fragmentList.get(0));
            transaction.hide(fragmentList.get(1));
            // commitAllowingStateLoss lets the switch go through even after state is saved; in
            // that case the visibility change may be lost if the activity is recreated.
            transaction.hide(fragmentList.get(2)).commitAllowingStateLoss();
        } else if (v.getId() == R.id.rbtn_message) {
            radioButtonList.get(0).setChecked(false);
            radioButtonList.get(1).setChecked(true);
            radioButtonList.get(2).setChecked(false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragmentList.get(0));
            transaction.show(fragmentList.get(1));
            transaction.hide(fragmentList.get(2)).commitAllowingStateLoss();
        } else if(v.getId() == R.id.rbtn_mine) {
            radioButtonList.get(0).setChecked(false);
            radioButtonList.get(1).setChecked(false);
            radioButtonList.get(2).setChecked(true);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragmentList.get(0));
            transaction.hide(fragmentList.get(1));
            transaction.show(fragmentList.get(2)).commitAllowingStateLoss();
        }
    }

    /**
     * Runs on the main thread whenever a CloseMainPageEventBusBean is posted while this activity
     * is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseMainPageEventBusBean message) {
        this.finish();
    }
    public void initFragment() {
        radioButtonList = new ArrayList<>();
        // Buttons are collected in child order, so button i pairs with fragmentList index i. Every
        // child is cast to RadioButton.
        for (int i = 0; i < signup_radiogroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) signup_radiogroup.getChildAt(i);
            radioButton.setOnClickListener(this);
            radioButtonList.add(radioButton);
        }

        // The news module is configured here, before NewsServerFragment is created below.
        NewsModuleBuilder.getInstance().setBaseUrl("https://data.stats.gov.cn/yuanzhidata/")
        .setAppKey("YOUR_APP_KEY")
        .setSortType("yuanzhi")
        .setTitleBgColor( "#2F62C9")
        .setTitleColor("#ffffff")
                .create();

        // The order here (home, news, mine) is the index order used by onClick and
        // changeMessageTab.
        fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new NewsServerFragment());
        fragmentList.add(new MineFragment());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment is added hidden, tagged with its index, and then home is shown, all in one
        // transaction, so only one tab is visible at a time. A recreated activity gets its tabs back
        // from the fragment manager as they were shown, and its radio buttons as they were checked.
        for (int i = 0; i < fragmentList.size(); i++) {
            // After recreation the fragment manager already holds the fragments under tags "0",
            // "1" and "2". The restored one replaces the fresh instance, so the list points at
            // what is on screen. On a first launch nothing is found: three add-and-hide pairs are
            // queued, then index 0 is shown.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragmentList.set(i, restored);
            } else {
                transaction.add(R.id.fl_signup, fragmentList.get(i), String.valueOf(i));
                transaction.hide(fragmentList.get(i));
            }
        }
        if (transaction.isEmpty()) {
            return;
        }

        radioButtonList.get(0).setChecked(true);
        radioButtonList.get(1).setChecked(false);
        radioButtonList.get(2).setChecked(false);
        transaction.show(fragmentList.get(0)).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to HomeFragment's web view along with the activity.
        webView = null;
    }

    @Override
    public void onBackPressed() {
        // Back first moves through the web page history, and leaves the activity only when there
        // is nothing to go back to.
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * GONE removes the bar from the layout instead of just making it invisible.
     */
    public void isShowTabBar(boolean isShow) {
        signup_radiogroup.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Codes come from the home page: 1 selects home, 3 the news tab (index 1) and 4 mine (index
     * 2); 2 and any other value do nothing. For example, 3 checks the second button and shows
     * fragmentList.get(1).
     */
    public void changeMessageTab(int messageTab) {
        if (messageTab == 1) {
            radioButtonList.get(0).setChecked(true);
            radioButtonList.get(1).setChecked(false);
            radioButtonList.get(2).setChecked(false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(fragmentList.get(0));
            transaction.hide(fragmentList.get(1));
            transaction.hide(fragmentList.get(2)).commitAllowingStateLoss();
        } else if (messageTab == 3) {
            radioButtonList.get(0).setChecked(false);
            radioButtonList.get(1).setChecked(true);
            radioButtonList.get(2).setChecked(false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragmentList.get(0));
            transaction.show(fragmentList.get(1));
            transaction.hide(fragmentList.get(2)).commitAllowingStateLoss();
        } else if(messageTab == 4) {
            radioButtonList.get(0).setChecked(false);
            radioButtonList.get(1).setChecked(false);
            radioButtonList.get(2).setChecked(true);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragmentList.get(0));
            transaction.hide(fragmentList.get(1));
            transaction.show(fragmentList.get(2)).commitAllowingStateLoss();
        }
    }
}
