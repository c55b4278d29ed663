/*
 * A FrameLayout that builds three stacked children in code, in drawing order. The goods image
 * fills the view, a corner badge capped at 40dp sits top-left, and a centred white text strip
 * along the bottom starts hidden. Callers load pictures through the exposed image views or set the
 * badge drawable. setDescription and setSaleOutView show or hide the strip.
 */
package com.brilevel.bnmall.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilevel.bnmall.R;

/**
 * Goods picture with a corner badge in the top-left corner and a label strip along the bottom
 * (sold out, pre-sale, ...). The children are built in code.
 */
public class GoodsImageCornerView extends FrameLayout {

    private ImageView mGoodsImageView;
    private ImageView mCornerImageView;
    private TextView mDescriptionView;

    public GoodsImageCornerView(Context context) {
        super(context);
        init(context);
    }

    public GoodsImageCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsImageCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mGoodsImageView = new ImageView(context);
        mGoodsImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Added first, so the badge and strip added after it draw on top.
        addView(mGoodsImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mCornerImageView = new ImageView(context);
        // With adjustViewBounds the badge keeps its aspect ratio under the caps: a drawable twice
        // as wide as it is tall shows at most 40dp wide and 20dp high.
        mCornerImageView.setAdjustViewBounds(true);
        mCornerImageView.setScaleType(ImageView.ScaleType.FIT_START);
        int cornerMax = dp(40);
        mCornerImageView.setMaxWidth(cornerMax);
        mCornerImageView.setMaxHeight(cornerMax);
        addView(mCornerImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));

        mDescriptionView = new TextView(context);
        mDescriptionView.setGravity(Gravity.CENTER);
        mDescriptionView.setTextColor(0xFFFFFFFF);
        mDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mDescriptionView.setPadding(0, dp(3), 0, dp(3));
        // The strip stays hidden until setDescription gets non-empty text.
        mDescriptionView.setVisibility(GONE);
        addView(mDescriptionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    private int dp(float value) {
        // The cast truncates: 3dp at density 2.75 is 8.25, so 8 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public ImageView getGoodsImageView() {
        return mGoodsImageView;
    }

    public ImageView getCornerImageView() {
        return mCornerImageView;
    }

    /**
     * null clears the badge.
     */
    public void setCornerImageViewDrawable(Drawable drawable) {
        mCornerImageView.setImageDrawable(drawable);
    }

    /**
     * Shows text on a strip of colour bgColorRes; a null or empty text hides the strip.
     */
    public void setDescription(String text, @ColorRes int bgColorRes) {
        if (text == null || text.length() == 0) {
            // The text is cleared too, so a hidden strip holds no old text.
            mDescriptionView.setText(null);
            mDescriptionView.setVisibility(GONE);
            return;
        }
        mDescriptionView.setText(text);
        // A colour resource id of 0 removes the background instead of looking up a colour.
        if (bgColorRes != 0) {
            mDescriptionView.setBackgroundColor(ContextCompat.getColor(getContext(), bgColorRes));
        } else {
            mDescriptionView.setBackground(null);
        }
        mDescriptionView.setVisibility(VISIBLE);
    }

    public void setDescription(@StringRes int textRes, @ColorRes int bgColorRes) {
        // A string id of 0 counts as no text and hides the strip; id 0 is never resolved.
        setDescription(textRes == 0 ? null : getContext().getString(textRes), bgColorRes);
    }

    /**
     * Shows or hides the sold-out strip.
     */
    public void setSaleOutView(boolean saleOut) {
        if (saleOut) {
            setDescription(R.string.shelf_goods_sale_out, R.color.goods_description_bg_black);
        } else {
            // Passes no text, so the strip is hidden and its background is left as it was.
            setDescription(null, 0);
        }
    }
}
