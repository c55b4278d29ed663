/*
 * Measures and clears the app's cache by walking the internal cache directory and, when external
 * storage is mounted, the external one. Only top-level entries are checked against the excluded
 * names, so a nested folder called http_cache is still counted and deleted. Both the size count
 * and the deletion recurse through subdirectories.
 */
package com.brilevel.bnmall.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Size and clearing of the app's cache directories (internal and external). The http and json
 * caches in the internal cache directory are left out: Network and JsonCache count and clear
 * those themselves.
 */
public class CacheUtils {

    private static final String[] OWNED_ELSEWHERE = {"http_cache", "json_cache"};

    private CacheUtils() {
    }

    /**
     * Bytes held in the cache directories. Blocks on disk: call it off the main thread.
     */
    public static long getTotalCacheSize(Context context) {
        long size = sizeOfChildren(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; sizeOfChildren treats null as an empty
            // directory.
            size += sizeOfChildren(context.getExternalCacheDir());
        }
        return size;
    }

    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    /**
     * Matches the exact, case-sensitive name only, so "HTTP_CACHE" is not excluded.
     */
    private static boolean isOwnedElsewhere(File file) {
        for (String name : OWNED_ELSEWHERE) {
            if (name.equals(file.getName())) {
                return true;
            }
        }
        return false;
    }

    private static long sizeOfChildren(File dir) {
        long size = 0;
        // listFiles returns null for a missing or unreadable directory, which counts as zero
        // bytes.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!isOwnedElsewhere(child)) {
                    size += sizeOf(child);
                }
            }
        }
        return size;
    }

    private static long sizeOf(File file) {
        // Only file lengths are summed, never a directory's own length: a folder holding files of
        // 100 and 200 bytes counts as 300.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!isOwnedElsewhere(child)) {
                    delete(child);
                }
            }
        }
    }

    private static void delete(File file) {
        // Children go first because File.delete() fails on a non-empty directory; for a plain file
        // listFiles() is null and only the final delete runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The result is ignored, so an entry that cannot be removed stays and shows up in the next
        // size count.
        file.delete();
    }
}
