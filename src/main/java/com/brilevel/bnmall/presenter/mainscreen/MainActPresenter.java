/*
 * Presenter for the main activity whose only working request adds an item to the cart. On success
 * it shows a toast and increases the shared cart count by the requested quantity; loadData does
 * nothing.
 */
package com.brilevel.bnmall.presenter.mainscreen;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.mainscreen.MainActContract;
import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.shoppingcar.AddCartItemReq;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.utils.CartNumChangeNoticUtils;
import com.brilevel.bnmall.utils.ToastUtil;

public class MainActPresenter extends BasePresenterImpl<MainActContract.View> implements MainActContract.Presenter{

    public MainActPresenter(MainActContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void addCartItem(final AddCartItemReq addCartItemReq, boolean showLoading) {

        // The caller's showLoading flag is applied to the observer. onError is not overridden, so
        // failures go to RespObserver's own handling and the cart count is left unchanged.
        Network.api().addCartItem(new XRequest<>(addCartItemReq))
                .compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<RespBaseModel>(mView) {
                    @Override
                    public void onResponse(RespBaseModel response) {
                        ToastUtil.showShortToast(R.string.add_shop_cart_success);
                        // The count grows locally by the requested num rather than being re-read
                        // from the server, e.g. adding 3 to a count of 2 gives 5.
                        CartNumChangeNoticUtils.plus(addCartItemReq.getNum());
                    }
                }.showLoadingIndicator(showLoading));
    }
}
