package com.dordevik.mpaas.yuanzhi.Login.ui.Signup;

import com.dordevik.basecommonlib.base.IBaseView;

/**
 * Groups the view callbacks and presenter calls shared by the sign-up screens.
 */
public class SignupContract {
    public interface IView extends IBaseView {
        void getSignupDataSuccess();

        void getSignupDataFail(String msg);

        void getVerifyCodeByTeleSuccess();

        void getVerifyCodeByTeleFail(String msg);

        void getVerifyCodeByEmailSuccess();

        void getVerifyCodeByEmailFail(String msg);

    }

    /**
     * Every argument, including the code type, is passed on unchanged. The phone screen sends "1"
     * as the type and an empty email.
     */
    public interface IPresenter {
        /**
         * 注册
         *
         * @param password
         * @param appKey
         * @param code
         * @param email
         * @param phone
         */
        public void getSignupData(String password, String appKey, String code, String email, String phone);

        /**
         * 手机验证码
         *
         * @param phone
         * @param type
         */
        void getVerifyCodeByTele(String phone, String type);

        /**
         * 邮箱验证码
         *
         * @param email
         * @param type
         */
        void getVerifyCodeByEmail(String email, String type);


    }
}
