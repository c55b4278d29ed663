/*
 * Builds the HTTP stack once per process: OkHttp clients with separate timeouts for API calls,
 * uploads, other files and images, all sharing one cookie jar, and Retrofit services on the
 * configured base URL using Jackson and RxJava2. init must run before ins, api, fileApi,
 * otherFileApi or downloadImageClient return anything usable. The API service is wrapped in a
 * dynamic proxy so each call passes through ResponseInvocationHandler. Static fields guarded by
 * one lock hold session state: two AES keys and a server time offset read by NetworkHelper.
 */
package com.brilevel.bnmall.network;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.brilevel.bnmall.common.Config;
import com.brilevel.bnmall.network.convert.JacksonConverterFactory;
import com.brilevel.bnmall.network.exception.NetworkNotConnectedException;
import com.brilevel.bnmall.network.otherFile.OtherFileApi;
import com.brilevel.bnmall.utils.AndroidUtils;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.io.FileUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class Network {

	public static final String TAG = "http_network";
	static final int SOCKET_SEND_BUFFER_SIZE = 1024;
	private static Network singleton;
	private static boolean syncWithServer = false;
	/**
	 * Guards tempAesKey, aesKey, sTimeDiff and syncWithServer, so each getter sees the latest
	 * value set on any thread.
	 */
	private final static Object LOCK_UPDATE_SESSION = new Object();
	private static String tempAesKey;
	private static String aesKey;
	private static long sTimeDiff = 0;
	private static OkHttpClient mDownLoadImageClient;
	private static final String HTTP_CACHE_DIR_NAME = "http_cache";
	private static final int HTTP_CACHE_SIZE = 50 * 1024 * 1024;// 50M
	/**
	 * One year in seconds, 31536000, forced as max-age onto image responses.
	 */
	private static final int HTTP_CACHE_TIME = 60 * 60 * 24 * 365;
	private HttpApi mAPI;
	private ObjectMapper mObjectMapper;
	private OtherFileApi otherFileApi;
	private FileApi mUploadApi;
	private Context mContext;

	/**
	 * Timeouts in milliseconds: API 10 s, images 60 s, file writes 30 s, file reads 5 min.
	 */
	private static final int API_TIME_OUT = 10 * 1000;
	private static final int IMAGE_TIME_OUT = 60 * 1000;
	private static final int FILE_WRITE_TIME_OUT = 30 * 1000;
	private static final int FILE_READ_TIME_OUT = 5 * 60 * 1000;

	protected Network(Context context) {
		mContext = context;
	}

	/**
	 * Not synchronized; once a singleton exists, later calls do nothing, and the first context
	 * given is the one kept.
	 */
	public static void init(Context context) {
		if (singleton == null) {
			singleton = new Network(context);
			singleton.build(context);
		}
	}

	/**
	 * An instance installed here has not run build, so api, fileApi and otherFileApi throw for it.
	 */
	public static void setSingletonInstance(Network network) {
		if (singleton != null) {
			throw new IllegalStateException("Singleton instance already exists.");
		}
		singleton = network;
	}

	public static Network ins() {
		if (singleton == null) {
			throw new IllegalStateException("call Network.init() at first");
		}
		return singleton;
	}

	private void build(Context context) {

		final Context appContext = context.getApplicationContext();
		Class<?> stethoInterceptor = null;
		//check if class StethoInterceptor exists.
		try {
			// Stetho is looked up by reflection; if either class is missing, stethoInterceptor
			// stays null, so neither Stetho nor any debug interceptor is installed.
			Class<?> stetho = Class.forName("com.facebook.stetho.Stetho");
			stethoInterceptor = Class.forName("com.facebook.stetho.okhttp3.StethoInterceptor");

			if (stetho != null) {
				Method method = stetho.getMethod("initializeWithDefaults", Context.class);
				method.invoke(null, appContext);
			}
		} catch (Exception e) {
			//ignore it
		}
		//for common request
		OkHttpClient.Builder apiBuilder = clientBuild(API_TIME_OUT, API_TIME_OUT, null);
		// BNNetworkInterceptor runs here as an application interceptor, once per call, above the
		// debug network interceptors.
		addDebugLogInterceptor(apiBuilder, stethoInterceptor).addInterceptor(new BNNetworkInterceptor(appContext));
		//for file upload
		OkHttpClient.Builder uploadBuilder = clientBuild(FILE_WRITE_TIME_OUT, FILE_READ_TIME_OUT, null);
		// Uploads put BNNetworkInterceptor at network level, so it sees each request actually
		// sent, including retries and redirects, while the query parameters and User-Agent are
		// added once at application level.
		addDebugLogInterceptor(uploadBuilder, stethoInterceptor).addNetworkInterceptor(new BNNetworkInterceptor(appContext)).addInterceptor(new AddParamAndUserAgentInterceptor());

		//other file api
		OkHttpClient.Builder otherFileBuilder = clientBuild(FILE_WRITE_TIME_OUT, FILE_READ_TIME_OUT, null);
		addDebugLogInterceptor(otherFileBuilder, stethoInterceptor).addNetworkInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				// Throws NetworkNotConnectedException instead of proceeding when the device
				// reports no connectivity; NetworkHelper maps this to its disconnected message.
				if (!AndroidUtils.isNetworkConnected(mContext)) {
					throw new NetworkNotConnectedException();
				}
				return chain.proceed(chain.request());
			}
		});

		//for image download
		OkHttpClient.Builder imageBuilder = clientBuild(IMAGE_TIME_OUT, IMAGE_TIME_OUT, null);
		addDebugLogInterceptor(imageBuilder, stethoInterceptor).addInterceptor(new AddParamAndUserAgentInterceptor()).addNetworkInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Response originalResponse = chain.proceed(chain.request());
				return originalResponse.newBuilder().removeHeader("Cache-Control").header("Cache-Control", "max-age=" + HTTP_CACHE_TIME).removeHeader("Expires").removeHeader("Pragma").removeHeader("Set-Cookie").build();
			}
		});
		// Kept in a static field and served by downloadImageClient rather than by a Retrofit
		// service.
		mDownLoadImageClient = imageBuilder.build();

		OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
		if (stethoInterceptor != null) {
			try {
				httpBuilder.addNetworkInterceptor((Interceptor) stethoInterceptor.newInstance()).addInterceptor(new BNNetworkInterceptor(appContext));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		httpBuilder.addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));

		mObjectMapper = Network.generalObjectMapper();
		// The API and upload services decode bodies with mObjectMapper, so it must be assigned
		// before these builders run.
		Retrofit apiRetrofit = new Retrofit.Builder().client(apiBuilder.build()).baseUrl(baseUrl()).addConverterFactory(JacksonConverterFactory.create(objectMapper())).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

		Retrofit fileRetrofit = new Retrofit.Builder().client(uploadBuilder.build()).baseUrl(baseUrl()).addConverterFactory(JacksonConverterFactory.create(objectMapper())).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

		// No converter factory is added, so this service can only use Retrofit's built-in body
		// types such as ResponseBody.
		Retrofit otherFileRetrofig = new Retrofit.Builder().baseUrl(baseUrl()).client(otherFileBuilder.build()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
		HttpApi httpApi = apiRetrofit.create(HttpApi.class);
		InvocationHandler dispatcher = new ResponseInvocationHandler(httpApi, appContext);
		// The proxy implements the interfaces of Retrofit's generated object, which include
		// HttpApi, so the cast holds; every call on mAPI goes to ResponseInvocationHandler, which
		// holds the real service.
		mAPI = (HttpApi) Proxy.newProxyInstance(httpApi.getClass().getClassLoader(), httpApi.getClass().getInterfaces(), dispatcher);
		mUploadApi = fileRetrofit.create(FileApi.class);
		otherFileApi = otherFileRetrofig.create(OtherFileApi.class);

	}

	public String baseUrl() {
		Log.e("lx", "base url: " + Config.env.baseUrl);
		return Config.env.baseUrl;
	}

	public static OkHttpClient downloadImageClient() {
		return mDownLoadImageClient;
	}

	public static HttpApi api() {
		// Reads the singleton directly, so it requires a prior init.
		if (singleton.mAPI == null) {
			throw new IllegalStateException("must call Network.init() first");
		}
		return singleton.mAPI;
	}

	public HttpApi getApi() {
		return mAPI;
	}

	public static FileApi fileApi() {
		if (singleton.mUploadApi == null) {
			throw new IllegalStateException("must call Network.init() first");
		}
		return singleton.mUploadApi;
	}

	//添加otherFileApi管理
	public static OtherFileApi otherFileApi() {
		if (singleton.otherFileApi == null) {
			throw new IllegalStateException("must call Network.init() first");
		}
		return singleton.otherFileApi;
	}

	public static String getUserAgent() {
		// For model M and release R the value is BNMall;1.0.0;M;android-android;RLinuxAndroid,
		// with no separator between the release and LinuxAndroid.
		return "BNMall;1.0.0;" + Build.MODEL + ";android-android;" + Build.VERSION.RELEASE + "LinuxAndroid";
	}

	private static class AddParamAndUserAgentInterceptor implements Interceptor {
		@Override
		public Response intercept(Chain chain) throws IOException {
			final Request request = chain.request();
			// Appends channel, device id, app version name and SDK level as query parameters to
			// every request that passes through.
			HttpUrl url = request.url().newBuilder().addQueryParameter("_channel_id", "02").addQueryParameter("_deviceId", AndroidUtils.getDeviceId()).addQueryParameter("_client_version_no", AndroidUtils.getVersionName()).addQueryParameter("_sdk_version", Integer.toString(Build.VERSION.SDK_INT)).build();
			Response mResponse = chain.proceed(request.newBuilder().addHeader("User-Agent", getUserAgent()).url(url).build());
			// The response is rebuilt to carry the original request, so code above sees the URL
			// without the added parameters and without the User-Agent header.
			return mResponse.newBuilder().request(request).build();
		}
	}

	public static ObjectMapper generalObjectMapper() {
		// Reading is lenient: unknown properties are ignored and unknown enum values map to the
		// enum's default. Writing omits null fields, formats dates as yyyyMMdd and writes
		// BigDecimal without an exponent, so 1E+3 becomes 1000.
		return new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false).configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE, true).setSerializationInclusion(JsonInclude.Include.NON_NULL).setDateFormat(new SimpleDateFormat("yyyyMMdd", Locale.US)).enable(SerializationFeature.WRITE_BIGDECIMAL_AS_PLAIN);
	}

	public ObjectMapper objectMapper() {
		return mObjectMapper;
	}

	private static OkHttpClient.Builder clientBuild(long confiWriteTimeoutMills, long configReadTimeoutMills, Cache cache) {
		// The connect timeout is the smaller of the two: for uploads, min(30000, 300000) gives 30
		// s. Every call here passes a null cache, so these clients keep no HTTP cache.
		return new OkHttpClient.Builder().cookieJar(BNCookieJar.getIns()).cache(cache).connectTimeout(Math.min(confiWriteTimeoutMills, configReadTimeoutMills), TimeUnit.MILLISECONDS).readTimeout(configReadTimeoutMills, TimeUnit.MILLISECONDS).writeTimeout(confiWriteTimeoutMills, TimeUnit.MILLISECONDS);
	}

	private static OkHttpClient.Builder addDebugLogInterceptor(OkHttpClient.Builder builder, Class<?> stethoInterceptor) {
		// Debug interceptors, Stetho plus body-level logging, are added only when Stetho was
		// found.
		if (stethoInterceptor != null) {
			try {
				builder.addNetworkInterceptor((Interceptor) stethoInterceptor.newInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
			//only for debug mode
			builder.addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
		}
		return builder;
	}

	public static void clearAesKey() {
		setAesKey(null);
		setTempAesKey(null);
	}

	public static void clearSession() {
		clearAesKey();
		// Ends the session by dropping both AES keys and the cookie held by the shared jar that
		// every client uses.
		BNCookieJar.getIns().setCookie(null);
	}

	// 直接清除缓存目录
	public static void clearCache(Context context) {
		// Deletes the http_cache directory under the app cache dir; deleteQuietly ignores a
		// missing directory and any error.
		FileUtils.deleteQuietly(cacheDirectory(context));
	}

	public static long cacheSize(Context context) {
		long size = 0;
		final File cacheDirectory = cacheDirectory(context);
		if (cacheDirectory.exists() && cacheDirectory.isDirectory()) {
			size = FileUtils.sizeOfDirectory(cacheDirectory(context));
		}
		Log.d("Network", "cache size:" + size);
		return size;
	}

	private static File cacheDirectory(Context context) {
		return new File(context.getCacheDir(), HTTP_CACHE_DIR_NAME);
	}

	public static void setTimeDiff(long offset) {
		synchronized (LOCK_UPDATE_SESSION) {
			// Setting an offset also marks the clock as synced, which makes
			// NetworkHelper.getTimeStamp add the offset to elapsed realtime instead of wall-clock
			// time.
			sTimeDiff = offset;
			syncWithServer = true;
		}
	}

	public static String getTempAesKey() {
		synchronized (LOCK_UPDATE_SESSION) {
			return tempAesKey;
		}
	}

	public static void setTempAesKey(String tempAesKey) {
		synchronized (LOCK_UPDATE_SESSION) {
			Network.tempAesKey = tempAesKey;
		}
	}

	public static String getAesKey() {
		synchronized (LOCK_UPDATE_SESSION) {
			return aesKey;
		}
	}

	public static void setAesKey(String aesKey) {
		synchronized (LOCK_UPDATE_SESSION) {
			Network.aesKey = aesKey;
		}
	}

	public static long getTimeDiff() {
		synchronized (LOCK_UPDATE_SESSION) {
			return sTimeDiff;
		}
	}

	public static boolean isSyncWithServer() {
		synchronized (LOCK_UPDATE_SESSION) {
			return syncWithServer;
		}
	}

}
