/*
 * Passes change-password requests to ChangePwModle and turns its callback into view calls. Any
 * success info, whatever its value, becomes getChangePwDataSuccess, and a failure forwards its
 * message to getChangePwDataFail.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.changepw;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.base.BasePresenter;

public class ChangePwPresenter extends BasePresenter<ChangePwContract.IView> implements ChangePwContract.IPresenter {
    /**
     * One model instance serves every request from this presenter.
     */
    ChangePwModle modle = new ChangePwModle();

    @Override
    public void getChangePwData(String account, String newPassword, String password) {
        modle.getChangePwData(account, newPassword, password, new BaseModel.InfoCallBack<Object>() {
            @Override
            public void successInfo(Object info) {
                // The returned info is ignored; only the fact of success reaches the view.
                getIView().getChangePwDataSuccess();
            }

            @Override
            public void failInfo(String string) {
                getIView().getChangePwDataFail(string);
            }
        });
    }
}
