/*
 * Places children left to right and wraps them onto a new line when the current line runs out of
 * width. onMeasure measures each visible child, records the child index where each new line starts
 * and each line's height, and adds up those heights to get its own height. onLayout walks the
 * children again and uses those two lists to place them, so it relies on the lists from the latest
 * measure. GONE children take no space.
 */
package com.brilevel.bnmall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brilevel.bnmall.R;

import java.util.ArrayList;
import java.util.List;

public class TypeLayout extends ViewGroup {

    private int itemMarginVertical = 0;
    private int itemMarginHorizon = 0;
    private List<Integer> lineBreakPosList = new ArrayList<>();
    private List<Integer> lineHeightList = new ArrayList<>();

    public TypeLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public TypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TypeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TypeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypeLayout, defStyleAttr, 0);
        int _itemMarginVertical = a.getDimensionPixelOffset(1, 0);
        int _itemMarginHorizon = a.getDimensionPixelOffset(0, 0);
        a.recycle();

        setItemMarginHorizon(_itemMarginHorizon);
        setItemMarginVertical(_itemMarginVertical);
    }

    public int getItemMarginVertical() {
        return itemMarginVertical;
    }

    /**
     * The setters only store the value; they do not request a new layout.
     */
    public void setItemMarginVertical(int itemMarginVertical) {
        this.itemMarginVertical = itemMarginVertical;
    }

    public int getItemMarginHorizon() {
        return itemMarginHorizon;
    }

    public void setItemMarginHorizon(int itemMarginHorizon) {
        this.itemMarginHorizon = itemMarginHorizon;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        final int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int sizeMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = selfWidth - getPaddingLeft() - getPaddingRight();
        // Each child may be at most the width inside the padding, and as tall as it likes.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        lineBreakPosList.clear();
        lineHeightList.clear();
        int lineWidth = 0;
        int itemWidth;
        int itemHeight;
        // -1 means no item is on this line yet. That stops the first item from ever wrapping, even
        // when it alone is wider than maxWidth.
        int lineMaxHeight = -1;

        for(int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            childView.measure(childWidthSpec, childHeightSpec);//测量子View
            // The gap after each item counts toward its width, so a line fits only if every item
            // plus its trailing gap fits. With maxWidth 100 and gap 10, two 40-wide items fill
            // exactly 100, and a third wraps.
            itemWidth = childView.getMeasuredWidth() + itemMarginHorizon;
            itemHeight = childView.getMeasuredHeight();
            lineWidth += itemWidth;//正在累计的行宽
            if (lineWidth > maxWidth && lineMaxHeight >= 0) {//如果这一行的宽度超出了maxWidth时，就准备换行
                lineHeightList.add(lineMaxHeight);//之前的行的行高 更新它
                // The stored value is the raw child index; onLayout compares it with the same loop
                // counter, and GONE children still count in that numbering.
                lineBreakPosList.add(i);
                lineMaxHeight = itemHeight;//这个行高记录了下一行的行高
                lineWidth = itemWidth;//下一行的初始宽度
            } else {
                lineMaxHeight = Math.max(lineMaxHeight, itemHeight);//没超限就使用行高较大的一个
            }
        }

        //添加最后一行的行高
        if (lineMaxHeight > 0) {
            // Reached only when lineMaxHeight is above 0. With no visible children it stays -1,
            // and a last line whose children all measure 0 high is not recorded either.
            lineHeightList.add(lineMaxHeight);
        }

        //计算自身所需高度，设置宽，高使用自计算的值
        int wholeHeight = 0;
        // The vertical gap is added after every line once the total is above zero, so it also
        // follows the last line. Heights 30 and 25 with gap 8 give 30+8+25+8 = 71 before padding.
        for (int height : lineHeightList) {
            wholeHeight += height;
            if (wholeHeight != 0) {
                wholeHeight += getItemMarginVertical();
            }
        }
        wholeHeight += (getPaddingTop() + getPaddingBottom());
        // The width comes from the incoming spec, not from the children. The height is the
        // computed total, limited by the spec's mode.
        setMeasuredDimension(
                //通过 MeasureSpec 来达到都满足的自适应，而不是随意的写死。
                resolveSizeAndState(selfWidth, widthMeasureSpec, 0/*不关心它的值*/),
                resolveSizeAndState(wholeHeight, heightMeasureSpec, 0)
        );
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Returning false tells the framework not to delay the pressed state of this layout's
        // children.
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        int posX = getPaddingLeft();
        int posY = getPaddingTop();
        int lineIndex = 0;
        for(int i = 0 ; i < count; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            // When the current child starts the next recorded line, y moves down by the finished
            // line's height plus the vertical gap, and x goes back to the left padding.
            if (lineIndex < lineBreakPosList.size() && lineBreakPosList.get(lineIndex) == i) {
                posY = posY + lineHeightList.get(lineIndex++) + getItemMarginVertical();
                posX = getPaddingLeft();
            }
            final int width = childView.getMeasuredWidth();
            final int height = childView.getMeasuredHeight();
            // Each child sits at the top of its line; shorter children are not centered within the
            // line's height.
            childView.layout(posX, posY, posX + width, posY + height);
            // The horizontal gap follows each child, matching the widths that were added up in
            // onMeasure.
            posX = posX + width + getItemMarginHorizon();
        }
    }
}
