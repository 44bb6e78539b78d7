/*
 * Hosts the two password-reset forms, by phone and by email, in fl_confirm and switches between
 * them with the radio buttons. initView collects the radio buttons and the fragments, reusing any
 * the fragment manager restored, and initFragment adds them hidden and shows the first. After
 * that, tab clicks only hide one fragment and show the other, so both keep their input while the
 * screen lives. The back icon hides the keyboard and closes the screen.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.rebackpw;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordevik.basecommonlib.base.BaseActivity;
import com.dordevik.basecommonlib.base.BasePresenter;
import com.dordevik.mpaas.yuanzhi.R;

import java.util.ArrayList;
import java.util.List;

public class RebackPwActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.fl_confirm)
    FrameLayout fl_confirm;

    @BindView(R.id.rebackpw_radiogroup)
    RadioGroup rebackpw_radiogroup;

    @BindView(R.id.rbtn_tele)
    RadioButton rbtn_tele;

    @BindView(R.id.rbtn_email)
    RadioButton rbtn_email;

    @BindView(R.id.title_tv_content)
    TextView title_tv_content;

    @BindView(R.id.title_iv_back)
    ImageView title_iv_back;

    private List<Fragment> fragmentList;
    /**
     * Filled in the radio group's child order; onClick treats index 0 as the phone tab and index 1
     * as the email tab, so the layout must list them in that order.
     */
    private List<RadioButton> radioButtonList;


    @Override
    protected BasePresenter initPresenter() {
        // The container has no presenter; each fragment creates its own.
        return null;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        title_tv_content.setText(getResources().getString(R.string.str_reback_pw));
        radioButtonList = new ArrayList<>();
        for (int i = 0; i<rebackpw_radiogroup.getChildCount();i++){
            // Every child of the group is cast to RadioButton, so a child of any other type throws
            // ClassCastException.
            RadioButton r = (RadioButton) rebackpw_radiogroup.getChildAt(i);
            r.setOnClickListener(this);
            radioButtonList.add(r);
        }

        fragmentList = new ArrayList<Fragment>();
        // Order matters: index 0 is the phone fragment, which initFragment shows first. A recreated
        // screen takes the fragments its manager restored.
        Fragment tele = getSupportFragmentManager().findFragmentByTag(RebackByTeleFragment.class.getName());
        Fragment email = getSupportFragmentManager().findFragmentByTag(RebackPwByEmailFragment.class.getName());
        fragmentList.add(tele != null ? tele : new RebackByTeleFragment());
        fragmentList.add(email != null ? email : new RebackPwByEmailFragment());
        initFragment();
    }

    @Override
    protected void initListener() {
        rbtn_tele.setOnClickListener(this);
        rbtn_email.setOnClickListener(this);
        title_iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reback_pw;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_iv_back) {
            // Hides the keyboard from whichever view holds focus before finishing; when no view
            // has focus there is nothing to hide.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = activity.getCurrentFocus();
            if (focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        }
        else if (v.getId() == R.id.rbtn_tele) {
            // Both buttons are set explicitly so that the checked state matches the fragment being
            // shown.
            radioButtonList.get(0).setChecked(true);
            radioButtonList.get(1).setChecked(false);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(fragmentList.get(1));
            // Hiding and showing in one transaction swaps the tabs without removing either
            // fragment. commitAllowingStateLoss lets the commit go ahead after the activity state
            // is saved, though that change may then not be restored.
            ft.show(fragmentList.get(0)).commitAllowingStateLoss();
        }else if (v.getId() == R.id.rbtn_email) {
            radioButtonList.get(0).setChecked(false);
            radioButtonList.get(1).setChecked(true);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(fragmentList.get(0));
            ft.show(fragmentList.get(1)).commitAllowingStateLoss();
        }
    }


    /**
     * Adds each fragment that is not yet added, hidden, in one transaction, then shows the first
     * on a new screen. The isAdded check keeps a second call, or a restored fragment, from being
     * added twice.
     */
    public void initFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragmentList) {
            if (!f.isAdded()) {
                ft.add(R.id.fl_confirm, f, f.getClass().getName());
                ft.hide(f);
            }
        }
        // isAdded is read before the commit runs, so a fragment added earlier in this same
        // transaction still reads as not added; only a fragment that the manager restored skips
        // the show.
        if (!fragmentList.get(0).isAdded()) {
            // A new screen; restored fragments keep the tab they showed, as the radio buttons do.
            ft.show(fragmentList.get(0));
        }
        ft.commitAllowingStateLoss();
    }
}
