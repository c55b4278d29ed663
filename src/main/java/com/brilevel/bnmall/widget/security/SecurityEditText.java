/*
 * Password field fed by an in-app security keyboard instead of the system input method. The
 * keyboard calls onNewCharacterInput and onBackspacePressed, and each typed character is appended
 * to mRealPassword for display and also passed through BNSecurity.encodeSingleCharacter into
 * mMixedList, one entry per character. mPasswordLength, mRealPassword and mMixedList change
 * together, and clean resets all three. While the field is focused and not empty, a clear icon is
 * drawn at the right, and touches in that area wipe the input. Callers read the result either as
 * getHash, an MD5 of the joined per-character encodings, or as getEncryptedText, which decodes
 * them, adds length prefixes and RSA-encrypts with the transaction key.
 */
package com.brilevel.bnmall.widget.security;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.brilevel.bnfinance.security.BNSecurity;
import com.brilevel.bnfinance.security.MD5;
import com.brilevel.bnmall.R;
import com.brilevel.bnmall.utils.keyboard.BaseSecurityEditText;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 特色功能 ：
 * 1. 可切换为 有右侧清除输入框按钮 或 没有右侧清除输入框按钮
 * 2. 输入框最大长度限制取自xml中设置的maxLength，也可通过setmMaxLength修改
 */

public class SecurityEditText extends BaseSecurityEditText {

    /**
     * Side length in pixels of the clear icon, read from resources; it also sets the width of the
     * touch zone that clears the input.
     */
    private int mClearButtonSlideLength;
    /**
     * Count of entered characters; kept equal to mMixedList.size() and to the length of
     * mRealPassword, and used as the cursor position.
     */
    private int mPasswordLength = 0;
    /**
     * Character limit, where 0 means no limit; read from the XML maxLength filter in init and
     * changeable through setmMaxLength.
     */
    private int mMaxLength = 0;
    private String mFakePassword = "";
    private String mRealPassword = "";
    /**
     * Per-character encodings from BNSecurity, in input order; backspace removes the last entry.
     */
    private List<String> mMixedList = new ArrayList<String>();
    /**
     * Kept for the BNSecurity and RSACerPlus calls, which take a Context.
     */
    private Context mContext = null;
    /**
     * Value 1 turns on the clear button, its right padding and the text watcher; any other value
     * turns them off in initTextWatcher.
     */
    private int mKeyboardType = 1;

    public SecurityEditText(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public SecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public SecurityEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        // 禁止点击EditText时弹出原生输入法
        if (Build.VERSION.SDK_INT >= 21) {
            setShowSoftInputOnFocus(false);
        } else {
            // On API 16 to 20 the method is called by reflection under the name
            // setShowSoftInputOnFocus, and on 14 and 15 under setSoftInputShownOnFocus. Lookup or
            // invoke failures are ignored, in which case the system keyboard may still open on
            // focus.
            String method = null;
            if (Build.VERSION.SDK_INT >= 16) {
                method = "setShowSoftInputOnFocus";
            } else if (Build.VERSION.SDK_INT >= 14) {
                method = "setSoftInputShownOnFocus";
            }
            try {
                java.lang.reflect.Method setShowSoftInputOnFocus = EditText.class.getMethod(method, boolean.class);
                setShowSoftInputOnFocus.invoke(this, false);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
        // Read after the super constructor has applied XML attributes, so a maxLength attribute
        // already exists as a LengthFilter; with none, the limit stays 0, meaning unlimited.
        mMaxLength = getMaxLength();

        // Turns off long-press, so the long-press text menu does not open on this field.
        this.setLongClickable(false);

        // 右侧清除按钮
        initTextWatcher();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private TextWatcher mTextWatch;

    /**
     * Returns early in the layout editor, skipping the resource lookups. With type 1 it sets the
     * right padding from resources and attaches a watcher that refreshes the clear icon on every
     * text change; otherwise it removes the watcher if one was made. The watcher object is created
     * once and reused.
     */
    public void initTextWatcher() {
        if (SecurityEditText.this.isInEditMode()) {
            return;
        }

        if (mKeyboardType == 1) {
            mClearButtonSlideLength = getResources().getDimensionPixelSize(R.dimen.pass_clear_btn_slide_length);
            int paddingRight = getResources().getDimensionPixelSize(R.dimen.pass_clear_btn_padding_right);
            setPadding(getPaddingLeft(), getPaddingTop(), paddingRight, getPaddingBottom());

            if (mTextWatch == null) {
                mTextWatch = new TextWatcher() {
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        refreshClearBtn();
                    }

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    public void afterTextChanged(Editable s) {
                    }
                };
            }
            addTextChangedListener(mTextWatch);
        } else {
            if (mTextWatch != null) {
                removeTextChangedListener(mTextWatch);
            }
        }
    }

    /**
     * The hit zone starts 1.5 icon widths left of the right padding. Example: width 600,
     * paddingRight 40, icon 32 give 600 - 40 - 48 = 512, so any x above 512 counts. Every event in
     * the zone is consumed, so the cursor does not move, and only ACTION_UP clears the input.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 类似按钮功能的 右侧清除按钮
        if (showClearBtn()
                && event.getX() > getWidth() - getPaddingRight() - mClearButtonSlideLength*3/2) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clean();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The clear icon shows only while focused, so each focus change must redraw it.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        refreshClearBtn();
    }

    private boolean showClearBtn() {
        return mKeyboardType == 1
                && !TextUtils.isEmpty(getText()) && isFocused();
    }

    private void refreshClearBtn() {
        // Slots are left, top, right, bottom; only the right one is replaced, so the other
        // compound drawables stay.
        Drawable[] drawables = this.getCompoundDrawables();
        if (showClearBtn()) {
            Drawable clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_clear);
            if (clearDrawable != null) {
                // Bounds must be set here because setCompoundDrawables, unlike the
                // WithIntrinsicBounds variant, draws at the drawable's current bounds.
                clearDrawable.setBounds(0, 0, mClearButtonSlideLength, mClearButtonSlideLength);
                setCompoundDrawables(drawables[0], drawables[1], clearDrawable, drawables[3]);
            }
        } else {
            this.setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
        }
    }

    /**
     * Replaces the limit read from XML; 0 removes it. Input already entered is not trimmed.
     */
    public void setmMaxLength(int mMaxLength) {
        this.mMaxLength = mMaxLength;
    }

    /**
     * Input past the limit is dropped without notice. Example with a limit of 6: the seventh
     * character leaves the list, count and text as they were. setText fires the watcher, which
     * refreshes the clear icon.
     */
    @Override
    public void onNewCharacterInput(String encoded) {

        // mMaxLength为0表示无限制
        if (mMaxLength == 0 || mPasswordLength < mMaxLength) {
            String single = getSingleEncrypted(encoded);
            mMixedList.add(single);
            mPasswordLength++;
            mRealPassword += encoded;
            setText(mRealPassword);
            setSelection(mPasswordLength);
        }
    }

    @Override
    public void onBackspacePressed() {
        // 删除是 有限制， 长度大于0
        if (mPasswordLength > 0) {
            // List, count and text each shrink by one. At zero nothing is removed, but the text
            // and cursor are still set again below.
            int lastIndex = mMixedList.size() - 1;
            mMixedList
                    .remove(lastIndex);
            mPasswordLength--;
            if (mRealPassword != null) {
                mRealPassword = mRealPassword.substring(0,
                        mRealPassword.length() - 1);
            }
        }

        setText(mRealPassword);
        setSelection(mPasswordLength);
    }

    private String generateFakePassword(int length) {

        String ret = "";
        for (int i = 0; i < length; i++) {
            ret += "*";
        }
        return ret;
    }

    /**
     * Returns the same value as getHash, not the typed characters.
     */
    public String getPlainText() {
        return getHash();
    }

    public int getLength() {
        return mPasswordLength;
    }

    public void clear() {
        clean();
    }

    /**
     * Resets every piece of input state at once; setText(null) empties the view, which fires the
     * watcher and hides the clear icon.
     */
    public void clean() {
        mPasswordLength = 0;
        mRealPassword = "";
        mFakePassword = "";
        mMixedList.clear();
        setText(null);
    }

    /**
     * Finds the platform LengthFilter among the installed filters and reads its private mMax field
     * by reflection. Returns 0 when no such filter exists or reflection fails before a value is
     * read; if several match, the last one wins.
     */
    private int getMaxLength() {

        int length = 0;
        try {
            InputFilter[] inputFilter = this.getFilters();
            for (InputFilter filter : inputFilter) {
                Class<?> c = filter.getClass();
                if (c.getName().equals("android.text.InputFilter$LengthFilter")) {
                    Field[] f = c.getDeclaredFields();
                    for (Field field : f) {
                        if (field.getName().equals("mMax")) {
                            field.setAccessible(true);
                            length = (Integer) field.get(filter);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return length;
    }

    private String getSingleEncrypted(String single) {

        return BNSecurity.encodeSingleCharacter(mContext, single);
    }

    /**
     * Decodes each stored entry back to its character to rebuild the input, and returns an empty
     * string for empty input. Otherwise it combines that input with pwd and RSA-encrypts the
     * result with the transaction-password key. A failure to build the key is only logged, and the
     * encrypt call still runs; a null result becomes an empty string.
     */
    public String getEncryptedText(String pwd) {
        String src = "";
        for (int i = 0; i < mMixedList.size(); i++) {
            String encrypt = mMixedList.get(i);
            String unencrypt = BNSecurity.decodeSingleCharacter(mContext, encrypt);
            src += unencrypt;
        }
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        String combined = combine(src, pwd);
        String res = "";
        // RSA 加密
        String pubKey = null;
        try {
            pubKey = RSACerPlus.getPublicKeyEncoded(mContext, RSACerPlus.TYPE_PASSWORD);
        } catch (Exception e) {
            e.printStackTrace();
        }
        res = BNSecurity.getRsaEncrypt(mContext, combined, pubKey);
        if (res == null) {
            return "";
        }
        return res;
    }

    /**
     * Layout is length of pwd2, then pwd2, then length of pwd1, then pwd1. Example: pwd1 "abc" and
     * pwd2 "xy12345678" give "10xy12345678" plus "03abc", which is "10xy1234567803abc". If either
     * argument is null, pwd1 is returned unchanged.
     */
    private String combine(String pwd1, String pwd2) {
        if (pwd1 != null && pwd2 != null) {
            String retVal = "";
            retVal += this.getActualLength(pwd2);

            retVal += pwd2;
            retVal += this.getActualLength(pwd1);

            retVal += pwd1;
            return retVal;
        } else {
            return pwd1;
        }
    }

    /**
     * Pads to two digits: 5 gives "05" and 12 gives "12"; lengths of 100 or more give three
     * digits.
     */
    private String getActualLength(String pwd) {
        int len = pwd.length();
        if (len < 10) {
            return "0" + len;
        } else {
            return Integer.toString(len);
        }
    }

    /**
     * Hashes the joined per-character encodings, not the typed characters, so the digest depends
     * on BNSecurity's encoding as well as on the input. An MD5 failure is logged and yields an
     * empty string.
     */
    public String getHash() {

        String source = "";
        for (int j = 0; j < this.mMixedList.size(); ++j) {
            source = source + this.mMixedList.get(j);
        }
        if (source == null) {
            return "";
        } else {
            String res = "";
            try {
                res = MD5.md5(source);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (res == null) {
                return "";
            } else {
                return res;
            }
        }
    }

}
