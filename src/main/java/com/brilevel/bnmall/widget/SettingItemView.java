/*
 * A settings row built by inflating a fixed layout into this LinearLayout and setting it up from
 * XML attributes. It has an optional left icon, a left label, a right text, right-side icons and a
 * bottom divider. Attributes are read once in initView. After that, the setters change only the
 * right text and color, the right icon's visibility, the left text style and the divider's
 * visibility. The left inset from attributes is used both as the row's left padding and as the
 * divider's left padding.
 */
package com.brilevel.bnmall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.utils.DensityUtil;

/**
 * Description: 设置条目
 */
public class SettingItemView extends LinearLayout {

    private ImageView ivRight;
    private TextView tvLeft;
    private View vDivideLine;
    private TextView tvRight;
    private int paddingLeft;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The layout must be inflated before the findViewById calls; inflate attaches its content
        // as children of this view.
        inflate(context, R.layout.layout_setting_item, this);
        ImageView ivLeft = (ImageView) findViewById(R.id.ivLeft);
        tvLeft = (TextView) findViewById(R.id.tvLeft);
        tvRight = (TextView) findViewById(R.id.tvRight);
        ImageView ivRightLeft = (ImageView) findViewById(R.id.ivRightLeft);
        ivRight = (ImageView) findViewById(R.id.ivRight);
        vDivideLine = findViewById(R.id.vDivideLine);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        // Values are read by index from the styleable array. Each fallback applies when an
        // attribute is absent: no icons or texts, right and left sizes of 13sp and 15sp converted
        // to pixels, a gray right color, and true for every visibility flag.
        Drawable leftIcon = typedArray.getDrawable(3);
        Drawable rightIcon = typedArray.getDrawable(8);
        Drawable rightIcon_left = typedArray.getDrawable(9);
        String text_left = typedArray.getString(4);
        String text_right = typedArray.getString(10);
        // -1 means no left color was given, so the color from the layout is kept below.
        int text_color_left = typedArray.getColor(5, -1);
        int text_color_right = typedArray.getColor(11, getResources().getColor(R.color.gray_999999));
        boolean ivRightShow = typedArray.getBoolean(2, true);
        boolean show_bottom_line = typedArray.getBoolean(0, true);
        boolean ivLeftShow = typedArray.getBoolean(1, true);
        float text_right_size = typedArray.getDimension(12, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        float text_left_size = typedArray.getDimension(6, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        // The inset defaults to DensityUtil.dip2px(context, 14).
        paddingLeft = typedArray.getDimensionPixelOffset(7, DensityUtil.dip2px(context, 14));
        typedArray.recycle();

        // The left icon shows only when the flag is on and a drawable was given. If either is
        // missing, GONE hides it so it takes no space.
        if (ivLeftShow && leftIcon != null) {
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setImageDrawable(leftIcon);
        } else {
            ivLeft.setVisibility(View.GONE);
        }

        tvLeft.setText(text_left);
        // The sizes are already in pixels, so they are applied with the pixel unit.
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_left_size);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_right_size);
        if (text_color_left != -1) {
            tvLeft.setTextColor(text_color_left);
        }
        tvRight.setText(text_right);
        if (text_color_right != -1) {
            tvRight.setTextColor(text_color_right);
        }
        // When the flag is true, the right icon keeps whatever visibility the layout gave it.
        if (!ivRightShow) {
            ivRight.setVisibility(View.GONE);
        }
        if (rightIcon != null) {
            ivRight.setImageDrawable(rightIcon);
        }
        // The divider gets the same left padding value that the whole row gets at the end of this
        // method.
        if (show_bottom_line) {
            vDivideLine.setVisibility(View.VISIBLE);
            vDivideLine.setPadding(paddingLeft, 0, 0, 0);
        } else {
            vDivideLine.setVisibility(View.GONE);
        }
        if (rightIcon_left != null) {
            ivRightLeft.setImageDrawable(rightIcon_left);
        }
        // This replaces all padding from XML: left becomes the inset, and top, right and bottom
        // become zero.
        setPadding(paddingLeft, 0, 0, 0);
    }

    /**
     * 设置右侧显示view
     */
    public void setIvRightVisable(boolean ivRightVisable) {
        // Hiding here uses INVISIBLE, so the icon keeps its space, unlike the GONE used in
        // initView.
        ivRight.setVisibility(ivRightVisable ? VISIBLE : INVISIBLE);
    }

    /**
     * 设置左边textview的样式
     */
    public void setTvLeftTextStyle(int style) {
        tvLeft.setTextAppearance(getContext(), style);
    }

    /**
     * 设置是否显示底部line
     */
    public void setShowBottomLine(boolean isShow) {
        if (isShow) {
            vDivideLine.setVisibility(View.VISIBLE);
        } else {
            vDivideLine.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧textview的文本内容
     */
    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setRightText(int resId) {
        tvRight.setText(resId);
    }

    /**
     * 获得右侧textview文本内容
     */
    public String getRightText() {
        // The text is trimmed, so leading or trailing spaces passed to setRightText are not
        // returned.
        return tvRight.getText().toString().trim();
    }

    /**
     * 设置右侧textview颜色
     */
    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }
}
