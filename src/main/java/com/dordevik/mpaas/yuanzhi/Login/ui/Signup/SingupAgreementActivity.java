/*
 * Shows an agreement text screen with a back icon that closes it. initView binds the views, then
 * fills the body from the launching Intent's "html_content" extra and the title from its
 * "title_name" extra. Each one falls back to a string resource when its extra is missing or empty.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Signup;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordevik.basecommonlib.base.BaseActivity;
import com.dordevik.basecommonlib.base.BasePresenter;
import com.dordevik.mpaas.yuanzhi.R;

public class SingupAgreementActivity extends BaseActivity {
    @BindView(R.id.tv_argreement)
    TextView          tv_argreement;
    @BindView(R.id.title_tv_content)
    TextView          title_tv_content;
    @BindView(R.id.title_iv_back)
    ImageView         title_iv_back;

    @Override
    protected BasePresenter initPresenter() {
        // Supplies no presenter, since this screen only shows local text and makes no data calls.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup_agreement;
    }

    @Override
    protected void initView() {
        // Binding must come first, because the annotated fields stay null until it runs.
        ButterKnife.bind(this);
        String htmlStr = getIntent().getStringExtra("html_content");
        if (!TextUtils.isEmpty(htmlStr)) {
            // The extra goes in through setText(String), so it is shown as given.
            // TextUtils.isEmpty treats a missing (null) extra and "" alike, so both use the
            // resource text.
            tv_argreement.setText(htmlStr);
        } else {
            tv_argreement.setText(getString(R.string.str_signup_agreement));
        }

        // The same null-or-empty test picks the title, and the extra is read again inside the
        // branch.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title_name"))) {
            String title_name = getIntent().getStringExtra("title_name");
            title_tv_content.setText(title_name);
        } else {
            String title_name = getResources().getString(R.string.str_signup_agreement_title);
            title_tv_content.setText(title_name);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        title_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
