/*
 * Starts a native payment from a JSON payload sent by the server and reports the result through
 * PayResultListener. pay() reads "nativePayDef" to choose WeChat ("1") or Alipay ("2"), and passes
 * the "orderInfo" string to the matching method. The WeChat path builds a PayReq from that JSON
 * and sends it through the WeChat SDK. The Alipay path runs PayTask off the main thread and reads
 * its status on the main thread. Each path treats a recognised cancel code as onPayCancel, and
 * other results, plus some errors, as onPayFinish.
 */
package com.brilevel.bnmall.utils;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.brilevel.bnmall.model.pay.PayResult;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.ui.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtil {

    /**
     * These are the values of "nativePayDef" in the pay payload.
     */
    public static final String PAY_PATH_WX = "1";
    public static final String PAY_PATH_A_LI = "2";

    /**
     * 唤起支付客户端
     *
     * @param payInfo  支付信息
     * @param listener 支付结果监听
     */
    public static void pay(String payInfo, BaseActivity activity, PayResultListener listener) {
        // Both stay null if parsing fails, so a bad payload ends in onPayUnSupport rather than an
        // exception.
        String jsonPayInfo = null, payType = null;
        try {
            JSONObject infoObj = new JSONObject(payInfo);
            jsonPayInfo = infoObj.getString("orderInfo");
            payType = infoObj.getString("nativePayDef");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, {"nativePayDef":"2","orderInfo":"..."} routes to Alipay. A missing or other
        // value such as "3" calls onPayUnSupport.
        if (PAY_PATH_WX.equals(payType)) {
            payByWeiXin(jsonPayInfo, activity, listener);
        } else if (PAY_PATH_A_LI.equals(payType)) {
            payByZhiFuBao(jsonPayInfo, activity, listener);
        } else {
            listener.onPayUnSupport();
        }
    }

    /**
     * 微信唤起支付客户端
     *
     * @param payInfo  支付信息
     * @param listener 支付结果监听
     */
    public static void payByWeiXin(String payInfo, BaseActivity activity, PayResultListener listener) {
        try {
            JSONObject infoObj = new JSONObject(payInfo);
            // Every PayReq field is copied from the keys below. Any missing key throws
            // JSONException and ends in onPayFinish, not onPayCancel.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
            PayReq payReq = new PayReq();

            payReq.appId = infoObj.getString("appid");
            payReq.partnerId = infoObj.getString("partnerid");
            payReq.prepayId = infoObj.getString("prepayid");
            payReq.packageValue = infoObj.getString("package");
            payReq.nonceStr = infoObj.getString("noncestr");
            payReq.timeStamp = infoObj.getString("timestamp");
            payReq.sign = infoObj.getString("sign");

            // The handler maps WeChat's errCode -2 to a cancel. Any other code, success or error,
            // counts as finished.
            api.handleIntent(activity.getIntent(), new IWXAPIEventHandler() {
                @Override
                public void onReq(BaseReq baseReq) {
                }

                @Override
                public void onResp(BaseResp baseResp) {
                    if (baseResp.errCode == -2) {
                        listener.onPayCancel();
                    } else {
                        listener.onPayFinish();
                    }
                }
            });
            api.sendReq(payReq);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onPayFinish();
        }
    }


    /**
     * 支付宝唤起支付客户端
     *
     * @param payInfo  支付信息
     * @param listener 支付结果监听
     */
    public static void payByZhiFuBao(String payInfo, BaseActivity activity, PayResultListener listener) {
        Observable.just(payInfo)
                .observeOn(Schedulers.io())
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String payInfo) throws Exception {
                        // PayTask needs the Activity, and payV2 runs here on the io thread because
                        // of the preceding observeOn(Schedulers.io()).
                        PayTask payTask = new PayTask(activity);
                        Map<String, String> result = payTask.payV2(payInfo, true);
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespObserver<Map<String, String>>(activity) {
                    @Override
                    public void onResponse(Map<String, String> resultMap) {
                        // 获取Result中的各种支付状态
                        PayResult result = new PayResult(resultMap);
                        String resultStatus = result.getResultStatus();
                        // Only status "6001" counts as a cancel. Every other status, including
                        // failures, goes to onPayFinish, so callers must check the order state
                        // themselves.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            listener.onPayCancel();
                        } else {
                            listener.onPayFinish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the listener is told
                        // the payment finished so the caller is not left waiting.
                        super.onError(e);
                        listener.onPayFinish();
                    }
                });
    }

    public interface PayResultListener {
        void onPayUnSupport();
        void onPayFinish();
        void onPayCancel();
    }
}
