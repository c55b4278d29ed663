/*
 * Full-screen payment-password prompt. A PayEditText bound to a secure keyboard collects the
 * password, and once input finishes the encrypted value is sent to the server on an IO thread. The
 * reply arrives on the main thread, where the dialog closes itself and then calls validPwdSuccess
 * or validPwdError on the registered OnPayListener. The listener is cleared when the window
 * detaches, so both consumers capture it before calling dismiss. Touching the background destroys
 * the keyboard, and the close icon and the reset-password link both dismiss the dialog.
 */
package com.brilevel.bnmall.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.XResponse;
import com.brilevel.bnmall.model.authentication.ReqPayPwdModel;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.NetworkHelper;
import com.brilevel.bnmall.ui.member.SetPayPasswordActivity;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.widget.PayEditText;
import com.brilevel.bnmall.widget.security.SecurityKeyboardUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 支付对话框
 */

public class PayDialog extends Dialog
        implements
        View.OnClickListener,
        PayEditText.onPasswordListener,
        View.OnTouchListener {

    public TextView mTvTitle;
    public PayEditText payEditText;
    private OnPayListener onPayListener;
    private Context mContext;
    private TextView mPayErrorTip;

    /**
     * Created in onCreate; destroyed when input finishes or when the root view is touched.
     */
    private SecurityKeyboardUtil mSecurityKeyboardUtil1; // 密码安全键盘

    public OnPayListener getOnPayListener() {
        return onPayListener;
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    public PayDialog(Context context) {
        super(context, R.style.CommentStyle);
        mContext = context;
        // Outside taps never close the dialog; it ends through its controls, the Back key or the
        // verification result.
        setCanceledOnTouchOutside(false);//默认加载时cancel为false
    }

    public PayDialog(Context context, int theme) {
        super(context, theme);

        mContext = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDetachedFromWindow() {
        if (onPayListener != null) {
            // Once the dialog has left the window, a server reply that arrives later reaches no
            // caller.
            onPayListener = null;
        }
        super.onDetachedFromWindow();
    }

    private ImageView mClose;
    private View root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pay_dialog);

        // The trans60_black background together with the MATCH_PARENT size turns the dialog into a
        // dimmed full-screen overlay.
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.trans60_black)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Order matters: initView finds payEditText and root, which initSecurityKeyboard and
        // initEvent then use.
        initView();
        initSecurityKeyboard();
        initEvent();
    }

    private void initEvent() {
        //设置监听
        (findViewById(R.id.reset_pwd)).setOnClickListener(this);
        mClose.setOnClickListener(this);
        payEditText.setComparePassword(this);
        root.setOnTouchListener(this);

    }

    //初始化组件
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_label);
        mPayErrorTip = (TextView) findViewById(R.id.error_tip);
        payEditText = (PayEditText) findViewById(R.id.pay_edit);
        root = findViewById(R.id.root);
        mClose = (ImageView) findViewById(R.id.iv_close);
        mTvTitle.setText(R.string.enter_pay_pwd);
        mClose.setVisibility(View.VISIBLE);
        mTvTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background));
    }

    /**
     * 初始化安全键盘
     */
    private void initSecurityKeyboard() {
        mSecurityKeyboardUtil1 = new SecurityKeyboardUtil(mContext, 2);
        mSecurityKeyboardUtil1.bindSecurityEditText(payEditText);
    }

    public interface OnPayListener {
        /**
         * 密码错误后处理
         */
        void validPwdError();

        /**
         * 密码正确后处理
         */
        void validPwdSuccess();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reset_pwd) {
            // The reset link opens SetPayPasswordActivity from the dialog's context, then falls
            // through to the dismiss below, just as the close icon does.
            mContext.startActivity(new Intent(mContext, SetPayPasswordActivity.class));
        }

        // Only the reset link and the close icon use this listener, so every click handled here
        // closes the dialog.
        if (isShowing())
            dismiss();
    }

    /**
     * 输入完毕
     */
    @Override
    public void inputFinished(String password) {
        // The plain password argument is not used; the edit text returns an encrypted form built
        // with the current network timestamp as a string, and that value is sent as acPassWord.
        validPwd(payEditText.getEncryptedText("" + NetworkHelper.getTimeStamp()));

        // The keyboard is torn down as soon as the full password has been entered.
        if (mSecurityKeyboardUtil1 != null) {
            mSecurityKeyboardUtil1.destroy();
        }
    }

    @Override
    public void onEqual(String password) {

    }

    @Override
    public void onDifference(String password1, String password2) {

    }

    /**
     * On success the dialog closes first, then the listener is told (taken before dismiss, whose
     * onDetachedFromWindow clears it). This runs on the main thread because of observeOn.
     */
    Consumer<XResponse<RespBaseModel>> onNextConsumer = new Consumer<XResponse<RespBaseModel>>() {
        @Override
        public void accept(XResponse<RespBaseModel> respBaseModelXResponse) throws Exception {
            OnPayListener listener = onPayListener;
            if (isShowing())
                dismiss();
            if (listener != null) {
                listener.validPwdSuccess();
            }
        }
    };

    Consumer<Throwable> onErrorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            // Every error from the request is shown as a toast with its message, then the dialog
            // closes and validPwdError is reported.
            ToastUtil.showShortToast(throwable.getMessage());
            OnPayListener listener = onPayListener;
            if (isShowing())
                dismiss();
            if (listener != null) {
                listener.validPwdError();
            }
        }
    };

    /**
     * 校验密码
     *
     * @param pwd 密码
     */
    private void validPwd(String pwd) {
        ReqPayPwdModel reqPayPwdModel = new ReqPayPwdModel();
        reqPayPwdModel.acPassWord = pwd;

        // subscribeOn puts the request on IO threads and observeOn delivers both consumers on the
        // main thread, where dismiss and toasts may run. The returned Disposable is not stored.
        Network.api()
                .validPayPassword(new XRequest<>(reqPayPwdModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNextConsumer, onErrorConsumer);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mSecurityKeyboardUtil1 != null) {
            mSecurityKeyboardUtil1.destroy();
        }
        // Returning false leaves the touch unconsumed, so the root's normal touch handling
        // continues.
        return false;
    }
}
