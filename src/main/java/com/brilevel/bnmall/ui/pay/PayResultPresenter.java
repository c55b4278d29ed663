/*
 * Polls the server for a payment's final status and fetches card details for gifting.
 * queryPayResult resets a shared counter and starts a chain of single requests. Each response
 * whose status is neither "0" nor "9" triggers the next request after one second, for up to six
 * requests in all. Only the last response in the run reaches the view, as success, failure or
 * still processing. getCardInfo formats the card number and password into one text for the view to
 * copy.
 */
package com.brilevel.bnmall.ui.pay;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.order.ReqQueryPayOrderResult;
import com.brilevel.bnmall.model.order.RespQueryPayOrderResult;
import com.brilevel.bnmall.model.shoppingcard.ReqGetCardInfo;
import com.brilevel.bnmall.model.shoppingcard.ShoppingCardInfo;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class PayResultPresenter extends BasePresenterImpl<PayResultContact.View> implements PayResultContact.Presenter {

    /**
     * Counts the responses seen in the current polling run. queryPayResult resets it, building the
     * next request reads it for the delay, and takeWhile increments it.
     */
    private int count;

    public PayResultPresenter(@NonNull PayResultContact.View view) {
        super(view);
    }

    @Override
    public void queryPayResult(String orderNo, String channelJnlNo) {
        // Resetting here sends the first request without delay and restarts the six-request limit.
        this.count = 0;
        queryResultNetword(orderNo, channelJnlNo);
    }

    private void queryResultNetword(final String mOrderNo, final String channelJnlNo) {
        ReqQueryPayOrderResult reqQueryPayOrderResult = new ReqQueryPayOrderResult();
        reqQueryPayOrderResult.setOrderNo(mOrderNo);
        reqQueryPayOrderResult.setOrigChannelJnlNo(channelJnlNo);

        // The delay is fixed when each chain is built. The first request sees count 0 and waits
        // 0s. Every later one is built after count++ in takeWhile, so it waits 1s.
        Network.api().queryPayOrderResult(new XRequest<>(reqQueryPayOrderResult))
                .delay(count == 0 ? 0 : 1, TimeUnit.SECONDS)//首次不延时,轮询延时1秒
                .compose(new ApiTransformer<RespQueryPayOrderResult>(mView))
                .takeWhile(new Predicate<RespQueryPayOrderResult>() {
                    @Override
                    public boolean test(RespQueryPayOrderResult respQueryPayOrderResult) throws Exception {
                        boolean result;
                        // Trace with a status that stays pending: responses 1 to 5 raise count to
                        // 1 through 5, return false and schedule another request. Response 6
                        // raises count to 6, which is over 5, so it returns true and is emitted as
                        // processing. A "0" or "9" passes at once.
                        count++;

                        if ("0".equals(respQueryPayOrderResult.getStatus())
                                || "9".equals(respQueryPayOrderResult.getStatus())
                                || count > 5) {
                            result = true;
                        } else {
                            result = false;
                        }

                        // Returning false ends this stream without emitting, so the view hears
                        // only from the last request in the run. The next request is issued before
                        // this predicate returns.
                        if (!result) {
                            queryResultNetword(mOrderNo, channelJnlNo);
                        }

                        return result;
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespObserver<RespQueryPayOrderResult>(mView) {
                    @Override
                    public void onResponse(RespQueryPayOrderResult respQueryPayOrderResult) {
                        String status = respQueryPayOrderResult.getStatus();
                        // "0" means success and "9" means failure. Anything else, including the
                        // case that hits the count limit, is shown as still processing.
                        if ("0".equals(status)) {
                            mView.orderPaySuccess();
                        } else if ("9".equals(status)) {
                            mView.orderPayFail();
                        } else {
                            mView.orderPayHandling();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An error produces a toast only when it carries a non-empty message.
                        if (!TextUtils.isEmpty(t.getMessage())) {
                            ToastUtil.showShortToast(t.getMessage());
                        }
                    }
                }.showLoadingIndicator(false));

    }

    @Override
    public void getCardInfo(String orderNo) {
        ReqGetCardInfo reqGetCardInfo = new ReqGetCardInfo();
        reqGetCardInfo.setOrderNo(orderNo);

        Network.api().getShoppingCardInfo(new XRequest<>(reqGetCardInfo))
                .compose(new ApiTransformer<ShoppingCardInfo>(mView))
                .subscribe(new RespObserver<ShoppingCardInfo>(mView) {
                    @Override
                    public void onResponse(ShoppingCardInfo respData) {
                        String cardNo = respData.getCardNo();
                        String cardPwd = respData.getCardPwd();
                        // 70 is only the initial capacity. The builder grows if the card number
                        // and password are longer.
                        StringBuilder stringBuilder = new StringBuilder(70);
                        stringBuilder.append("账号:").append(cardNo).append("\n")
                                .append("密码:").append(cardPwd).append("\n")
                                .append("注意保管账号密码安全，切勿随意泄露");
                        // The text carries the card password in plain form, and the view puts it
                        // on the clipboard.
                        mView.cardInfo(stringBuilder.toString());
                    }
                });
    }
}
