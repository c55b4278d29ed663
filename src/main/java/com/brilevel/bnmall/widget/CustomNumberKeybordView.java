/*
 * A number pad inflated from view_number_keybord, with ten digit keys and a delete key that all
 * send clicks to onClick. When a target EditText is set, a digit is inserted at its cursor and
 * delete removes the character before the cursor. Separately, an optional BtnClickListener hears
 * about each press. The remaining public methods only restyle the pad background and the digit
 * keys.
 */
package com.brilevel.bnmall.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilevel.bnmall.R;

/**
 * 自定义数字键盘
 */
public class CustomNumberKeybordView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Digit key ids in order 0 to 9; init and the background setters loop over this array, so a
     * new digit key must be added here too.
     */
    private static final int[] ids = {R.id.number_0, R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4
            , R.id.number_5, R.id.number_6, R.id.number_7, R.id.number_8, R.id.number_9};
    private View mKeyboardBg;
    private EditText mTargetEditText;

    private BtnClickListener btnClickListener;

    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }


    public CustomNumberKeybordView(Context context) {
        super(context);
        init(context);
    }

    public CustomNumberKeybordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomNumberKeybordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated with this view as root, so the keys become its children and the findViewById
        // calls below find them.
        inflate(context, R.layout.view_number_keybord, this);
        mKeyboardBg = findViewById(R.id.keybord_bg);
        findViewById(R.id.del).setOnClickListener(this);
        for (int i : ids) {
            findViewById(i).setOnClickListener(this);
        }
    }


    /**
     * @param color 设置键盘背景颜色
     */
    public void keyBordBackgroundColor(@ColorInt int color) {
        mKeyboardBg.setBackgroundColor(color);
    }


    /**
     * @param resid 设置键盘背景资源文件
     */
    public void keybordBackgroundResource(@DrawableRes int resid) {
        mKeyboardBg.setBackgroundResource(resid);
    }


    /**
     * @param color 设置数字键背景颜色
     */
    public void setNumbersBgColor(@ColorInt int color) {
        for (int i : ids) {
            findViewById(i).setBackgroundColor(color);
        }
    }


    /**
     * @param resid 设置数字键背景资源文件
     */
    public void setNumbersBgDrawble(@DrawableRes int resid) {
        for (int i : ids) {
            findViewById(i).setBackgroundResource(resid);
        }
    }

    @Override
    public void onClick(View v) {

        // Cursor position is read before anything changes, and stays 0 when no EditText is
        // attached.
        int index = 0;
        if (mTargetEditText != null) {
            index = mTargetEditText.getSelectionStart();
        }


        // In both branches the listener is told before the text is changed.
        if (v.getId() == R.id.del) {
            if (btnClickListener != null) {
                btnClickListener.delClick();
            }

            if (mTargetEditText != null) {
                // Deletes the one character ending at the cursor, e.g. "123" with the cursor at 2
                // becomes "13"; at position 0 nothing is deleted.
                if (index > 0) {
                    mTargetEditText.getText().delete(index - 1, index);
                }
            }
        } else {
            if (btnClickListener != null) {
                // Passes the key's own label, so every digit key must be a TextView whose text is
                // its digit.
                btnClickListener.numberClick(((TextView) v).getText().toString());
            }
            if (mTargetEditText != null) {
                mTargetEditText.getText().insert(index, ((TextView) v).getText());
            }
        }
    }

    public void setTargetEditView(EditText mTargetEditText) {
        this.mTargetEditText = mTargetEditText;
    }


    /**
     * 按键点击事件监听器
     */
    public interface BtnClickListener {
        /**
         * 删除键点击
         */
        void delClick();

        /**
         * 数值键点击
         *
         * @param number 按键上的数字
         */
        void numberClick(String number);
    }


}
