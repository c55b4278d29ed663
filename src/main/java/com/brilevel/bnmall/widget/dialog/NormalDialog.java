/*
 * A confirm/cancel dialog that inflates its layout in onCreate, sizes its window to three quarters
 * of the screen, then looks up its views in initView. The chainable setters for title, content,
 * colours, button texts and listeners each skip their work while the view they need is still null.
 * Any setter called before onCreate has run therefore has no effect.
 */
package com.brilevel.bnmall.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.utils.ScreenUtil;

public class NormalDialog extends Dialog {

    /**
     * Public so callers can reach the title and content views directly, but only after onCreate
     * has filled them in.
     */
    public TextView mTvTitle;
    public TextView mTvContent;
    private Button mBtnConfirm;
    private Button mBtnCancel;
    private View mView;
    private ImageView mIvSeparateLine;

    private Context mContext; // 上下文
    private int mTheme;


    public NormalDialog(Context context) {
        // Uses the app's dialog style; the two-argument constructor lets the caller choose another
        // one.
        super(context, R.style.Theme_dialog);
        mContext = context;
        // Outside taps never close the dialog; the Back key still follows the dialog's cancelable
        // flag.
        setCanceledOnTouchOutside(false);//默认加载时cancel为false
    }


    public NormalDialog(Context context, int theme) {
        super(context, theme);

        mContext = context;
        mTheme = theme;
        setCanceledOnTouchOutside(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with a null parent, so its root layout params are dropped and the
        // window attributes below decide the size.
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_normal, null);
        setContentView(mView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Landscape takes the value from getScreenHeight and portrait the value from
        // getScreenWidth; either way the width is three quarters of it, e.g. 1080 * 3 / 4 = 810
        // px.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Both branches cast the context to Activity, so the dialog must be built with an
            // Activity; any other Context throws ClassCastException here.
            lp.width = ScreenUtil.getScreenHeight((Activity) mContext) * 3 / 4;
        } else {
            lp.width = ScreenUtil.getScreenWidth((Activity) mContext)* 3 / 4;
        }
        dialogWindow.setAttributes(lp);
        initView();
    }

    //初始化组件
    protected void initView() {
        mTvTitle = (TextView) mView.findViewById(R.id.dialog_title);
        mTvContent = (TextView) mView.findViewById(R.id.dialog_content);
        // The scrolling movement method lets text longer than the view's height be scrolled by
        // dragging.
        if (mTvContent != null) {
            mTvContent.setMovementMethod(new ScrollingMovementMethod());
        }
        mBtnConfirm = (Button) mView.findViewById(R.id.dialog_confirm);
        mBtnCancel = (Button) mView.findViewById(R.id.dialog_cancel);
        // This lookup goes through the dialog's findViewById rather than mView's, which searches
        // the window that holds the same content view.
        mIvSeparateLine = (ImageView) findViewById(R.id.seperate_line_vertical);
    }

    /**
     * 添加确定事件
     */
    public NormalDialog setPositiveListener(View.OnClickListener listener) {
        if (mBtnConfirm != null)
            mBtnConfirm.setOnClickListener(listener);

        return this;
    }

    /**
     * 添加取消事件
     */
    public NormalDialog setNegativeListener(View.OnClickListener listener) {
        if (mBtnCancel != null) {
            // Setting a negative listener also reveals the cancel button and the vertical
            // separator, so the dialog becomes two-button only through this call.
            mIvSeparateLine.setVisibility(View.VISIBLE);
            mBtnCancel.setVisibility(View.VISIBLE);
            mBtnCancel.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置Dialog的标题
     */
    public NormalDialog setTitle(String title) {
        // Overloads Dialog.setTitle(CharSequence) instead of overriding it: a String argument
        // fills the layout's own title view, while other CharSequence values reach the base
        // method.
        if (mTvTitle != null) {
            if (mTvTitle.getVisibility() != View.VISIBLE)
                mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        return this;
    }

    /**
     * 设置对话框中间的内容
     */
    public NormalDialog setContent(String text) {
        if (mTvContent != null) {
            mTvContent.setText(text);
        }
        return this;
    }

    /**
     * 设置内容字体颜色
     * @param colorRes 文字颜色资源id
     * @return dialog
     */
    public NormalDialog setContentColor(@ColorRes int colorRes) {
        if (mTvContent != null) {
            // colorRes must be a colour resource id, not a colour value; it is resolved against
            // the dialog's context.
            mTvContent.setTextColor(ActivityCompat.getColor(mContext,colorRes));
        }
        return this;
    }

    /**
     * 设置取消颜色
     * @param colorRes 文字颜色资源id
     * @return dialog
     */
    public NormalDialog setCancelColor(@ColorRes int colorRes) {
        if (mBtnCancel != null) {
            mBtnCancel.setTextColor(ActivityCompat.getColor(mContext,colorRes));
        }
        return this;
    }

    /**
     * 设置dialog的显示内容文字
     * @param strRes 字符串资源id
     * @return dialog
     */
    public NormalDialog setContent(@StringRes int strRes) {
        if (mTvContent != null) {
            mTvContent.setText(getContext().getString(strRes));
        }
        return this;
    }


    /**
     * 设置对话框中间的内容
     */
    public NormalDialog setContent(String text, int gravity) {
        if (mTvContent != null) {
            mTvContent.setText(text);
            // gravity takes Gravity constants, e.g. Gravity.CENTER to centre a short message.
            mTvContent.setGravity(gravity);
        }
        return this;
    }


    /**
     * 设置Positive 按钮文字
     * @param text Positive 按钮文字
     */
    public NormalDialog setConfirmText(String text) {
        // A null String leaves the current button text unchanged, whereas the int overloads always
        // set the text.
        if (mBtnConfirm != null && text != null) {
            mBtnConfirm.setText(text);
        }
        return this;
    }

    public NormalDialog setConfirmText(@StringRes int res) {
        if (mBtnConfirm != null) {
            mBtnConfirm.setText(res);
        }
        return this;
    }


    public NormalDialog setCancelText(@StringRes int res) {
        if (mBtnCancel != null) {
            mBtnCancel.setText(res);
        }
        return this;
    }


    /**
     * 设置Negative 按钮文字
     * @param text Negative 按钮文字
     */
    public NormalDialog setCancelText(String text) {
        if (mBtnCancel!=null&&text!=null){
            mBtnCancel.setText(text);
        }
        return this;
    }

}
