/*
 * Base for screens. onCreate sets the layout through DataBindingUtil, creates and attaches the
 * presenter, and registers with EventBus, then calls initView, initListener and initData in that
 * order. onDestroy unregisters and detaches the presenter. Progress events arriving on the main
 * thread show or dismiss the progress dialog.
 */
package com.dordevik.basecommonlib.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.dordevik.basecommonlib.ProgressEventBusBean;
import com.dordevik.basecommonlib.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 封装一些通用的东西的基础Activity
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView {

    /**
     * Set to this in onCreate, so anonymous classes in subclasses can use it as the Activity.
     */
    protected Activity activity;
    protected P mPresenter;
    private ViewDataBinding binding;

    protected abstract int getLayoutId();

    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * Only valid for data binding layouts; otherwise binding is null and this throws.
     */
    protected <VT extends ViewDataBinding> VT creatDataBiding() {
        if (binding != null) {
            // The cast is unchecked, so asking for the wrong binding type fails with
            // ClassCastException at the caller's assignment, not here.
            return (VT) binding;
        } else {
            throw new NullPointerException("This resource id is invalid.");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Sets the content view in both cases; binding stays null for a plain layout.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // The presenter is created after the content view exists; a null presenter skips both
        // attach and detach.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Registered before the init hooks run, so a progress event posted from initData is
        // already received.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        initData();
    }

    /**
     * RxSubscriber posts this around every request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEvent(ProgressEventBusBean event) {
        if (event.showProgress) {
            DialogUtils.getInstance().showProgressDialog(this);
        } else {
            DialogUtils.dismissProgressDiaglog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it EventBus would keep the destroyed
        // activity as a subscriber and go on delivering to it.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            // Clears the presenter's view reference, so late callbacks get null from getIView.
            mPresenter.detachView();
        }
    }
}
