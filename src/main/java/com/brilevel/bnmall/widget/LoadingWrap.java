/*
 * A FrameLayout that switches between its layout children and a small centred ProgressBar that it
 * adds lazily on first use. showLoading makes every other child invisible, so they keep their
 * space; showContent makes every other child visible and takes the progress out of layout.
 */
package com.brilevel.bnmall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps its children from the layout and shows a small progress in their place while loading.
 */
public class LoadingWrap extends FrameLayout {

    private ProgressBar mProgress;

    public LoadingWrap(Context context) {
        super(context);
    }

    public LoadingWrap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingWrap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Created by the first showLoading or showContent call and added last, so it draws above the
     * content.
     */
    private ProgressBar progress() {
        if (mProgress == null) {
            mProgress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
            mProgress.setVisibility(GONE);
            addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
        }
        return mProgress;
    }

    /**
     * Hides the content and shows the progress.
     */
    public void showLoading() {
        ProgressBar progress = progress();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // INVISIBLE rather than GONE keeps the wrapper's measured size while loading.
            child.setVisibility(child == progress ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Hides the progress and shows the content again.
     */
    public void showContent() {
        ProgressBar progress = progress();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Sets every content child to VISIBLE, including any child that was GONE or INVISIBLE
            // before showLoading.
            child.setVisibility(child == progress ? GONE : VISIBLE);
        }
    }
}
