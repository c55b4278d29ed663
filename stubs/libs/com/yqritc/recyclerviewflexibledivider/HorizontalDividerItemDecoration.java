// Stand-in for recyclerview-flexibledivider 1.4 (com.yqritc): a horizontal line under each row of a vertical list,
// with left/right margins.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {
    private final int mLeftMargin;
    private final int mRightMargin;
    private final Paint mPaint = new Paint();

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        mLeftMargin = builder.mLeftMargin;
        mRightMargin = builder.mRightMargin;
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The gap and the line always go below the row, even when the list's layout is reversed;
        // the library puts them above the row in that case.
        outRect.set(0, 0, 0, skip(position, parent) ? 0 : mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mLeftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - mRightMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (skip(position, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mPaint.setColor(mColorProvider.dividerColor(position, parent));
            c.drawRect(left, top, right, top + mSize, mPaint);
        }
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private int mLeftMargin;
        private int mRightMargin;

        public Builder(Context context) {
            super(context);
        }

        public Builder marginResId(int leftMarginId, int rightMarginId) {
            mLeftMargin = mResources.getDimensionPixelSize(leftMarginId);
            mRightMargin = mResources.getDimensionPixelSize(rightMarginId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
