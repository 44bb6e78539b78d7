/*
 * Holds the attached view; getIView returns null before attachView and after detachView, so
 * callers should check it.
 */
package com.dordevik.basecommonlib.base;

/**
 * 基础Presenter，持有View，由BaseActivity和BaseFragment负责绑定与解绑
 */
public class BasePresenter<V extends IBaseView> {

    private V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public V getIView() {
        return mView;
    }
}
