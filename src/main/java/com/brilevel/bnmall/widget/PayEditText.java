package com.brilevel.bnmall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.brilevel.bnfinance.security.BNSecurity;
import com.brilevel.bnmall.utils.keyboard.BaseSecurityEditText;
import com.brilevel.bnmall.widget.security.RSACerPlus;

/**
 * Six-digit pay password box, fed by the security keyboard (SecurityKeyboardUtil). Draws one box
 * per digit with a dot for each digit typed. When the sixth digit is typed the listener gets
 * inputFinished; every second completed entry is compared with the one before (onEqual /
 * onDifference).
 */
public class PayEditText extends BaseSecurityEditText {

    private static final int PASSWORD_LENGTH = 6;

    /**
     * Callbacks of a completed entry.
     */
    public interface onPasswordListener {
        /**
         * The second entry equals the first.
         */
        void onEqual(String password);

        /**
         * The second entry differs from the first.
         */
        void onDifference(String oldPassword, String newPassword);

        /**
         * All six digits have been typed.
         */
        void inputFinished(String password);
    }

    private onPasswordListener mListener;
    /**
     * First completed entry, waiting for the second; null otherwise.
     */
    private String mFirstInput;

    private Paint mBorderPaint;
    private Paint mDotPaint;
    private final RectF mRect = new RectF();

    public PayEditText(Context context) {
        super(context);
        init();
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setLongClickable(false);
        // Only the security keyboard types here.
        if (Build.VERSION.SDK_INT >= 21) {
            setShowSoftInputOnFocus(false);
        }
        setBackground(null);

        float density = getResources().getDisplayMetrics().density;
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(0xFFCCCCCC);
        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(0xFF333333);
    }

    public void setComparePassword(onPasswordListener listener) {
        mListener = listener;
    }

    /**
     * Empties the box. A first entry kept for comparison stays.
     */
    public void cleanPsd() {
        setText("");
    }

    @Override
    public void onNewCharacterInput(String character) {
        if (TextUtils.isEmpty(character)) {
            return;
        }
        Editable text = getText();
        if (text.length() >= PASSWORD_LENGTH) {
            return;
        }
        text.append(character);
        if (text.length() == PASSWORD_LENGTH) {
            onInputComplete(text.toString());
        }
    }

    @Override
    public void onBackspacePressed() {
        Editable text = getText();
        if (text.length() > 0) {
            text.delete(text.length() - 1, text.length());
        }
    }

    private void onInputComplete(String password) {
        String first = mFirstInput;
        if (first == null) {
            mFirstInput = password;
        } else {
            mFirstInput = null;
        }
        if (mListener == null) {
            return;
        }
        mListener.inputFinished(password);
        if (first != null) {
            if (first.equals(password)) {
                mListener.onEqual(password);
            } else {
                mListener.onDifference(first, password);
            }
        }
    }

    /**
     * RSA-encrypts the typed digits with the payment key, joined with randSrc as
     * len(randSrc) + randSrc + len(digits) + digits (lengths on two digits). "" when nothing is typed
     * or encryption fails.
     */
    public String getEncryptedText(String randSrc) {
        String src = getText().toString();
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        String combined = randSrc == null ? src : lengthOf(randSrc) + randSrc + lengthOf(src) + src;
        String pubKey = null;
        try {
            pubKey = RSACerPlus.getPublicKeyEncoded(getContext(), RSACerPlus.TYPE_PASSWORD);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String res = BNSecurity.getRsaEncrypt(getContext(), combined, pubKey);
        return res == null ? "" : res;
    }

    private static String lengthOf(String s) {
        int len = s.length();
        return len < 10 ? "0" + len : Integer.toString(len);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = getMeasuredWidth();
            int height = (width - getPaddingLeft() - getPaddingRight()) / PASSWORD_LENGTH
                    + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text itself is not drawn: one box per digit, a dot for each typed one.
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = width / PASSWORD_LENGTH;
        float half = mBorderPaint.getStrokeWidth() / 2;
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        int typed = getText().length();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            mRect.set(left + i * cell + half, top + half, left + (i + 1) * cell - half, top + height - half);
            canvas.drawRect(mRect, mBorderPaint);
            if (i < typed) {
                canvas.drawCircle(mRect.centerX(), mRect.centerY(), radius, mDotPaint);
            }
        }
    }
}
