/*
 * Shows a static about screen by filling BaseActivity's hooks. initView sets the title and a
 * version line read from the installed package, and initListener makes the back icon close the
 * screen; there is no presenter and no data load.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Main;

import android.view.View;
import android.widget.TextView;

import com.dordevik.basecommonlib.base.BaseActivity;
import com.dordevik.basecommonlib.base.BasePresenter;
import com.dordevik.mpaas.yuanzhi.R;

/**
 * 关于我们：应用名称与版本
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created; the screen fetches nothing.
        return null;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv_content)).setText("关于我们");
        // versionName comes from the package info returned by HomeFragment.getPackageInfo and is
        // shown after the 版本 prefix and a space.
        String versionName = HomeFragment.getPackageInfo(this).versionName;
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + versionName);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.title_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen only.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
