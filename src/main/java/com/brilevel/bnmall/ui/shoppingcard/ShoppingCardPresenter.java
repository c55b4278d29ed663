/*
 * Loads the shopping card balance and the list of buyable card types, checks whether a trade
 * password is set, and places card purchase orders, reporting each outcome to the view. Each
 * network method builds a request body, wraps it in an XRequest, runs it through ApiTransformer
 * with the view, and subscribes a RespObserver whose onResponse and onError callbacks call back
 * into mView. The calls do not depend on each other, but buyCard needs a card type id, which the
 * view gets from the list that getShoppingCardList delivers.
 */
package com.brilevel.bnmall.ui.shoppingcard;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brilevel.bnmall.model.ReqBaseModel;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.shoppingcard.BuyCardResp;
import com.brilevel.bnmall.model.shoppingcard.ReqBuyCard;
import com.brilevel.bnmall.model.shoppingcard.ReqGetCardListModel;
import com.brilevel.bnmall.model.shoppingcard.RespGetAllCardAmount;
import com.brilevel.bnmall.model.shoppingcard.RespGetCardListModel;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.utils.ToastUtil;

/**
 * 购物卡购买 Presenter
 */
public class ShoppingCardPresenter extends BasePresenterImpl<ShoppingCardContract.View> implements ShoppingCardContract.Presenter {

    /**
     * The view may be null here; it is handed to the base class, which exposes it as mView to the
     * callbacks below.
     */
    public ShoppingCardPresenter(@Nullable ShoppingCardContract.View view) {
        super(view);
    }


    @Override
    public void getCardBalance() {
        // The balance request carries only an empty ReqBaseModel, so the server decides which
        // user's cards to sum.
        Network.api().getAllCardAmount(new XRequest<>(new ReqBaseModel()))
                .compose(new ApiTransformer<RespGetAllCardAmount>(mView))
                .subscribe(new RespObserver<RespGetAllCardAmount>(mView) {
                    @Override
                    public void onResponse(RespGetAllCardAmount model) {
                        ToastUtil.showShortToast("拉取余额成功");
                        String balance = model.getCardAmount();
                        // A null amount from the server is shown as an empty string, so the view
                        // never receives null.
                        mView.showCardBalance(balance != null ? balance : "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the raw exception
                        // message is shown as a toast.
                        super.onError(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    @Override
    public void getShoppingCardList() {
        // The list request always passes the fixed arguments 1 and 100 and nothing changes them,
        // so one call is the whole fetch.
        ReqGetCardListModel cardListModel = new ReqGetCardListModel(1, 100);
        Network.api().getShoppingCardList(new XRequest<>(cardListModel))
                .compose(new ApiTransformer<RespGetCardListModel>(mView))
                .subscribe(new RespObserver<RespGetCardListModel>(mView) {
                    @Override
                    public void onResponse(RespGetCardListModel model) {
                        ToastUtil.showShortToast("拉取购物卡列表成功");
                        mView.showShoppingCardList(model.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    @Override
    public void checkPayPwd() {
        UserLoginInfo userLoginInfo = UserLoginInfo.getInstance();
        // The notice flag is the negation of the stored binding state: true means the user has no
        // trade password yet and should be asked to set one.
        mView.showSetPwdNotice(!userLoginInfo.isTradePwdBind());
    }

    @Override
    public void buyCard(String id) {
        ReqBuyCard reqModel = new ReqBuyCard();
        reqModel.setCardTypeId(id);
        Network.api().buyCard(new XRequest<>(reqModel))
                .compose(new ApiTransformer<BuyCardResp>(mView))
                .subscribe(new RespObserver<BuyCardResp>(mView) {
                    @Override
                    public void onResponse(BuyCardResp model) {
                        // The order number and order message from the response go straight to the
                        // view, which takes over the next step of the purchase.
                        mView.buyCardSuccess(model.getOrderNo(), model.getOrderMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the two methods above, this handler toasts only when the message
                        // is non-empty, so errors with no text show nothing extra.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtil.showShortToast(e.getMessage());
                        }
                    }
                });
    }
}
