/*
 * Pairs the become-member view and presenter: the presenter reports a commit outcome as a success
 * flag plus a message, and hands back the stored name, sex and birthday.
 */
package com.brilevel.bnmall.ui.memb;

import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

public class BecomeMemberContract {
    public interface View extends BaseView {
        void onCommitInfoResult(boolean isSuc, String error);

        void onGetInfoResult(String userName, String sex, String birthDay);
    }

    public interface Presenter extends BasePresenter {
        void commitInfo(String userName, String sex, String birthDay);

        void getMemberInfo();
    }
}
