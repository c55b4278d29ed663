/*
 * Declares the calls between the shopping cart screen and its presenter: presenter methods take
 * the view's item list or a position in it for selection, quantity, ordering and deletion, and the
 * view receives results, errors, contact and shop details through its callbacks.
 */
package com.brilevel.bnmall.ui.shoppingcar;

import com.brilevel.bnmall.model.shoppingcar.ShoppingCarModalResponse;
import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShoppingCarContract {
    public interface View extends BaseView {
        void allSelected(boolean isSelected);

        /**
         * The view supplies the edit-mode selection flags keyed by string, so that state is held
         * on the view side.
         */
        Map<String, Boolean> getEditSelectedMap();

        boolean isShowNetworkErrorView();

        void loadDataErrorView(List<MultiItemEntity> multiItemEntityList);

        void loadDataFinish(List<MultiItemEntity> multiItemEntityList);

        void loadDataError(String errorMsg);

        void loadDataActionType(int actionType);

        void modifyCartItemError(int sellerPos);

        void setContactInfo(String contacter, String contactPhone, String provinceCode, String cityCode, String countryCode, String detailedAddress, String zipCode);

        void setOutDeliveryPosition(int outOfDeliveryPosition);

        void setShopList(ArrayList<ShoppingCarModalResponse.CartInfoBean> list);
    }

    public interface Presenter extends BasePresenter {
        void selectOrNotItem(MultiItemEntity currentItem, boolean noEmptyGoodsSelected);

        void selectedAll(boolean selected);

        /**
         * Receives the whole list and a position, so the implementer finds the changed item
         * itself.
         */
        void onNumberChangedListener(List<MultiItemEntity> data, int adapterPosition, int storage);

        void preOrder(int tabPosition, int actionType, List<MultiItemEntity> data);

        void delItemsInEditStatue(List<MultiItemEntity> data);

        void delAllCartItem(int delState, List<MultiItemEntity> data);

        /**
         * Deletes by position in the given list rather than by item.
         */
        void delCarItem(List<MultiItemEntity> data, int position);
    }
}
