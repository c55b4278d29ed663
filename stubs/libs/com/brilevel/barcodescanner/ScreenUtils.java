// Stands in for the maker's scanner module: dp to px.
package com.brilevel.barcodescanner;

import android.content.Context;

public class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
