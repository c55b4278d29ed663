/*
 * Shows toasts that use the R.layout.toast view, with the message in its R.id.message TextView,
 * through one static Toast that each call reuses. The public methods pick long or short duration
 * and text or a string resource, and pass XApplication.getInstance() as the context. They route
 * through the private showToast overloads to makeText, which fills in the view and duration before
 * show() is called. Because the instance is shared, cancel() hides whichever message was shown
 * last.
 */
package com.brilevel.bnmall.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.XApplication;

public class ToastUtil {

    /**
     * Created once, lazily, from the application context, so this static field holds no reference
     * to an Activity a caller passed in.
     */
    private static Toast mToast;

    /**
     * Returns null when context is null; otherwise returns the shared toast with a freshly
     * inflated view, so each call replaces the previous message's view on the same object.
     */
    private static Toast makeText(Context context, CharSequence text, int duration) {

        if (context == null) {
            return null;
        }

        if (mToast == null) {
            mToast = new Toast(context.getApplicationContext());
        }
        View v = View.inflate(context, R.layout.toast, null);
        TextView message = v.findViewById(R.id.message);
        mToast.setView(v);
        message.setText(text);
        mToast.setDuration(duration);
        return mToast;
    }

    private static Toast makeText(Context context, @StringRes int resId, int duration) {
        // getText keeps any styling in the resource string, unlike getString.
        return makeText(context, context.getText(resId), duration);
    }

    /**
     * This two-argument form always uses the long duration.
     */
    private static Toast showToast(Context context, CharSequence text) {


        Toast toast = makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
        return toast;
    }

    public static Toast showLongToast(CharSequence text) {
        return showToast(XApplication.getInstance(), text);
    }

    public static Toast showShortToast(CharSequence text) {
        return showToast(XApplication.getInstance(), text, Toast.LENGTH_SHORT);
    }

    public static Toast showShortToast(@StringRes int resId) {
        return showToast(XApplication.getInstance(), resId, Toast.LENGTH_SHORT);
    }

    public static Toast showLongToast(@StringRes int resId) {
        return showToast(XApplication.getInstance(), resId);
    }

    private static Toast showToast(Context context, @StringRes int resId) {
        Toast toast = makeText(context, resId, Toast.LENGTH_LONG);
        toast.show();
        return toast;
    }

    private static Toast showToast(CharSequence text, int duration) {
        return showToast(XApplication.getInstance(), text, duration);
    }

    private static Toast showToast(@StringRes int resId, int duration) {
        return showToast(XApplication.getInstance(), resId, duration);
    }

    private static Toast showToast(Context context, CharSequence text, int duration) {
        Toast toast = makeText(context, text, duration);
        toast.show();
        return toast;
    }

    private static Toast showToast(Context context, @StringRes int resId, int duration) {
        Toast toast = makeText(context, resId, duration);
        toast.show();
        return toast;
    }

    /**
     * Does nothing until the first toast has been made.
     */
    public static void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
