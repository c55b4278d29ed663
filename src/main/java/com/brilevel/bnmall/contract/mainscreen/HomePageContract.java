/*
 * Declares the home page pair: the presenter loads page storage data and queries or switches the
 * delivery store, and the view renders the data, the store list, the title logo and the refresh
 * state.
 */
package com.brilevel.bnmall.contract.mainscreen;

import com.brilevel.bnmall.model.mainscreen.RequestQueryStoreAndSwitch;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.model.mainscreen.ResponseQueryStoreAndSwitch;
import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

import java.util.List;

public class HomePageContract {
    public interface View extends BaseView {
        void setDatas(List<ResponseHomePageStorageQry.DatasBean> datas);

        void showPopupWindow();

        void setCurrentInDeliveryStore(String storeCode, String storeName, String storeImageUrl);

        void updateTitleLogo(ResponseQueryStoreAndSwitch.StoreBean store);

        void setInDeliveryStoreList(List<ResponseQueryStoreAndSwitch.StoreBean> storeBeanList);

        void selectSwitchStoreSuccess();

        /**
         * outDelivery receives the whole store-and-switch response rather than one store, so the
         * view can read any field of it.
         */
        void outDelivery(ResponseQueryStoreAndSwitch responseQueryStoreAndSwitch);

        void finishRefresh();
    }

    public interface Presenter extends BasePresenter {
        void homePageStorageQry(String reqType, String storeCode, String ticketType);

        void queryStoreAndSwitch(RequestQueryStoreAndSwitch requestQueryStoreAndSwitch);

        void switchStore(String storeCode, String lon);
    }
}
