/*
 * Caches JSON strings per URL in two tiers, a map of soft references in memory and one file per
 * URL under the app cache directory, plus a version string per URL in a SharedPreferences file.
 * setJsonCache fills all three, with the disk write queued on a single worker thread. getCache
 * reads memory first, then disk, and copies a disk hit back into memory. Version keys carry the
 * app version name, so saving a version drops keys left by other app versions. The instance is a
 * process-wide singleton built from the first context passed in.
 */
package com.brilevel.bnmall.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brilevel.bnmall.utils.AndroidUtils;
import com.brilevel.bnmall.utils.Log;
import com.brilevel.bnmall.utils.MD5Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.FileUtils;

public class JsonCache {

	private final static String PREF_STORAGE_VERSION_KEY = "storage_version_pref";

	private static volatile JsonCache mInstance = null;
	/**
	 * Prefix of every version key: for version name 1.2 it is sv_1.2_, so a URL u is stored under
	 * sv_1.2_u.
	 */
	private String STORAGE_VERSION_PREFIX;
	private Context mContext;
	/**
	 * Values are soft references, so the collector may clear them under memory pressure; a cleared
	 * entry reads as null and getCache then falls back to disk.
	 */
	private ConcurrentHashMap<String, SoftReference<String>> memoryCache;
	private File diskCachePath;
	/**
	 * Only reads check this flag; it stays false if the directory could not be created.
	 */
	private boolean diskCacheEnabled = false;
	/**
	 * Single thread, so disk writes and deletes run one at a time in the order they were queued.
	 */
	private ExecutorService mWriteThreadPool;

	private JsonCache(Context context) {
		STORAGE_VERSION_PREFIX = "sv_" + AndroidUtils.getVersionName() + "_";
		// With a null context the constructor returns before the map, prefs, directory and
		// executor exist, so the instance only works when first built from a non-null context.
		if (context == null) return;
		// Holding the application context keeps the singleton from retaining an activity.
		mContext = context.getApplicationContext();
		mPref = mContext.getSharedPreferences(PREF_STORAGE_VERSION_KEY, 0);
		memoryCache = new ConcurrentHashMap<>();
		diskCachePath = new File(mContext.getCacheDir(), "json_cache");
		if (!diskCachePath.exists()) {
			diskCachePath.mkdirs();
		}
		diskCacheEnabled = diskCachePath.exists();
		mWriteThreadPool = Executors.newSingleThreadExecutor();
	}


	/**
	 * Double-checked locking on the volatile field; the context matters only on the first call,
	 * and later callers get the same instance whatever they pass.
	 */
	public static JsonCache getInstance(Context context) {
		if (mInstance == null) {
			synchronized (JsonCache.class) {
				if (mInstance == null) {
					mInstance = new JsonCache(context);
				}
			}
		}
		return mInstance;
	}

	public void setJsonCache(String url, String json, String version) {
		// The memory copy is readable at once; the disk copy appears only after the worker thread
		// runs the queued write.
		cacheJsonToMemory(url, json);
		cacheJsonToDisk(url, json);

		saveStorageVersion(url, version);
	}

	private SharedPreferences mPref;

	public String getStorageVersion(String url) {
		String versionKey = getCacheVersionKey(url);
		if (TextUtils.isEmpty(versionKey)) {
			return null;
		}
		return mPref.getString(versionKey, null);

	}

	private void saveStorageVersion(String url, String version) {
		String versionKey = getCacheVersionKey(url);
		if (TextUtils.isEmpty(versionKey)) {
			return;
		}

		// Purges keys from other app versions before storing, so the prefs file holds only
		// current-version keys.
		clearInvalidPref();

		mPref.edit().putString(versionKey, version).apply();
	}

	@Nullable
	public String getCache(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		String json = getJsonFromMemory(url);
		if (json != null) {
			return json;
		}
		json = getJsonFromDisk(url);
		if (json != null) {
			// Refills memory so the next read of this URL skips the file.
			cacheJsonToMemory(url, json);
		}
		return json;
	}

	private String getJsonFromMemory(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		SoftReference<String> softReference = memoryCache.get(getJsonCacheKey(url));
		if (softReference != null) {
			// Returns null if the referent was collected, as if nothing were cached.
			return softReference.get();
		}
		return null;
	}

	private String getJsonFromDisk(String url) {

		String key = getJsonCacheKey(url);
		if (TextUtils.isEmpty(key)) {
			return null;
		}

		if (diskCacheEnabled) {
			File file = getCacheFile(key);
			if (!file.exists()) {

				return null;
			}
			FileInputStream inputStream = null;
			try {
				inputStream = new FileInputStream(file);

				StringBuilder builder = new StringBuilder();
				// Decodes with the platform default charset, matching the getBytes call in
				// cacheJsonToDisk.
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				String line = reader.readLine();
				while (line != null) {
					builder.append(line);
					// A newline is appended after every line, so the result ends with a newline
					// and CRLF endings come back as LF.
					builder.append("\n");
					line = reader.readLine();
				}
				return builder.toString();
			} catch (IOException e) {

				e.printStackTrace();
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}


	private void cacheJsonToMemory(String url, String json) {
		String key = getJsonCacheKey(url);
		if (key != null) {
			memoryCache.put(key, new SoftReference<>(json));
		}
	}

	@Nullable
	private String getCacheVersionKey(String url) {

		if (TextUtils.isEmpty(url)) {
			return null;
		}
		return STORAGE_VERSION_PREFIX + url;
	}

	@Nullable
	private String getJsonCacheKey(String url) {

		if (TextUtils.isEmpty(url)) {
			return null;
		}

		// The same key names the memory entry and, hashed by getCacheFile, the file inside diskCachePath.
		return "cache_" + url;
	}

	private File getCacheFile(String key) {
		// Naming the file by the MD5 hex of the key gives a flat 32-character name whatever
		// characters the URL holds.
		return new File(diskCachePath, MD5Util.md5Hex(key));
	}

	private void cacheJsonToDisk(String url, final String json) {
		//cache json to disk, async
		final String fileKey = getJsonCacheKey(url);
		if (fileKey == null) {
			return;
		}
		mWriteThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				OutputStream outputStream = null;
				try {
					// FileOutputStream truncates an existing file, so a newer write for a URL
					// replaces the older text.
					outputStream = new FileOutputStream(getCacheFile(fileKey));
					try {
						outputStream.write(json.getBytes());
						outputStream.flush();
					} catch (IOException e) {
						e.printStackTrace();
						//cache err, ignore
					}
				} catch (FileNotFoundException e) {
					//something wrong, ignore it.
					e.printStackTrace();
				} finally {
					if (outputStream != null) {
						try {
							outputStream.close();
						} catch (IOException e) {
							//ignore
						}
					}
				}
			}
		});
	}

	public void remove(String url) {

		String cacheKey = getJsonCacheKey(url);
		if (TextUtils.isEmpty(cacheKey)) {
			return;
		}

		memoryCache.remove(cacheKey);
		final File file = getCacheFile(cacheKey);
		if (file.exists() && file.isFile()) {
			file.delete();
		}
		// The file is deleted now and again on the worker thread; since that thread runs tasks in
		// order, a write for this URL queued before remove is undone as well.
		mWriteThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				if (file.exists() && file.isFile()) {
					file.delete();
				}
			}
		});

		String versionKey = getCacheVersionKey(url);
		if (!TextUtils.isEmpty(versionKey)) {
			mPref.edit().remove(versionKey).apply();
		}
	}

	private void clearInvalidPref() {
		Map<String, ?> allPrefs = mPref.getAll();
		if (allPrefs == null || allPrefs.isEmpty()) {
			return;
		}

		Set<? extends Map.Entry<String, ?>> entrys = allPrefs.entrySet();
		for (Map.Entry<String, ?> entry : entrys) {
			String key = entry.getKey();
			if (key == null) {
				continue;
			}
			// Keys lacking the current prefix are removed: after an upgrade from 1.2 to 1.3,
			// sv_1.2_u is dropped while sv_1.3_u stays. Each removal is its own asynchronous
			// apply.
			if (!key.startsWith(STORAGE_VERSION_PREFIX)) {
				mPref.edit().remove(key).apply();
			}
		}
	}

	//清掉所有的 pref
	private void clearAllPref() {
		Map<String, ?> allPref = mPref.getAll();
		if (allPref == null || allPref.isEmpty()) {
			return;
		}

		Set<? extends Map.Entry<String, ?>> entrys = allPref.entrySet();
		for (Map.Entry<String, ?> entry : entrys) {
			String key = entry.getKey();
			if (key == null) {
				continue;
			}
			// Unlike clearInvalidPref, this drops current-version keys too.
			mPref.edit().remove(key).apply();
		}
	}

	public long cacheSize() {
		long size = 0;
		if (diskCachePath.exists() && diskCachePath.isDirectory()) {
			// sizeOfDirectory sums the byte sizes of all files, recursively.
			size = FileUtils.sizeOfDirectory(diskCachePath);
		}
		Log.d("JsonCache", "cache size:" + size);
		return size;
	}

	/**
	 * Deletes the json_cache directory itself, not just its files, and recreates it empty, then
	 * removes every key in the prefs file.
	 */
	public void clearCache() {
		memoryCache.clear();
		FileUtils.deleteQuietly(diskCachePath);
		diskCachePath.mkdirs();
		clearAllPref();
	}

}
