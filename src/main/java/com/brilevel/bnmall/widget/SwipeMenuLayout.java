/*
 * A ViewGroup that lays its children out in one row and opens the menu by scrolling itself left,
 * with scrollX running from 0 (closed) to the total menu width (open). dispatchTouchEvent sees
 * every event first: it records velocity, closes any other open row and, on release after a drag,
 * settles open or closed. onInterceptTouchEvent and onTouchEvent turn horizontal moves past the
 * touch slop into dragging. A static weak reference shared by all instances marks the open row; it
 * is set on expanding and cleared when that row closes or is detached.
 */
package com.brilevel.bnmall.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.lang.ref.WeakReference;

/**
 * Row that reveals a menu by swiping left. The first child is the content and fills the width;
 * the following children are the menu buttons, laid out to the right of the content. Only one
 * row is open at a time: touching another row closes the open one.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * The row last expanded, shared by every instance; held weakly so it does not keep a row
     * alive.
     */
    private static WeakReference<SwipeMenuLayout> sOpened;

    private final int mTouchSlop;
    private final int mMaxVelocity;
    private boolean mSwipeEnable = true;
    /**
     * Sum of the menu children's widths with margins, set in onMeasure; it is the largest scrollX
     * the row can reach.
     */
    private int mMenuWidth;

    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    /**
     * The gesture started on an open row's content: it closes the row and is not passed on.
     */
    private boolean mCloseOnUp;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaxVelocity = configuration.getScaledMaximumFlingVelocity();
        setClickable(true);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        if (!swipeEnable) {
            quickClose();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int contentWidth = 0;
        int height = 0;
        mMenuWidth = 0;
        if (count > 0) {
            View content = getChildAt(0);
            if (content.getVisibility() != GONE) {
                measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
                contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        for (int i = 1; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // An unspecified width lets each menu child take its own layout width or wrap its
            // content, whatever room is left.
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    lp.leftMargin + lp.rightMargin, lp.width);
            // Each menu child is forced to exactly the content's height minus its own vertical
            // margins, clamped at 0: content 120px high with margins 10 and 10 gives 100px.
            int childHeightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(height - lp.topMargin - lp.bottomMargin, 0), MeasureSpec.EXACTLY);
            child.measure(childWidthSpec, childHeightSpec);
            mMenuWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        // The menu width is left out, so when the content fills the row the menu children lie past
        // the right edge until the row scrolls.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec)
                : contentWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            child.layout(childLeft, top + lp.topMargin, childLeft + child.getMeasuredWidth(),
                    top + lp.topMargin + child.getMeasuredHeight());
            // Each next child starts after the previous child's right margin, so the menu buttons
            // line up to the right of the content.
            left = childLeft + child.getMeasuredWidth() + lp.rightMargin;
        }
        // If a new measure shrank the menu, an open row is pulled back so it does not scroll past
        // the new menu width.
        if (getScrollX() > mMenuWidth) {
            scrollTo(mMenuWidth, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The tracker is created on a gesture's first event and released on up or cancel, so each
        // gesture measures only its own velocity.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                mDragging = false;
                mCloseOnUp = false;
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                SwipeMenuLayout opened = sOpened == null ? null : sOpened.get();
                if (opened != null && opened != this) {
                    // Closes the row that is open elsewhere; this touch still goes on to this row.
                    opened.smoothClose();
                }
                // The visible content ends at width minus scrollX: width 1080 scrolled by 300 puts
                // taps with x under 780 on the content and the rest on the menu buttons.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    // The tap is on the content of this open row.
                    mCloseOnUp = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                    float velocityX = mVelocityTracker.getXVelocity();
                    // Velocity is in pixels per second because of the 1000 ms unit. A fling faster
                    // than 1000 decides the direction. A slower release opens only past half the
                    // menu: with a 400px menu, scrollX 250 opens and 150 closes.
                    if (velocityX < -1000) {
                        smoothExpand();
                    } else if (velocityX > 1000) {
                        smoothClose();
                    } else if (getScrollX() > mMenuWidth / 2) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Intercepts the down only on an open row's content, so no child receives a tap
                // that is meant to close the row.
                return mCloseOnUp;
            case MotionEvent.ACTION_MOVE:
                // Once a move passes the slop horizontally, intercepting cancels the child's touch
                // and sends the rest of the gesture to onTouchEvent.
                if (startDragIfNeeded(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the down so that later moves and the up reach this view even when no
                // child handles them.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfNeeded(ev);
                }
                if (mDragging) {
                    // A finger moving left by 30px adds 30 to scrollX; the result is clamped
                    // between 0 and the menu width.
                    int scroll = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(scroll, mMenuWidth)), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap on an open row's content closes the row instead of clicking it.
                if (mCloseOnUp && !mDragging) {
                    smoothClose();
                    return true;
                }
                if (!mDragging) {
                    return super.onTouchEvent(ev);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        // Dragging never starts while swiping is off or when there are no visible menu children.
        if (!mSwipeEnable || mMenuWidth <= 0) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // The horizontal distance must exceed the vertical one, so vertical scrolling is left to
        // the parent.
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            mLastX = ev.getX();
            if (getParent() != null) {
                // Stops parents such as a scrolling list from taking over the rest of this
                // horizontal gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return false;
    }

    private void smoothExpand() {
        animateTo(mMenuWidth);
        // Recorded when the animation starts, so a touch on another row during the animation
        // already closes this one.
        sOpened = new WeakReference<>(this);
    }

    /**
     * Closes the menu with an animation.
     */
    public void smoothClose() {
        animateTo(0);
    }

    /**
     * Closes the menu at once.
     */
    public void quickClose() {
        cancelAnimation();
        scrollTo(0, 0);
        clearOpened();
    }

    private void animateTo(final int target) {
        cancelAnimation();
        // Nothing to animate; a close that is already at 0 still clears the open reference.
        if (getScrollX() == target) {
            if (target == 0) {
                clearOpened();
            }
            return;
        }
        mAnimator = ValueAnimator.ofInt(getScrollX(), target);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls onAnimationEnd after cancel, so a close cut short by a
                // new touch still clears the open reference.
                if (target == 0) {
                    clearOpened();
                }
            }
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        mAnimator = null;
    }

    private void clearOpened() {
        // Clears the shared reference only when it points at this row, so another open row stays
        // recorded.
        if (sOpened != null && sOpened.get() == this) {
            sOpened = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        // A detached row is reset to closed, so it starts closed if attached again.
        scrollTo(0, 0);
        clearOpened();
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Builds margin params from XML; onMeasure and onLayout cast to these without checking.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes addView convert them through generateLayoutParams, which
        // keeps those casts valid.
        return p instanceof MarginLayoutParams;
    }
}
