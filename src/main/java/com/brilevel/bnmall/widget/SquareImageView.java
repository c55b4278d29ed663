/*
 * Makes an image view square. It first measures normally, then shrinks both sides to the smaller
 * measured side.
 */
package com.brilevel.bnmall.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends android.support.v7.widget.AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //取宽高中较小的一个作为正方形边长
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // For example, a 300 by 200 measurement ends as 200 by 200. setMeasuredDimension comes
        // after super.onMeasure so that this square size is the one kept.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }
}
