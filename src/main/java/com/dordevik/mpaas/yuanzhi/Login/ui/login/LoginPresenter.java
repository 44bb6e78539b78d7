/*
 * Relays login and tab-name requests from the view to LoginModle and forwards each callback result
 * to the view's matching method unchanged.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.login;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.base.BasePresenter;
import com.dordevik.mpaas.yuanzhi.Login.bean.LoginBean;

public class LoginPresenter extends BasePresenter<LoginContract.IView> implements LoginContract.IPresenter {

    /**
     * One model per presenter; both requests share it.
     */
    LoginModle modle = new LoginModle();
    @Override
    public void getLoginData(String account, String password) {
        modle.getLoginData(account, password, new BaseModel.InfoCallBack<LoginBean>() {
            @Override
            public void successInfo(LoginBean result) {
                // The view is fetched when the reply arrives, not when the request was made.
                getIView().getLoginDataSuccess(result);
            }

            @Override
            public void failInfo(String error) {
                getIView().getLoginDataFail(error);
            }
        });
    }

    @Override
    public void getMainData(String accessToken,String id) {
        // Called by the view after login succeeds, with the token and id taken from LoginBean.
        modle.getMainData(accessToken,id, new BaseModel.InfoCallBack<String>() {
            @Override
            public void successInfo(String result) {
                getIView().getMainDataSuccess(result);
            }

            @Override
            public void failInfo(String error) {
                getIView().getMainDataFail(error);
            }
        });
    }

}
