/*
 * Starts a payment in two server steps. It first asks whether the order can be paid, and only on
 * "Y" does it submit a pay order for the chosen channel. It then passes the returned channel
 * journal number and SDK order info back to the view. Both requests run as one RxJava chain: the
 * second is issued on the io scheduler and the final response is handled on the main thread.
 */
package com.brilevel.bnmall.ui.pay;

import android.support.annotation.NonNull;

import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.XResponse;
import com.brilevel.bnmall.model.order.ReqCanPay;
import com.brilevel.bnmall.model.order.ReqOrderPay;
import com.brilevel.bnmall.model.order.RespCanPay;
import com.brilevel.bnmall.model.order.RespOrderPay;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.utils.ToastUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class PayChosePresenter extends BasePresenterImpl<PayChoseContact.View> implements PayChoseContact.Presenter {

    public PayChosePresenter(@NonNull PayChoseContact.View view) {
        super(view);
    }

    /**
     * The three parameters are captured by the anonymous classes below, so they must stay
     * effectively final.
     */
    @Override
    public void startPay(String payPathNo, final String mOrderNo, final String mAmount) {
        ReqCanPay reqCanPay = new ReqCanPay();

        reqCanPay.setOrderNo(mOrderNo);
        // 1.验证当前订单是否可以进行支付
        Network.api().canPay(new XRequest<>(reqCanPay))
                .compose(new ApiTransformer<RespCanPay>(mView))
                .filter(new Predicate<RespCanPay>() {
                    @Override
                    public boolean test(RespCanPay respCanPay) throws Exception {
                        // "N" shows a toast. Any value other than "Y", including null, drops the
                        // item without a toast, so no pay order is created.
                        if ("N".equals(respCanPay.getCanPay())) {
                            ToastUtil.showShortToast("暂不可以支付，请返回");
                        }
                        return "Y".equals(respCanPay.getCanPay());
                    }
                })
                // 2，当前订单可以支付，调用下单接口
                .observeOn(Schedulers.io())
                .flatMap(new Function<RespCanPay, ObservableSource<XResponse<RespOrderPay>>>() {
                    // Runs on the io scheduler chosen just above. The response is moved back to
                    // the main thread before subscribe, so toasts and view calls run there.
                    @Override
                    public ObservableSource<XResponse<RespOrderPay>> apply(RespCanPay respCanPay) throws Exception {
                        ReqOrderPay reqOrderPay = new ReqOrderPay();
                        // The fixed value "156" is passed to setCurrency. Pay and total amounts
                        // both get the chooser's full amount string, e.g. "99.00" goes into both.
                        reqOrderPay.setCurrency("156");
                        reqOrderPay.setOrderNo(mOrderNo);
                        reqOrderPay.setPayAmt(mAmount);
                        reqOrderPay.setTotalAmt(mAmount);
                        reqOrderPay.setPayPathNo(payPathNo);

                        return Network.api().orderPay(new XRequest<>(reqOrderPay));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespObserver<XResponse<RespOrderPay>>(mView) {
                    @Override
                    public void onResponse(XResponse<RespOrderPay> responseData) {
                        // A response that is not a success shows the server's message and stops
                        // here.
                        if(!responseData.isSuccess()){
                            ToastUtil.showShortToast(responseData.responseMsg);
                            return;
                        }
                        final RespOrderPay respOrderPay = responseData.model;
                        // A missing model or payOrderInfo ends the flow without a toast, so
                        // callThirdPay is not reached.
                        if (respOrderPay == null || respOrderPay.getPayOrderInfo() == null) {
                            return;
                        }
                        mView.callThirdPay(payPathNo, respOrderPay.getOrigChannelJnlNo(), respOrderPay.getPayOrderInfo().getOrderInfo());
                    }
                });
    }
}
