/*
 * Declares the profile update pair: the presenter updates head, sex and birthday or uploads a
 * header image by Uri, and the view gets an int id.
 */
package com.brilevel.bnmall.contract.member;

import android.net.Uri;

import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

public class UpdateUserInfoContract {

    public interface View extends BaseView {
        void showSuccess(int id);
    }

    public interface Presenter extends BasePresenter {
        void updateInfo(String head, String sex, String birthday);

        void updateUserHeader(Uri uri);
    }
}
