/*
 * Shows a price with a leading yuan sign whose size and color can differ from the rest of the
 * text. The sign's size and color are read from XML attributes at construction, falling back to
 * the view's own text size and color. Any text already set in XML is passed through setPriceText,
 * so it gets the styled sign too.
 */
package com.brilevel.bnmall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brilevel.bnmall.R;

/**
 * Description: 价格显示，¥和价格大小和颜色区别
 */
public class PriceTextView extends android.support.v7.widget.AppCompatTextView {

    /**
     * Field initializers run after the superclass constructor, so these defaults are the pixel
     * size and color the text view already has; init may replace them from attributes.
     */
    private float rmbTextSize = this.getTextSize();
    private int rmbTextColor = this.getCurrentTextColor();

    public PriceTextView(Context context) {
        this(context, null);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.PriceTextView);
            if (a != null) {
                rmbTextSize = a.getDimension(1,
                        this.getTextSize());
                rmbTextColor = a.getColor(0,
                        this.getCurrentTextColor());
                a.recycle();
            }
        }
        // This runs after the style values are read so XML text is styled with them; empty text is
        // skipped, so no lone sign appears.
        String strPrice = getText().toString();
        if (!TextUtils.isEmpty(strPrice)) {
            setPriceText(strPrice);
        }
    }

    public void setPriceText(String strValue) {
        // The sign is always prepended, so callers pass the bare number. For example "12.50"
        // becomes "¥12.50", and both spans cover index 0 to 1, which is only the sign.
        strValue = "¥" + strValue;
        SpannableString spPrice = new SpannableString(strValue);
        // false means the size is in pixels, matching what getDimension returned; the int cast
        // drops any fraction.
        spPrice.setSpan(new AbsoluteSizeSpan((int) rmbTextSize, false), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spPrice.setSpan(new ForegroundColorSpan(rmbTextColor), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.setText(spPrice, TextView.BufferType.SPANNABLE);
    }
}
