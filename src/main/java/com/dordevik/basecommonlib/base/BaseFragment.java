/*
 * Abstract base Fragment that wires a presenter and an optionally data-bound layout into the
 * lifecycle. onCreate restores the working bundle and creates the presenter, and onCreateView
 * inflates getLayoutId, through data binding when that works. onActivityCreated attaches the
 * presenter and then calls initView, initListener and initData in that order, and onDestroy
 * detaches it. The bundle is saved under the key "bundle" and read back after recreation.
 */
package com.dordevik.basecommonlib.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 封装一些通用的东西的基础Fragment
 */

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IBaseView {

    protected Context context;
    protected LayoutInflater mInflater;
    protected Bundle bundle;
    /**
     * May be null if initPresenter returns null; each use below checks it first.
     */
    protected P presenter;
    protected View view;
    /**
     * Stays null when the layout was inflated without data binding, in which case creatDataBiding
     * throws.
     */
    private ViewDataBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public abstract int getLayoutId();

    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * Returns the binding cast to the caller's type without a check, so a wrong type argument
     * fails with ClassCastException where the result is assigned. Valid only after onCreateView,
     * for example inside initView.
     */
    protected <VT extends ViewDataBinding> VT creatDataBiding() {
        if (binding != null) {
            return (VT) binding;
        } else {
            throw new NullPointerException("This resource id is invalid.");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved copy wins over the arguments, so changes to bundle survive recreation; with no
        // arguments an empty Bundle keeps bundle non-null.
        if (savedInstanceState != null) {
            this.bundle = savedInstanceState.getBundle("bundle");
        } else {
            this.bundle = getArguments() == null ? new Bundle() : getArguments();
        }

        presenter = initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        try {
            // Inflated with no parent and not attached, since the fragment manager adds the
            // returned view. Any exception is caught and leaves binding null, so the plain
            // inflation below is used instead.
            binding = DataBindingUtil.inflate(mInflater, getLayoutId(), null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (binding != null) {
            view = binding.getRoot();
        } else {
            view = inflater.inflate(getLayoutId(), null);
        }
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Runs after attachView, so the three init hooks can use both the attached presenter and
        // the inflated view.
        initView();
        initListener();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (bundle != null) {
            // Same key that onCreate reads back after recreation.
            outState.putBundle("bundle", bundle);
        }
    }

    public void onBack() {
        // Pops the top entry of this fragment's manager back stack; popBackStack runs
        // asynchronously.
        getFragmentManager().popBackStack();
    }
}
