/*
 * Full security keyboard with a letter pad and a number pad inflated into one layout, with one of
 * them visible at a time. It fills in the SecurityKeyboardView hooks: initLayout inflates
 * R.layout.keypad, and initBtnOnClickListener attaches the inherited click listener to the 26
 * letter keys. Delete, shift, pad switching and confirm come in through ButterKnife handlers, with
 * delete going to mListener and confirm to mCloseListener. Shift state lives in letter_type and
 * showStr, and switching back to the letter pad resets it to lowercase.
 */
package com.brilevel.bnmall.widget.security;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;

public class SecurityKeyboardFullView extends SecurityKeyboardView {
    @BindView(R.id.keypad_letter)
    LinearLayout keypad_letter;
    @BindView(R.id.keypad_number)
    LinearLayout keypad_number;
    @BindView(R.id.btn_letter_change)
    Button btn_letter_change;
    @BindView(R.id.btn_number_change)
    Button btn_number_change;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_number_submit)
    Button btn_number_submit;

    /**
     * The three arrays match by index: keyLetterIds[i] is the button labelled keyLowerStr[i] or
     * keyUperStr[i]. All must keep 26 entries to match keyLetterButtons.
     */
    private int[] keyLetterIds = {R.id.btn_letter_a, R.id.btn_letter_b, R.id.btn_letter_c, R.id.btn_letter_d,
            R.id.btn_letter_e, R.id.btn_letter_f, R.id.btn_letter_g, R.id.btn_letter_h, R.id.btn_letter_i,
            R.id.btn_letter_j, R.id.btn_letter_k, R.id.btn_letter_l, R.id.btn_letter_m, R.id.btn_letter_n,
            R.id.btn_letter_o, R.id.btn_letter_p, R.id.btn_letter_q, R.id.btn_letter_r, R.id.btn_letter_s,
            R.id.btn_letter_t, R.id.btn_letter_u, R.id.btn_letter_v, R.id.btn_letter_w, R.id.btn_letter_x,
            R.id.btn_letter_y, R.id.btn_letter_z};
    private String[] keyLowerStr = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q",
            "r", "s", "t", "u", "v", "w", "x", "y", "z"};
    private String[] keyUperStr = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Button[] keyLetterButtons = new Button[26];
    /**
     * Points at one of the two label arrays rather than a copy; letter_type records which one.
     */
    private String[] showStr = keyLowerStr;
    private int letter_type = 0;    // 0：小写 1：大写

    /**
     * Only this constructor tints the two submit buttons, so btn_submit and btn_number_submit must
     * already be bound when initKeyboard returns.
     */
    public SecurityKeyboardFullView(Context context) {
        super(context);
        initKeyboard();
        ViewCompat.setBackgroundTintList(btn_submit, context.getResources().getColorStateList(R.color.main));
        ViewCompat.setBackgroundTintList(btn_number_submit, context.getResources().getColorStateList(R.color.main));
    }

    public SecurityKeyboardFullView(Context context, AttributeSet atts) {
        super(context, atts);
        initKeyboard();
    }

    @Override
    protected void initLayout() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        layoutInflater.inflate(R.layout.keypad, this, true);
    }

    /**
     * Runs the base setup first, then looks up each letter key by id. A missing id gives null,
     * which fails at setOnClickListener.
     */
    @Override
    protected void initBtnOnClickListener() {
        super.initBtnOnClickListener();

        for (int i = 0; i < keyLetterButtons.length; i++) {
            keyLetterButtons[i] = (Button) findViewById(keyLetterIds[i]);
            keyLetterButtons[i].setOnClickListener(mBtnOnClickListener);
        }
    }

    /**
     * mListener is called without a null check, so a keyboard listener must be set before either
     * delete key is pressed; confirm, by contrast, checks mCloseListener.
     */
    @OnClick({R.id.btn_letter_delete, R.id.btn_number_delete})
    public void onDeleteClicked() {
        mListener.onBackspacePressed();
    }

    /**
     * Toggles between lowercase and uppercase, swaps the shift key background, and relabels all 26
     * keys from showStr. The cast assumes the clicked view is a Button.
     */
    @OnClick(R.id.btn_letter_shift)
    public void onShiftClick(View v) {
        if (letter_type == 0) {
            showStr = keyUperStr;
            ((Button) v).setBackgroundResource(R.drawable.keybd_btn_shift_pressed);
            letter_type = 1;
        } else if (letter_type == 1) {
            showStr = keyLowerStr;
            ((Button) v).setBackgroundResource(R.drawable.keybd_btn_shift_normal);
            letter_type = 0;
        }
        for (int i = 0; i < keyLetterButtons.length; i++) {
            keyLetterButtons[i].setText(showStr[i]);
        }
    }

    @OnClick(R.id.btn_letter_change)
    public void onLetterChangeClick(View v) {
        switchToNumberKbd();
    }

    @OnClick(R.id.btn_number_change)
    public void onNumberChangeClick(View v) {
        switchToLetterKbd();
    }

    @OnClick({R.id.btn_submit, R.id.btn_number_submit})
    public void onConfirmClick(View v) {
        if (mCloseListener != null) {
            mCloseListener.onConfirmPressed();
        }
    }

    /**
     * Always returns to lowercase and the normal shift background, so shift state does not last
     * across a trip to the number pad.
     */
    private void switchToLetterKbd() {
        showStr = keyLowerStr;
        letter_type = 0;
        findViewById(R.id.btn_letter_shift).setBackgroundResource(R.drawable.keybd_btn_shift_normal);
        for (int i = 0; i < keyLetterButtons.length; i++) {
            keyLetterButtons[i].setText(keyLowerStr[i]);
        }

        keypad_number.setVisibility(GONE);
        keypad_letter.setVisibility(VISIBLE);
    }

    /**
     * Shift state is left as it is here; switchToLetterKbd resets it on the way back.
     */
    private void switchToNumberKbd() {
        keypad_number.setVisibility(VISIBLE);
        keypad_letter.setVisibility(GONE);
    }
}
