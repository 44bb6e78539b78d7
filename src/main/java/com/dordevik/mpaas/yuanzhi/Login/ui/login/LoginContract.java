/*
 * Pairs the login presenter's two requests with a success and a fail callback on the view for
 * each; getMainData's result is a single string.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.login;

import com.dordevik.basecommonlib.base.IBaseView;
import com.dordevik.mpaas.yuanzhi.Login.bean.LoginBean;

public class LoginContract {
    public interface IPresenter {
        void getLoginData(String username, String password);
        void getMainData(String token, String id);
    }

    public interface IView extends IBaseView {
        void getLoginDataSuccess(LoginBean result);
        void getLoginDataFail(String error);
        void getMainDataSuccess(String result);
        void getMainDataFail(String error);
    }
}
