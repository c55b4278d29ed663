/*
 * Wraps a view in a MaterialRippleLayout with a fixed style: 0.2 alpha, no click delay, and the
 * ripple drawn over the content. The one-argument version uses the app's ripple_color resource and
 * a 250 ms ripple. Both return null for a null view, so callers must handle that result.
 */
package com.brilevel.bnmall.utils;

import android.view.View;

import com.balysv.materialripple.MaterialRippleLayout;
import com.brilevel.bnmall.R;

public class RippleUtil {


    public static MaterialRippleLayout rippleEffect(View rippleView) {
        if (rippleView == null) return null;
        MaterialRippleLayout rippleLayout = MaterialRippleLayout.on(rippleView)
                .rippleColor(rippleView.getResources().getColor(R.color.ripple_color))
                .rippleAlpha(0.2f)
                .rippleDelayClick(false)
                .rippleDuration(250)
                .rippleOverlay(true)
                .create();
        return rippleLayout;

    }

    /**
     * Same style as the version above, but with a caller-supplied color int, not a resource id,
     * and a 500 ms ripple.
     */
    public static MaterialRippleLayout rippleEffect(View rippleView, int color) {
        if (rippleView == null) return null;
        MaterialRippleLayout rippleLayout = MaterialRippleLayout.on(rippleView)
                .rippleColor(color)
                .rippleAlpha(0.2f)
                .rippleDelayClick(false)
                .rippleDuration(500)
                .rippleOverlay(true)
                .create();
        return rippleLayout;

    }

}
