/*
 * Turns the view's requests into RebackModle calls and maps each model callback to the matching
 * RebackContract.IView method. Result payloads are dropped: successInfo only signals success, and
 * failInfo passes its message through unchanged.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.rebackpw;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.base.BasePresenter;

public class RebackPresenter extends BasePresenter<RebackContract.IView> implements RebackContract.IPresenter {
    /**
     * One model per presenter, created along with it and shared by all three requests.
     */
    RebackModle modle = new RebackModle();

    @Override
    public void getRebackPwData(String pw, String app_key, String code, String email, String phone) {
        modle.getRebackPwData(pw, app_key, code, email, phone,new BaseModel.InfoCallBack<Object>(){
            @Override
            public void successInfo(Object obj) {
                // The model's result is ignored, so the null that RebackModle reports for an empty
                // completion still counts as success.
                getIView().getRebackPwDataSuccess();
            }
            @Override
            public void failInfo(String data) {
                getIView().getRebackPwDataFail(data);
            }
        });
    }

    @Override
    public void getVerifyCodeByTele(String phone,String type) {
        modle.getVerifyCodeByTele(phone,type,new BaseModel.InfoCallBack<String>(){
            @Override
            public void successInfo(String obj) {
                getIView().getVerifyCodeByTeleSuccess();
            }
            @Override
            public void failInfo(String data) {
                getIView().getVerifyCodeByTeleFail(data);
            }
        });
    }


    @Override
    public void getVerifyCodeByEmail(String email,String type) {
        modle.getVerifyCodeByEmail(email,type,new BaseModel.InfoCallBack<String>() {
            @Override
            public void successInfo(String obj) {
                getIView().getVerifyCodeByEmailSuccess();
            }
            @Override
            public void failInfo(String data) {
                getIView().getVerifyCodeByEmailFail(data);
            }
        });
    }
}
