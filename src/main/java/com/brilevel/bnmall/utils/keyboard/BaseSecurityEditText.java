/*
 * An EditText that also receives security keyboard events through ISecurityKeyboardListener. Both
 * callbacks are empty, so a plain instance ignores typed characters and backspace until a subclass
 * overrides them.
 */
package com.brilevel.bnmall.utils.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.brilevel.bnmall.widget.security.ISecurityKeyboardListener;

/**
 * SecurityEditText的基础类
 */
public class BaseSecurityEditText extends EditText implements ISecurityKeyboardListener {
    public BaseSecurityEditText(Context context) {
        super(context);
    }

    public BaseSecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSecurityEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onNewCharacterInput(String character) {
    }

    @Override
    public void onBackspacePressed() {
    }
}
