/*
 * Number-only security keyboard: initLayout inflates R.layout.keypad_num for the
 * SecurityKeyboardView base. Its delete key is routed through ButterKnife to
 * mListener.onBackspacePressed without a null check, so a listener must be set first.
 */
package com.brilevel.bnmall.widget.security;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.OnClick;

import com.brilevel.bnmall.R;

/**
 * 数字安全键盘
 */
public class SecurityKeyboardNumView extends SecurityKeyboardView {

    public SecurityKeyboardNumView(Context context) {
        super(context);
        initKeyboard();
    }

    public SecurityKeyboardNumView(Context context, AttributeSet atts) {
        super(context, atts);
        initKeyboard();
    }

    @Override
    protected void initLayout() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        layoutInflater.inflate(R.layout.keypad_num, this, true);
    }

    @OnClick(R.id.btn_number_delete)
    public void onDeleteClicked() {
        mListener.onBackspacePressed();
    }
}
