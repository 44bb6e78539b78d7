/*
 * Hosts the two signup screens, phone and email, in one FrameLayout and switches between them with
 * a radio group. initView pairs the group's children with the two fragments by index, reusing any
 * fragment the FragmentManager restored under its class-name tag. initFragment then adds both
 * fragments hidden and shows the phone one. A tab tap only hides one fragment and shows the other,
 * so neither is rebuilt and each keeps its input. The back arrow dismisses the soft keyboard and
 * finishes the activity.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Signup;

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

public class SignupActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_signup)
    FrameLayout fl_signup;
    @BindView(R.id.signup_radiogroup)
    RadioGroup signup_radiogroup;
    @BindView(R.id.rbtn_tele)
    RadioButton rbtn_tele;
    @BindView(R.id.rbtn_email)
    RadioButton rbtn_email;
    @BindView(R.id.title_tv_content)
    TextView title_tv_content;
    @BindView(R.id.title_iv_back)
    ImageView title_iv_back;

    /**
     * Radio buttons in the order they appear in signup_radiogroup; index 0 must be the phone
     * button and index 1 the email one, because onClick pairs them with fragmentList by index.
     */
    private List<RadioButton> radioButtonList;
    private List<Fragment> fragmentList;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter at this level: each fragment creates its own.
        return null;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        title_tv_content.setText(getResources().getString(R.string.str_signup));
        radioButtonList = new ArrayList<>();
        // Every child of the group is cast to RadioButton, so the group must hold nothing else.
        for (int i = 0; i < signup_radiogroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) signup_radiogroup.getChildAt(i);
            radioButton.setOnClickListener(this);
            radioButtonList.add(radioButton);
        }
        fragmentList = new ArrayList<>();
        // This order must match radioButtonList: index 0 phone, index 1 email. A recreated screen
        // takes the fragments its manager restored.
        Fragment tele = getSupportFragmentManager().findFragmentByTag(SignUpByTeleFragment.class.getName());
        Fragment email = getSupportFragmentManager().findFragmentByTag(SignUpByEmailFragment.class.getName());
        fragmentList.add(tele != null ? tele : new SignUpByTeleFragment());
        fragmentList.add(email != null ? email : new SignUpByEmailFragment());

        initFragment();
    }

    @Override
    protected void initListener() {
        rbtn_tele.setOnClickListener(this);
        rbtn_email.setOnClickListener(this);
        title_iv_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_iv_back) {
            // If a view has focus, its window token is used to dismiss the soft keyboard before
            // the screen closes.
            View focus = activity.getCurrentFocus();
            if (focus != null) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else
        if (view.getId() == R.id.rbtn_tele) {
            // Both checked states are set by hand, so the pair stays exclusive however the group
            // itself reacts to the click.
            radioButtonList.get(0).setChecked(true);
            radioButtonList.get(1).setChecked(false);

            FragmentTransaction beginTransaction= getSupportFragmentManager().beginTransaction();
            beginTransaction.hide(fragmentList.get(1));
            // commitAllowingStateLoss lets the switch go through even after the state has been
            // saved; a switch made then may be lost if the activity is recreated.
            beginTransaction.show(fragmentList.get(0)).commitAllowingStateLoss();

        } else if (view.getId() == R.id.rbtn_email) {
            radioButtonList.get(0).setChecked(false);
            radioButtonList.get(1).setChecked(true);

            FragmentTransaction beginTransaction= getSupportFragmentManager().beginTransaction();
            beginTransaction.hide(fragmentList.get(0));
            beginTransaction.show(fragmentList.get(1)).commitAllowingStateLoss();

        }
    }

    /**
     * Adds both fragments hidden, skipping any already added (restored), then shows the phone one
     * on a new screen. Switching only hides and shows, so each keeps its typed input.
     */
    public void initFragment() {

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragmentList) {
            if (!fragment.isAdded()) {
                beginTransaction.add(R.id.fl_signup, fragment, fragment.getClass().getName());
                beginTransaction.hide(fragment);
            }
        }
        if (!fragmentList.get(0).isAdded()) {
            // A new screen; restored fragments keep the tab they showed, as the radio buttons do.
            beginTransaction.show(fragmentList.get(0));
        }
        // The same trade as the tab switches: no exception after the state is saved, at the risk
        // of losing this commit.
        beginTransaction.commitAllowingStateLoss();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
