/*
 * Pairs the view callbacks for a change-password result with the presenter call that starts it.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.changepw;

import com.dordevik.basecommonlib.base.IBaseView;

public class ChangePwContract {
    //View的行为
    public interface IView extends IBaseView {

        void getChangePwDataSuccess();

        void getChangePwDataFail(String message);
    }

    //Presenter的行为
    public interface IPresenter {
        /**
         * The parameters are, in order, the account, the new password, then the current password.
         */
        void getChangePwData(String account, String newPassword, String password);
    }
}
