/*
 * Empty type that BaseFragment implements and passes to presenter.attachView.
 */
package com.dordevik.basecommonlib.base;

public interface IBaseView {
}
