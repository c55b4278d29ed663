/*
 * Shows an icon with a small count badge pinned to its top-right corner, both built in code from
 * CornerView attributes rather than inflated. Every constructor funnels into initView, which reads
 * the icon, its padding and the badge text, color and size, then adds an ImageView and a TextView.
 * setCount controls the badge afterwards, hiding it at zero and collapsing large numbers to an
 * ellipsis. Both children mirror the frame's pressed and selected state.
 */
package com.brilevel.bnmall.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.utils.StringUtil;

public class CornerView extends FrameLayout {
    private static final int DEFAULT_LINE_WIDTH = 1;
    private static final int DEFAULT_TEXT_SIZE = 10;
    private static final int DEFAULT_IMAGE_PADDING = 5;
    ImageView mImageView;
    TextView mTvCount;

    public CornerView(Context context) {
        this(context, null);
    }

    public CornerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Values are read by position within the CornerView styleable, so these indices must
        // follow that styleable's declared order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerView);
        Resources resources = context.getResources();

        // 背景色、边框色与边框宽度会被读取，但不参与绘制
        typedArray.getColor(0, resources.getColor(R.color.white));
        typedArray.getColor(5, resources.getColor(R.color.text_highlighted));
        typedArray.getDimension(6, dip2px(context, DEFAULT_LINE_WIDTH));

        String countContent = typedArray.getString(7);
        int countTextColor = typedArray.getColor(8, resources.getColor(R.color.white));
        // Defaults are in pixels: e.g. DEFAULT_TEXT_SIZE 10dp at density 2.0 becomes 20px, which
        // setTextSize later applies with COMPLEX_UNIT_PX so no second scaling happens.
        float countTextSize = typedArray.getDimension(9, dip2px(context, DEFAULT_TEXT_SIZE));

        Drawable drawable = typedArray.getDrawable(1);
        int imagePaddingTop = (int) typedArray.getDimension(4, dip2px(context, DEFAULT_IMAGE_PADDING));
        int imagePaddingLeftRight = (int) typedArray.getDimension(3, dip2px(context, DEFAULT_IMAGE_PADDING));

        typedArray.recycle();
        // Clears any background taken from attributes, so only the image and the badge draw.
        setBackground(null);
        mImageView = new ImageView(context);
        mImageView.setImageDrawable(drawable);
        mImageView.setPadding(imagePaddingLeftRight, imagePaddingTop, imagePaddingLeftRight, 0);
        mTvCount = new TextView(context);
        mTvCount.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        mTvCount.setLayoutParams(params);
        // The cast requires shape_corner_view to be a GradientDrawable, i.e. a shape drawable.
        GradientDrawable gradientDrawable = (GradientDrawable) resources.getDrawable(R.drawable.shape_corner_view);
        mTvCount.setBackground(gradientDrawable);
        // Text that StringUtil.isNumeric accepts goes through setCount so the hide and cap rules
        // apply; any other text, including null, is shown as is.
        if (StringUtil.isNumeric(countContent)) {
            setCount(Integer.valueOf(countContent));
        } else {
            mTvCount.setText(countContent);
        }

        mTvCount.setTextColor(countTextColor);
        mTvCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, countTextSize);
        // Lets the children follow the frame's pressed or selected state, so state-list drawables
        // on them react when the whole view is touched.
        mImageView.setDuplicateParentStateEnabled(true);
        mTvCount.setDuplicateParentStateEnabled(true);
        addView(mImageView);
        addView(mTvCount);
    }

    public void setImageResource(@DrawableRes int resId) {
        mImageView.setImageResource(resId);
    }

    public void setImageDrawable(@Nullable Drawable drawable) {
        mImageView.setImageDrawable(drawable);
    }

    /**
     * Zero hides the badge, values below 100 show the number and 100 or more show "..."; e.g. 5
     * shows 5 and 120 shows "...". Negative values fall into the middle branch and are printed.
     */
    public void setCount(int count) {
        if (count == 0) {
            mTvCount.setVisibility(GONE);
        } else if (count < 100) {
            mTvCount.setVisibility(VISIBLE);
            mTvCount.setText(String.valueOf(count));
        } else {
            mTvCount.setVisibility(VISIBLE);
            mTvCount.setText("...");
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 5dp at density 1.5 gives
     * 7.5 + 0.5 = 8.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
