package com.brilevel.bnmall.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brilevel.bnmall.R;

public class DrawableTintImageView extends ImageView {

    public DrawableTintImageView(Context context) {
        this(context,null);
    }

    public DrawableTintImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DrawableTintImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the DrawableTintTextView styleable. Without that attribute the image keeps its own
        // colors.
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.DrawableTintTextView);

        int color = ta.getColor(0, getResources().getColor(R.color.transparent));
        boolean tinted = ta.hasValue(0);
        ta.recycle();

        // Only the drawable present after construction is tinted. Drawables set later keep their
        // own colors.
        if (tinted) setColor(color);
    }

    private void setColor(@ColorInt int color) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // mutate() keeps the tint from reaching other drawables loaded from the same resource.
            // Older platforms wrap it in a new drawable, which is the one shown.
            drawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
            setImageDrawable(drawable);
        }
    }
}
