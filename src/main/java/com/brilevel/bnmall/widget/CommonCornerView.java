/*
 * Builds a vertical LinearLayout of a CornerView above a TextView label, both centred
 * horizontally. The label's text, colour, size and top spacing come from the CommonCornerView
 * attributes, and dip2px turns the dp defaults into pixels. The CornerView receives the same
 * attribute set. Image and count setters pass straight to the CornerView, and setTvBottom sets the
 * label text and shows it.
 */
package com.brilevel.bnmall.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevel.bnmall.R;

/**
 * 商品右上角的小角标
 * 用到的属性有，角标的文字，颜色；商品图片；文字颜色；文字大小；文字和图片距离
 */
public class CommonCornerView extends LinearLayout {

    /**
     * Default label size in dp, converted to pixels before use.
     */
    private static final int DEFAULT_TEXT_BOTTOM_SIZE = 12;

    /**
     * Default gap in dp between the image and the label.
     */
    private static final int DEFAULT_TEXT_BOTTOM_PADDING_TOP = 5;

    CornerView mCornerView;

    TextView mTvBottom;

    public CommonCornerView(Context context) {
        this(context, null);
    }

    public CommonCornerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCornerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonCornerView);
        Resources resources = context.getResources();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance is shared by both children.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // 带角标的图片
        mCornerView = new CornerView(context, attrs);
        mCornerView.setLayoutParams(layoutParams);
        // 图片下面的文字
        String bottomText = typedArray.getString(0);
        // Attribute indices used here: 0 text, 1 colour, 2 spacing, 3 size.
        int textColor = typedArray.getColor(1, resources.getColor(R.color.black));
        // getDimension returns pixels and the default is converted too, e.g. 12dp at density 2
        // gives 24px, so setTextSize below uses pixel units to avoid scaling twice.
        float textSize = typedArray.getDimension(3, dip2px(context,DEFAULT_TEXT_BOTTOM_SIZE));
        // Spacing is truncated to whole pixels for the top padding.
        int space = (int) (typedArray.getDimension(2, dip2px(context,DEFAULT_TEXT_BOTTOM_PADDING_TOP)));

        typedArray.recycle();

        mTvBottom = new TextView(context);
        mTvBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBottom.setTextColor(textColor);
        mTvBottom.setPadding(0, space, 0, 0);
        mTvBottom.setLayoutParams(layoutParams);
        // Empty text hides the label; setTvBottom later sets text and makes it visible
        // again.
        if (TextUtils.isEmpty(bottomText)){
            mTvBottom.setVisibility(GONE);
        } else {
            mTvBottom.setText(bottomText);
        }

        // 解决点击的时候颜色不变
        mCornerView.setDuplicateParentStateEnabled(true);
        mTvBottom.setDuplicateParentStateEnabled(true);

        // Children are added image first, so the label sits below it.
        setOrientation(VERTICAL);
        addView(mCornerView);
        addView(mTvBottom);
    }

    public void setImageResource(@DrawableRes int resId){
        mCornerView.setImageResource(resId);
    }

    public void setImageDrawable(@Nullable Drawable drawable){
        mCornerView.setImageDrawable(drawable);
    }

    public void setTvBottom(String text){
        mTvBottom.setText(text);
        mTvBottom.setVisibility(VISIBLE);
    }

    public void setCount(int count){
        mCornerView.setCount(count);
    }

    // 根据手机的分辨率从 dp 的单位 转成为 px
    private int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5 = 8.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
