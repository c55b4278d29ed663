/*
 * Lays out a string with one TextView per character in a horizontal, vertically centered row, with
 * a rotated image between each pair of neighbors. Text comes from the XML attribute at
 * construction or from setText later, and each non-empty call rebuilds all children from scratch.
 */
package com.brilevel.bnmall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.utils.DensityUtil;

/**
 * Description: 字之间用菱形隔开,文字居中显示
 */
public class TextMidDiamondView extends LinearLayout {

    /**
     * The context is kept so setText can create child views after construction.
     */
    private Context context;

    public TextMidDiamondView(Context context) {
        this(context, null);
    }

    public TextMidDiamondView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextMidDiamondView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        String text = null;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextMidDiamondView);
            if (typedArray != null) {
                text = typedArray.getString(0);
                typedArray.recycle();
            }
        }
        setText(text);
    }

    public void setText(String text){
        // Null or empty text returns before removeAllViews, so the characters already shown stay
        // in place.
        if(TextUtils.isEmpty(text)){
            return;
        }
        removeAllViews();

        // For "ABC" the children become A, image, B, image, C: five views in all. An image is
        // added only before characters after the first one.
        for (int i = 0; i < text.length(); i++) {
            String c = text.charAt(i) + "";
            if (i > 0) {
                LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // 3 is passed to DensityUtil.dip2px for the margin on each side of the image.
                params.leftMargin = DensityUtil.dip2px(context, 3);
                params.rightMargin = DensityUtil.dip2px(context, 3);
                ImageView diamondPoint = new ImageView(context);
                diamondPoint.setImageResource(R.drawable.shape_diamond_point);
                diamondPoint.setLayoutParams(params);
                // The image is rotated 45 degrees about its center.
                diamondPoint.setRotation(45f);
                addView(diamondPoint);
            }
            TextView textView = new TextView(context);
            textView.setText(c);
            addView(textView);
        }
    }
}
