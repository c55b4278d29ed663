/*
 * Hosts a full or numeric security keyboard in a dialog that sits at the bottom of the screen,
 * takes no focus and blocks screenshots, and ties it to one secure edit text. The constructor
 * builds the keyboard view and its dialog. bindSecurityEditText must run before showKeyboard: it
 * routes key text to the edit text and installs the click, focus and Back handlers that call
 * showKeyboard and hideKeyboard. mShowing records whether this class last showed or dismissed the
 * dialog. The keyboard's confirm key reaches onConfirmPressed through the close listener and hides
 * the dialog.
 */
package com.brilevel.bnmall.widget.security;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.utils.keyboard.BaseSecurityEditText;

/**
 * 安全键盘工具类
 * <p/>
 * 1. 使用时调用构造反复实例化键盘
 * 2. 实例化后绑定输入框
 * 3. 调用 showKeyboard 和 hideKeyboard 控制键盘的显示和隐藏
 * 4. 调用 isShowing 判断键盘是否处于显示状态
 */
public class SecurityKeyboardUtil implements ISecurityKeyboardCloseListener {

    // 键盘上下文
    private Context mContext;
    // 绑定的安全键盘输入框
    private BaseSecurityEditText mSecurityEditText;
    // 键盘类型，默认全键盘
    private int mType = SecurityKeyboardView.TYPE_FULL;

    // 键盘、所在Dialog
    private Dialog mParentDialog;
    /**
     * Created once in initKeyboard and used as the dialog's content view, so it lives as long as
     * this helper.
     */
    private SecurityKeyboardView mSecurityKeyboard;

    // 键盘的显隐状态标记
    private boolean mShowing;

    // 默认实例化全键盘
    public SecurityKeyboardUtil(Context context) {
        mContext = context;
        initKeyboard();
    }

    // 构造指定类型安全键盘
    public SecurityKeyboardUtil(Context context, int type) {
        mContext = context;
        mType = type;
        initKeyboard();
    }

    /**
     * 初始化键盘
     */
    private void initKeyboard() {
        // Only TYPE_FULL selects the full layout; TYPE_NUM or any other int gives the numeric
        // keyboard.
        if (mType == SecurityKeyboardView.TYPE_FULL) {
            mSecurityKeyboard = new SecurityKeyboardFullView(mContext);
        } else {
            mSecurityKeyboard = new SecurityKeyboardNumView(mContext);
        }
        // Registering this object lets the keyboard's confirm key call back into onConfirmPressed.
        mSecurityKeyboard.setCloseListener(this);

        initParentDialog();
    }

    /**
     * 绑定安全键盘输入框
     */
    public void bindSecurityEditText(BaseSecurityEditText securityEditText) {
        this.mSecurityEditText = securityEditText;
        // The edit text itself receives each key's text, so it must implement the keyboard's
        // character input listener.
        mSecurityKeyboard.setOnCharacterInputListener(mSecurityEditText);
        initSecurityEditText();
    }

    /**
     * 初始化键盘所在Dialog的样式
     */
    private void initParentDialog() {
        // The dialog is built here, in the constructor path, because showKeyboard does nothing
        // while mParentDialog is null.
        mParentDialog = new Dialog(mContext, R.style.keyboard_dialog);
        mParentDialog.setContentView(mSecurityKeyboard);
        Window window = mParentDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 键盘位于底部，横向铺满
        params.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        // 无焦点
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // 禁止截屏
        params.flags |= WindowManager.LayoutParams.FLAG_SECURE;
        // 始终隐藏系统键盘
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        // The edited params take effect only once they are written back here. Without
        // FLAG_NOT_FOCUSABLE the dialog would take focus from the edit text, and its focus
        // listener would then hide the keyboard again.
        window.setAttributes(params);
        window.setWindowAnimations(R.style.keyboard_animation);
    }

    /**
     * 配置绑定的输入框的点击、焦点及Back键事件
     */
    private void initSecurityEditText() {
        // 输入框点击事件：显示键盘
        mSecurityEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking an edit text that already has focus causes no focus change, so this
                // click handler is what reopens a keyboard hidden by Back or confirm.
                showKeyboard();
            }
        });
        // 输入框获得焦点时显示安全键盘，失去焦点时隐藏安全键盘
        mSecurityEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the dialog, so moving to another field closes the keyboard.
                if (hasFocus) {
                    showKeyboard();
                } else {
                    hideKeyboard();
                }
            }
        });
        // 安全键盘显示时 Back 键用于隐藏安全键盘
        mSecurityEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only while the keyboard is up; otherwise the listener returns
                // false and normal Back handling runs.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (mShowing) {
                        hideKeyboard();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * 显示安全键盘
     */
    public void showKeyboard() {
        // 隐藏系统键盘
        hideSoftInput();
        // The isShowing check stops repeated click and focus events from showing the dialog twice.
        if (mParentDialog != null && !mParentDialog.isShowing()) {
            mShowing = true;
            mParentDialog.show();
        }
    }

    /**
     * 隐藏安全键盘
     */
    public void hideKeyboard() {
        // Only a dialog that is showing is dismissed; otherwise mShowing is left as it is.
        if (mParentDialog != null && mParentDialog.isShowing()) {
            mParentDialog.dismiss();
            mShowing = false;
        }
    }

    /**
     * 释放安全键盘
     */
    public void destroy() {
        // Dismisses the dialog when the host is torn down; the edit text's listeners are left in
        // place.
        if (mParentDialog != null) {
            mParentDialog.dismiss();
        }
    }

    /**
     * 隐藏系统键盘
     */
    public void hideSoftInput() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the bound edit text, so this needs bindSecurityEditText to
        // have run first.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(mSecurityEditText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 确认键回调
     */
    @Override
    public void onConfirmPressed() {
        // Confirm only hides the keyboard; the typed text stays in the edit text.
        hideKeyboard();
    }
}
