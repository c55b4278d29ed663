package com.brilevel.bnmall.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.PopupWindow;

import com.brilevel.bnmall.XApplication;
import com.brilevel.bnmall.widget.dialog.NormalDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import okio.ByteString;

/**
 * Device, app and view helpers.
 */
public class AndroidUtils {

    private static final String PREF_NAME = "device_pref";
    private static final String KEY_DEVICE_ID = "device_id";

    private static String sDeviceId;
    private static String sVersionName;

    private AndroidUtils() {
    }

    /**
     * ANDROID_ID, or a random id kept in preferences when the system gives none. Empty before the
     * application has started.
     */
    public static synchronized String getDeviceId() {
        if (sDeviceId != null) {
            return sDeviceId;
        }
        Context context = XApplication.getInstance();
        if (context == null) {
            return "";
        }
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // falls back to the stored id
        }
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            id = sp.getString(KEY_DEVICE_ID, null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(KEY_DEVICE_ID, id).apply();
            }
        }
        sDeviceId = id;
        return sDeviceId;
    }

    /**
     * versionName of this app, "" when unknown.
     */
    public static String getVersionName() {
        if (sVersionName != null) {
            return sVersionName;
        }
        Context context = XApplication.getInstance();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sVersionName = info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
        return sVersionName;
    }

    public static String getPackageName() {
        return XApplication.getInstance().getPackageName();
    }

    /**
     * MD5 of exactly the given bytes, as 32 lowercase hex characters.
     */
    public static String MD5(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return ByteString.of(digest.digest(data == null ? new byte[0] : data)).hex();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * True only when md5 is present and equals the MD5 of data, ignoring case.
     */
    public static boolean checkMD5(byte[] data, String md5) {
        if (TextUtils.isEmpty(md5)) {
            return false;
        }
        return md5.trim().equalsIgnoreCase(MD5(data));
    }

    /**
     * Reads a declared field of obj or of one of its superclasses; null when there is none.
     */
    public static Object getField(Object obj, String name) {
        if (obj == null) {
            return null;
        }
        Class<?> cls = obj.getClass();
        while (cls != null) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(obj);
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Decodes a Base64 image (a "data:...;base64," prefix is allowed); null when it is not one.
     */
    public static Bitmap stringToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            String data = base64;
            int comma = data.indexOf("base64,");
            if (comma >= 0) {
                data = data.substring(comma + "base64,".length());
            }
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Position of view relative to the content view of its window (android.R.id.content).
     */
    public static Point getRelativePosition(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        View content = view.getRootView().findViewById(android.R.id.content);
        if (content != null) {
            int[] contentLocation = new int[2];
            content.getLocationInWindow(contentLocation);
            location[0] -= contentLocation[0];
            location[1] -= contentLocation[1];
        }
        return new Point(location[0], location[1]);
    }

    /**
     * Deletes the file behind a file:// Uri, or the row of a content:// Uri.
     */
    public static void deleteUri(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                if (uri.getPath() != null) {
                    new File(uri.getPath()).delete();
                }
            } else if (context != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                context.getContentResolver().delete(uri, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the permissions; consumer gets one Permission per requested permission.
     */
    public static void requestPermission(Activity activity, Consumer<Permission> consumer, String... permissions) {
        if (activity == null) {
            return;
        }
        new RxPermissions(activity).requestEach(permissions).subscribe(consumer);
    }

    /**
     * Shows a dialog with message that sends the user to this app's system settings page.
     */
    public static NormalDialog notifySettingPermission(Activity activity, String message) {
        final Activity act = activity;
        final NormalDialog dialog = new NormalDialog(activity);
        // The dialog finds its views in onCreate, which runs on the first show().
        dialog.show();
        dialog.setContent(message);
        dialog.setConfirmText("去设置");
        dialog.setCancelText("取消");
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", act.getPackageName(), null));
                try {
                    act.startActivity(intent);
                } catch (Exception e) {
                    act.startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            }
        });
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static NormalDialog notifySettingPermission(Activity activity, int messageRes) {
        return notifySettingPermission(activity, activity.getString(messageRes));
    }

    /**
     * From Android 7.0 a full-height PopupWindow shown as drop-down covers its anchor; its height
     * is cut to the space below the anchor.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }
}
