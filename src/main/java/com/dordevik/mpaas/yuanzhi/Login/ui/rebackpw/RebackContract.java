/*
 * Pairs the reset screen's view callbacks with its presenter requests: each of the three requests
 * (reset by phone, code by phone, code by email) has one success and one failure callback, and the
 * failure carries a message string.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.rebackpw;

import com.dordevik.basecommonlib.base.IBaseView;

public class RebackContract {
    public interface IView extends IBaseView{
        void getRebackPwDataSuccess();
        void getRebackPwDataFail(String data);
        void getVerifyCodeByTeleSuccess();
        void getVerifyCodeByTeleFail(String data);
        void getVerifyCodeByEmailSuccess();
        void getVerifyCodeByEmailFail(String data);
    }

    public interface IPresenter{
        void getRebackPwData(String pw,String app_key,String verification_code,String email,String phone);
        void getVerifyCodeByTele(String phone,String type);
        void getVerifyCodeByEmail(String email,String type);
    }
}
