/*
 * Relays the three signup requests from the view to SignupModle and maps each callback to the
 * matching view method. Payloads are dropped: success reaches the view as a bare event and failure
 * as the message alone. So a null bean or an empty string from the model makes no difference to
 * the view.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Signup;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.base.BasePresenter;
import com.dordevik.mpaas.yuanzhi.Login.bean.SinupBean;

public class SignupPresenter extends BasePresenter<SignupContract.IView> implements SignupContract.IPresenter {
    /**
     * Created with the presenter and used for all three requests.
     */
    SignupModle modle = new SignupModle();

    @Override
    public void getSignupData(String password, String appKey, String code, String email, String phone) {
        modle.getSignupData(password, appKey, code, email, phone, new BaseModel.InfoCallBack<SinupBean>() {
            @Override
            public void successInfo(SinupBean bean) {
                // The bean is ignored, so the null bean from a response without data still counts
                // as success.
                getIView().getSignupDataSuccess();

            }

            @Override
            public void failInfo(String msg) {
                getIView().getSignupDataFail(msg);
            }
        });
    }

    @Override
    public void getVerifyCodeByTele(String phone, String type) {
        modle.getVerifyCodeByTele(phone, type, new BaseModel.InfoCallBack<String>() {
            @Override
            public void successInfo(String s) {
                // The returned string is not passed on; the view only starts its countdown.
                getIView().getVerifyCodeByTeleSuccess();

            }

            @Override
            public void failInfo(String msg) {
                getIView().getVerifyCodeByTeleFail(msg);
            }
        });
    }

    @Override
    public void getVerifyCodeByEmail(String email, String type) {
        modle.getVerifyCodeByEmail(email, type, new BaseModel.InfoCallBack<String>() {
            @Override
            public void successInfo(String s) {
                getIView().getVerifyCodeByEmailSuccess();

            }

            @Override
            public void failInfo(String msg) {
                getIView().getVerifyCodeByEmailFail(msg);
            }
        });
    }
}
