/*
 * Groups the view and presenter interfaces of the shopping-card screens with the footer states.
 * The presenter loads pages and card data and reports back through the view's callbacks.
 */
package com.brilevel.bnmall.ui.shoppingcard;

import com.brilevel.bnmall.model.shoppingcard.ShoppingCardInfo;
import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

import java.util.List;

public class MyShoppingCardContract {
    /**
     * Passed to View.changeRecycleState to pick what the list footer shows.
     */
    public enum FooterState {
        /*--显示上拉加载更多--正在加载--显示无更多数据--显示无效卡--显示空界面--*/
        load_more, loading, no_more,invalid_card,empty
    }
    /**
     * Package-private, so only classes in this package, such as the fragments here, can implement
     * it.
     */
    interface View extends BaseView{

        void onBindCardResult(boolean success, ShoppingCardInfo info, String message);//绑卡结果

        void onGetCardInfo(boolean success, ShoppingCardInfo info, String message);//获取卡信息

        void onGetCardList(boolean refresh, List<ShoppingCardInfo> list);//获取卡列表

        void changeRecycleState(FooterState state);//修改RecycleView的Footer状态
    }

    interface Presenter extends BasePresenter {
        void bindCard(ShoppingCardInfo info);//绑卡

        void getCardInfo(String qrCode);//获取卡信息

        void updatePage();//更新数据

        void getNextPage();//加载下一页.
    }
}
