/*
 * Each draw works out a centred square, then paints four translucent black rectangles around it
 * and a white 1dp outline on it. setSquareSize stores the size to fit and asks for a redraw.
 */
package com.brilevel.bnmall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Crop mask: darkens everything outside a centred square and outlines the square. The square's
 * side is the smaller of the sizes given to setSquareSize (or of this view until then).
 */
public class MaskSideView extends View {

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mSquare = new RectF();
    private int mSquareWidth;
    private int mSquareHeight;

    public MaskSideView(Context context) {
        super(context);
        init();
    }

    public MaskSideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskSideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mMaskPaint.setStyle(Paint.Style.FILL);
        mMaskPaint.setColor(0x99000000);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(0xFFFFFFFF);
        mBorderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
    }

    /**
     * Sizes the square from the area it is cut from (e.g. the photo view).
     */
    public void setSquareSize(int width, int height) {
        mSquareWidth = width;
        mSquareHeight = height;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        int side;
        if (mSquareWidth > 0 && mSquareHeight > 0) {
            // Example: setSquareSize(1080, 1440) gives a side of 1080.
            side = Math.min(mSquareWidth, mSquareHeight);
        } else {
            side = Math.min(w, h);
        }
        // Clamps the side to the view, so a larger stored size cannot push the square past the
        // view's edges.
        side = Math.min(side, Math.min(w, h));
        float left = (w - side) / 2f;
        // Centring: a 1080x1920 view with side 1080 gives left 0 and top 420, so the square spans
        // 420 to 1500 vertically.
        float top = (h - side) / 2f;
        mSquare.set(left, top, left + side, top + side);

        // Full-width bands above and below, plus left and right pieces between them, cover
        // everything outside the square without painting any area twice.
        canvas.drawRect(0, 0, w, mSquare.top, mMaskPaint);
        canvas.drawRect(0, mSquare.bottom, w, h, mMaskPaint);
        canvas.drawRect(0, mSquare.top, mSquare.left, mSquare.bottom, mMaskPaint);
        canvas.drawRect(mSquare.right, mSquare.top, w, mSquare.bottom, mMaskPaint);
        // The stroke is centred on the square's edges, half inside and half outside.
        canvas.drawRect(mSquare, mBorderPaint);
    }
}
