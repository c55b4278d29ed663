/*
 * Collects unrelated helpers used across the app: colored spans, an SMS-code countdown on a
 * button, phone masking, a confirm dialog wrapped in an RxJava Observable, and byte-size
 * formatting. It also holds parsers that fall back to 0, click debouncing, app-market lookup, tab
 * sizing through reflection, JavaScript callbacks into a WebView, URL query building and an
 * install check. All are static except getInstallAppMarkets. The only shared state is the static
 * last-click time that isFastClick reads and writes.
 */
package com.brilevel.bnmall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.widget.dialog.NormalDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Utils {

    /**
     * Colors the first occurrence of subText through a ClickableSpan whose onClick does nothing,
     * so the span only sets the text color from colorRes. For example, text "Agree to Terms" and
     * subText "Terms" give indexOf 9 and a span over 9 to 14.
     */
    public static CharSequence getColorText(Context context, final CharSequence text, final CharSequence subText, @ColorRes final int colorRes) {
        int indexOf = TextUtils.indexOf(text, subText);
        Spannable spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, colorRes));
            }
        };
        spannableString.setSpan(clickableSpan, indexOf, indexOf + subText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Shared by every caller of isFastClick, so quick taps on two different buttons also count as
     * a fast click.
     */
    private static long LASTPRESSEDTIME = 0;
    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Disables btn and starts a countdown that shows the remaining seconds on it, then re-enables
     * it with the get-code text. The button is held weakly so the timer does not keep the view
     * alive; once the view is collected, the timer cancels itself. The caller can use the returned
     * timer to stop it early.
     */
    public static <T extends TextView> CountDownTimer setShortCodeBtnUnable(final T btn) {
        final WeakReference<T> btnRef = new WeakReference<>(btn);
        // Lasts 60.2 s with 200 ms ticks; the extra 200 ms makes the first tick, at roughly 60200
        // ms left, show 60 even if it arrives a few milliseconds late.
        CountDownTimer countDownTimer = new CountDownTimer(60 * 1000 + 200, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                T textView = btnRef.get();
                if (null == textView) {
                    cancel();
                    return;
                }
                // Seconds are truncated: 59999 ms left shows 59.
                textView.setText(textView.getResources().getString(R.string.format_retry_after_seconds, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                T textView = btnRef.get();
                if (null == textView) {
                    cancel();
                    return;
                }
                textView.setEnabled(true);
                textView.setText(textView.getResources().getString(R.string.getAuthCode));
            }
        };
        btn.setEnabled(false);
        countDownTimer.start();
        return countDownTimer;
    }

    /**
     * Hides the middle four digits of each run of 11 digits, so "13812345678" becomes
     * "138****5678"; strings without such a run come back unchanged.
     */
    public static String tansMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        String mobileReg = "(\\d{3})\\d{4}(\\d{4})";
        return mobile.replaceAll(mobileReg, "$1****$2");
    }

    /**
     * Each subscription shows a new dialog. The positive button dismisses it and emits 1. The
     * negative button only dismisses it, so subscribers then see neither an item nor completion.
     */
    public static Observable<Integer> confirmDialog(Context context, String message) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                NormalDialog dlg = new NormalDialog(context);
                dlg.show();
                dlg.setCancelColor(R.color.gray_666666);
                dlg.setContent(message);
                dlg.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                        emitter.onNext(1);
                    }
                });
                dlg.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dlg.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Picks GB, MB or KB by threshold and formats with grouping and at most two decimals,
     * truncating rather than rounding, with separators from the default locale. Examples: 1536
     * gives "1.5 KB", 1572864 gives "1.5 MB", and 512 gives "0.5 KB", since anything under 1 MB is
     * shown in KB.
     */
    public static String getShowByteSize(long size) {
        DecimalFormat df = new DecimalFormat("#,##0.##");
        df.setRoundingMode(RoundingMode.DOWN);
        long GB_SIZE = 1024 * 1024 * 1024;
        long MB_SIZE = 1024 * 1024;
        long KB_SIZE = 1024;
        if (size >= GB_SIZE) {
            return df.format((float) size / GB_SIZE) + " GB";
        } else if (size >= MB_SIZE) {
            return df.format((float) size / MB_SIZE) + " MB";
        } else {
            return df.format((float) size / KB_SIZE) + " KB";
        }
    }

    /**
     * Returns 0 for null, empty or unparsable input, so a failure cannot be told apart from a real
     * "0".
     */
    public static int parseInt(String arg) {
        int ret = 0;
        try {
            if (!TextUtils.isEmpty(arg)) {
                ret = Integer.parseInt(arg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Any failure, including null input, is swallowed and gives 0.
     */
    public static float parseFloat(String arg) {
        float ret = 0F;
        try {
            ret = Float.parseFloat(arg);
        } catch (Exception e) {

        }
        return ret;
    }

    public static double parseDouble(String arg) {
        double ret = 0D;
        try {
            ret = Double.parseDouble(arg);
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * Parses as a double and then casts, truncating toward zero: "3.9" gives 3 and "-3.9" gives
     * -3. Values past the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
     */
    public static int parseDouble2Int(String arg) {
        double ret = 0D;
        try {
            if (!TextUtils.isEmpty(arg)) {
                ret = Double.parseDouble(arg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) (ret);
    }

    /**
     * Returns true when under 500 ms have passed since the previous call. The time is stored on
     * every call, fast or not, so calls at 1000, 1400 and 1800 ms give false, true, true. A call
     * at 2300 ms then gives false, since 500 is not below 500.
     */
    public static boolean isFastClick() {
        boolean flag;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - Utils.LASTPRESSEDTIME) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        LASTPRESSEDTIME = curClickTime;
        return flag;
    }

    /**
     * Returns the package names of installed app-market activities in PackageManager order,
     * followed by the fixed names not already among them. A null context returns an empty list,
     * not the fixed names. For example, installed markets A and fixed name F give A, F, then the
     * other four fixed names.
     */
    public ArrayList<String> getInstallAppMarkets(Context context) {
        ArrayList<String> allMarket = new ArrayList<>();
        allMarket.add("com.xiaomi.market"); //小米市场
        allMarket.add("com.qihoo.appstore"); //360手机助手
        allMarket.add("com.wandoujia.phoenix2"); //豌豆荚
        allMarket.add("com.tencent.android.qqdownloader"); //应用宝
        allMarket.add("com.taptap"); //tapTap

        ArrayList<String> installAppMarkets = new ArrayList<>();
        if (context == null) {
            return installAppMarkets;
        }
        Intent it = new Intent();
        it.setAction(Intent.ACTION_MAIN);
        it.addCategory(Intent.CATEGORY_APP_MARKET);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resInfos = pm.queryIntentActivities(it, 0);
        if (resInfos == null || resInfos.size() == 0) {
            return installAppMarkets;
        }
        int size = resInfos.size();
        for (int i = 0; i < size; i++) {
            String packageName = "";
            try {
                ResolveInfo info = resInfos.get(i);
                packageName = info.activityInfo.packageName;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (!TextUtils.isEmpty(packageName)) {
                installAppMarkets.add(packageName);
            }
        }
        //已安装的市场在前，其余市场追加在后
        allMarket.removeAll(installAppMarkets);
        installAppMarkets.addAll(allMarket);
        return installAppMarkets;
    }

    /**
     * Gives each tab view the width of its label and centers it in an equal share of the screen
     * width using side margins, so the indicator drawn under the tab view spans only the text. For
     * example, a 1080 px screen, 3 tabs and a 120 px label give a 360 px share and 120 px margins
     * on each side.
     */
    public static void setIndicator(TabLayout tabs) {
        // Relies on the TabLayout's first child being the LinearLayout strip that holds the tab
        // views.
        LinearLayout tabStrip = (LinearLayout) tabs.getChildAt(0);
        int childCount = tabStrip.getChildCount();
        if (childCount == 0) {
            return;
        }
        int screenWidth = ScreenUtil.getScreenWidth(tabs.getContext());
        int childWidth = screenWidth / childCount;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            TextView mTextView = null;
            try {
                Field field;
                try {
                    field = child.getClass().getDeclaredField("mTextView");
                } catch (NoSuchFieldException e) {
                    // The design library 28 renamed TabView's field.
                    field = child.getClass().getDeclaredField("textView");
                }
                field.setAccessible(true);
                mTextView = (TextView) field.get(child); //获得了TextView对象
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Width is 0 before layout; measure(0, 0) passes UNSPECIFIED specs, so
            // getMeasuredWidth gives the label's natural width.
            int width = mTextView.getWidth();
            if (width == 0) {
                mTextView.measure(0, 0);
                width = mTextView.getMeasuredWidth();
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
            layoutParams.width = width;
            // Integer division; a label wider than its share gives negative margins.
            layoutParams.leftMargin = (childWidth - width) / 2;
            layoutParams.rightMargin = (childWidth - width) / 2;
            child.setLayoutParams(layoutParams);
            child.invalidate();
        }
    }

    /**
     * Builds a call such as BNRETAILHTML.nativeCallBack('cb','v1','v2') with each value inside
     * single quotes and runs it on the UI thread. It uses evaluateJavascript from KitKat on and a
     * javascript: URL before that. A null value is appended as the text null, so the page receives
     * the string 'null'; with no values, the call is nativeCallBack('cb').
     */
    public static void runJSCallback(Activity activity, final WebView webView, String callback, String... values) {
        final StringBuilder callbackJS = new StringBuilder();
        //BNRETAILHTML.nativeCallBack()方法供native回调使用
        callbackJS.append("BNRETAILHTML.nativeCallBack('");
        callbackJS.append(callback);
        if (values != null) {
            for (String value : values) {
                callbackJS.append("','");
                if (value != null) {
                    // Backslashes are doubled first so that the backslashes added by the later
                    // escapes are not doubled again; a value it's thus becomes it\'s inside the
                    // quotes.
                    if (value.contains("\\")) {
                        value = value.replace("\\", "\\\\");
                    }
                    if (value.contains("'")) {
                        value = value.replace("'", "\\'");
                    }
                    value = value.replace("\n", "\\n").replace("\r", "\\r");
                    if (value.contains("\"")) {
                        value = value.replace("\"", "\\\"");
                    }
                }
                callbackJS.append(value);
            }
        }
        callbackJS.append("')");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript(callbackJS.toString(), null);
                    } else {
                        webView.loadUrl("javascript:" + callbackJS.toString());
                    }
                }
            }
        });
    }

    public static String addUrlParams(String url, String... params) {
        // Takes alternating keys and values; a null or odd-length array throws. The pairs go
        // through a HashMap, so a repeated key keeps its last value and the output order need not
        // match the input.
        if (params == null || params.length % 2 != 0) {
            throw new IllegalArgumentException("size of params must be multiple of 2");
        }
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length - 1; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        return addUrlParams(url, map);
    }

    public static String addUrlParams(String url, @Nullable Map<String, String> params) {
        // A '?' starts the query only if url has none; otherwise pairs are joined with '&'. Only
        // values are URL-encoded in UTF-8 and keys are appended raw, so "a.html?x=1" with q = "a
        // b" gives "a.html?x=1&q=a+b".
        boolean first = !url.contains("?");
        StringBuilder sb = new StringBuilder(url);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(first ? '?' : '&');
                first = false;
                sb.append(entry.getKey());
                sb.append('=');
                try {
                    sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return sb.toString();
    }

    public static boolean isInstalled(Context context, String pkgName) {
        if (pkgName != null && !"".equals(pkgName)) {
            try {
                // GET_UNINSTALLED_PACKAGES also finds apps removed with their data kept, and those
                // count as installed here.
                context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
