/*
 * Declares the shared image-code pair: the view supplies the typed code and sets or refreshes the
 * image, and the presenter checks whether a phone and scene need one.
 */
package com.brilevel.bnmall.contract.authentication;

import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

public class ImageCodeContract {

    public interface View extends BaseView {

        String getInputImageCode();

        void setNeedImgCode(boolean needImgCode);

        void refreshImageCode();
    }

    public interface Presenter extends BasePresenter {
        void checkIfNeedImgToken(final String phone, final String fromScene);
    }
}
