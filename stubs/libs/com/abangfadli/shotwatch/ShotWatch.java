// Stand-in for ShotWatch (com.abangfadli.shotwatch): watches MediaStore images (ContentObserver) and reports a newly
// added image whose name or path contains "screenshot". Reading the media store needs the storage permission;
// without it nothing is reported.
package com.abangfadli.shotwatch;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

public class ShotWatch {
    public interface Listener {
        void onScreenShotTaken(ScreenshotData screenshotData);
    }

    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA
    };

    private final ContentResolver contentResolver;
    private final Listener listener;
    private final ContentObserver observer;
    private long lastReportedId = -1;

    public ShotWatch(ContentResolver contentResolver, Listener listener) {
        this.contentResolver = contentResolver;
        this.listener = listener;
        this.observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                check(uri);
            }
        };
    }

    public void register() {
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void unregister() {
        contentResolver.unregisterContentObserver(observer);
    }

    private void check(Uri uri) {
        Uri target = uri != null && uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())
                ? uri : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(target, PROJECTION, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            long id = cursor.getLong(0);
            String fileName = cursor.getString(1);
            String path = cursor.getString(2);
            if (id == lastReportedId || !(isScreenshot(fileName) || isScreenshot(path))) {
                return;
            }
            lastReportedId = id;
            listener.onScreenShotTaken(new ScreenshotData(id, fileName, path));
        } catch (SecurityException e) {
            // no permission to read the media store
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static boolean isScreenshot(String text) {
        return text != null && text.toLowerCase(Locale.US).contains("screenshot");
    }
}
