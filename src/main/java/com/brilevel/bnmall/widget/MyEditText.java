/*
 * Wraps an inner EditText in a horizontal LinearLayout with optional widgets around it, ordered
 * left to right: icon, label, the EditText, a clear button, a label, and an icon. The inner
 * EditText is built from the same AttributeSet, so standard text attributes written in XML apply
 * to it. The custom MyEditText attributes choose the labels, icons and clear-button behaviour.
 * Text, hint, IME and listener calls are forwarded to the inner EditText. The clear button's
 * visibility is recomputed on every text change and whenever the enabled state changes.
 * Touch-downs near the layout's left or right edge go to the drawable listeners.
 */
package com.brilevel.bnmall.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.utils.DensityUtil;

/**
 * 自定义EditText
 */

public class MyEditText extends LinearLayout implements TextWatcher {

    private EditText editText;
    private ImageView imgClear;
    private TextView txtRightLabel;
    private TextView txtLeftLabel;
    private ImageView imgLeftIcon;
    private ImageView imgRightIcon;

    /**
     * Stays false when there are no attrs, because decodeAttribute returns early; in that case
     * afterTextChanged always keeps the clear button hidden.
     */
    private boolean imgClearVisible;

    /**
     * All three listeners are null until set, and each use checks for null first.
     */
    private DrawableLeftListener mLeftListener;
    private DrawableRightListener mRightListener;
    private LabelRightListener mLabelRightListener;

    public MyEditText(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void setHint(int resid) {
        editText.setHint(resid);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // The inner EditText's focus request is posted to run later on the UI thread, while the
        // layout's own focus result is returned right away.
        post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
            }
        });
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        // 设置正中间
        setGravity(Gravity.CENTER);
        // Passing attrs here lets XML hint, inputType, textSize and similar attributes reach the
        // inner field; defStyleAttr is not passed on.
        editText = new EditText(context, attrs);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.addTextChangedListener(this);
        editText.setPadding(0, 0, 0, 0);
        // Width 0 with weight 1 lets the field take all horizontal space left after the
        // wrap-content siblings.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.setMargins(0, 0, 0, 0);
        imgClear = new ImageView(context);
        // The button starts hidden; afterTextChanged shows it once there is text.
        imgClear.setVisibility(View.GONE);
        imgClear.setImageResource(R.drawable.ic_clear);
        imgClear.setPadding(getResources().getDimensionPixelSize(R.dimen.myEditText_padding), 0, 0, 0);
        imgClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty Editable, which hides the
                // button again.
                editText.setText("");
            }
        });
        LinearLayout.LayoutParams lpImg = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        imgLeftIcon = new ImageView(context);
        imgLeftIcon.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.myEditText_padding), 0);
        imgRightIcon = new ImageView(context);
        imgRightIcon.setPadding(getResources().getDimensionPixelSize(R.dimen.myEditText_padding), 0, 0, 0);


        txtLeftLabel = new TextView(context);
        txtLeftLabel.setGravity(Gravity.CENTER_VERTICAL);
        // Labels copy the field's default color and its pixel text size, so they match the field
        // unless attributes override them; COMPLEX_UNIT_PX is used because getTextSize returns
        // pixels.
        txtLeftLabel.setTextColor(editText.getTextColors().getDefaultColor());
        txtLeftLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, editText.getTextSize());
        txtLeftLabel.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.myEditText_padding), 0);

        txtRightLabel = new TextView(context);
        txtRightLabel.setGravity(Gravity.CENTER_VERTICAL);
        txtRightLabel.setTextColor(editText.getTextColors().getDefaultColor());
        txtRightLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, editText.getTextSize());
        txtRightLabel.setPadding(getResources().getDimensionPixelSize(R.dimen.myEditText_padding), 0, 0, 0);
        txtRightLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLabelRightListener != null) {
                    mLabelRightListener.onLabelRightClick();
                }
            }
        });

        // The order of these addView calls is the on-screen left-to-right order.
        addView(imgLeftIcon, getChildLayoutParams());
        addView(txtLeftLabel, getChildLayoutParams());
        addView(editText, lp);
        addView(imgClear, lpImg);
        addView(txtRightLabel, getChildLayoutParams());
        addView(imgRightIcon, getChildLayoutParams());

        // Runs after the children exist, because it sets their text, colors and visibility.
        decodeAttribute(context, attrs);
        // 同步XML中设置给EditText的enabled状态
        setEnabled(editText.isEnabled());

    }

    private LinearLayout.LayoutParams getChildLayoutParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        return lp;
    }

    /**
     * Reads the MyEditText styleable by position: 0 clear-button switch (default true), 1 left
     * drawable, 2 left label, 3 left label color, 4 right drawable, 5 right label, 6 right label
     * color, 7 right label size.
     */
    private void decodeAttribute(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MyEditText);
        if (mTypedArray == null) {
            return;
        }
        imgClearVisible = true;
        int editTextColor = editText.getTextColors().getDefaultColor();
        String leftLabel = mTypedArray.getString(2);
        String rightLabel = mTypedArray.getString(5);
        Drawable leftDrawable = mTypedArray.getDrawable(1);
        Drawable rightDrawable = mTypedArray.getDrawable(4);
        imgClearVisible = mTypedArray.getBoolean(0, true);
        // Both label colors fall back to the inner field's default text color.
        txtLeftLabel.setTextColor(mTypedArray.getColor(3, editTextColor));
        txtRightLabel.setTextColor(mTypedArray.getColor(6, editTextColor));
        // getDimension yields pixels, and 0 when unset; setRightLabelSize ignores a 0 result, so
        // the copied field size stays.
        float rightLabelSize = mTypedArray.getDimension(7, 0);
        mTypedArray.recycle();
        // 是dp不是px
        setRightLabelSize(DensityUtil.px2dip(context, rightLabelSize));
        // An empty or absent label or drawable hides that widget entirely; the public setters
        // below make it visible again.
        if (TextUtils.isEmpty(leftLabel)) {
            txtLeftLabel.setVisibility(GONE);
        } else {
            txtLeftLabel.setText(leftLabel);
        }
        if (TextUtils.isEmpty(rightLabel)) {
            txtRightLabel.setVisibility(GONE);
        } else {
            txtRightLabel.setText(rightLabel);
        }
        if (leftDrawable == null) {
            imgLeftIcon.setVisibility(GONE);
        } else {
            imgLeftIcon.setImageDrawable(leftDrawable);
        }
        if (rightDrawable == null) {
            imgRightIcon.setVisibility(GONE);
        } else {
            imgRightIcon.setImageDrawable(rightDrawable);
        }

    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(int resid) {
        editText.setText(resid);
    }

    /**
     * Click and focus listeners go to the inner EditText, not to this layout.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        editText.setOnClickListener(l);
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void setImeActionLabel(CharSequence label, int actionId) {
        editText.setImeActionLabel(label, actionId);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        editText.setOnEditorActionListener(l);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        editText.setOnFocusChangeListener(l);
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
    }

    public void setLeftLabel(CharSequence label) {
        // Forced visible because decodeAttribute may have hidden it when no label was given in
        // XML.
        txtLeftLabel.setVisibility(VISIBLE);
        txtLeftLabel.setText(label);
    }

    public void setLeftLabel(int resid) {
        txtLeftLabel.setVisibility(VISIBLE);
        txtLeftLabel.setText(resid);
    }

    public void setRightLabelGone() {
        txtRightLabel.setVisibility(GONE);
    }

    public void setRightLabel(CharSequence label) {
        txtRightLabel.setVisibility(VISIBLE);
        txtRightLabel.setText(label);
    }

    public void setRightLabel(int resid) {
        txtRightLabel.setVisibility(VISIBLE);
        txtRightLabel.setText(resid);
    }

    public void setLeftIcon(int resId) {
        imgLeftIcon.setVisibility(VISIBLE);
        imgLeftIcon.setImageResource(resId);
    }

    public void setImgRightIcon(int resId) {
        imgRightIcon.setVisibility(VISIBLE);
        imgRightIcon.setImageResource(resId);
    }

    /**
     * Keeps the layout and the inner field in the same enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        editText.setEnabled(enabled);

        // Disabling hides the clear button; enabling does not show it again until the next text
        // change.
        if (!enabled) {
            imgClear.setVisibility(View.GONE);
        }
    }

    public void setTextSize(int textSize) {
        editText.setTextSize(textSize);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The button shows only when the view is enabled, the text is non-empty and
        // imgClearVisible is true.
        if (isEnabled() && editable.length() > 0) {
            imgClear.setVisibility(imgClearVisible ? VISIBLE : GONE);
        } else {
            imgClear.setVisibility(View.GONE);
        }
    }

    public void setDrawableLeftListener(DrawableLeftListener listener) {
        this.mLeftListener = listener;
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        this.mRightListener = listener;
    }

    public void setLabelRightListener(LabelRightListener labeListener) {
        this.mLabelRightListener = labeListener;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN is tested, and the right zone is checked before the left; x is in this
        // layout's coordinates.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mRightListener != null) {
                Drawable drawableRight = imgRightIcon.getDrawable();
                // The right zone starts at getWidth() minus drawable width, icon right padding and
                // this layout's right padding; e.g. 1000 - 48 - 0 - 16 = 936, so a local x of 936 or
                // more hits.
                if (drawableRight != null && event.getX() >= (getWidth() - drawableRight.getBounds().width() - imgRightIcon.getPaddingRight() - getPaddingRight())) {
                    mRightListener.onDrawableRightClick(this);
                    // Returning true consumes the down event, so the layout's default touch
                    // handling is skipped.
                    return true;
                }
            }
            if (mLeftListener != null) {
                Drawable drawableLeft = imgLeftIcon.getDrawable();
                // The left zone is the drawable's width from this layout's left edge, with no padding added.
                if (drawableLeft != null && event.getX() <= drawableLeft.getBounds().width()) {
                    mLeftListener.onDrawableLeftClick(this);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Description : 左侧图标点击的接口
     */
    public interface DrawableLeftListener {
        /**
         * Receives this MyEditText itself, not the icon view.
         */
        void onDrawableLeftClick(View view);
    }

    /**
     * Description : 右侧图标点击的接口
     */
    public interface DrawableRightListener {
        void onDrawableRightClick(View view);
    }

    public interface LabelRightListener {
        /**
         * Fired from the right label's own click listener set in init, not from onTouchEvent.
         */
        void onLabelRightClick();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // An exception from restoring saved state is printed instead of propagating.
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param size dp
     */

    public void setRightLabelSize(int size) {
        // A size of 0 leaves the label's current size, which is the field's pixel size copied in
        // init.
        if (size != 0) {
            txtRightLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }
}
