package com.brilevel.bnmall.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brilevel.bnmall.network.Network;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Loads images into ImageViews with Picasso. Downloads go through Network.downloadImageClient(),
 * so they carry the session cookie and the device parameters (the image captcha needs both).
 */
public class ImageLoaderUtils {

    private static Picasso sPicasso;
    /**
     * Urls cleared with clear(): their next display skips every cache.
     */
    private static final Set<String> sCleared = new HashSet<>();

    private ImageLoaderUtils() {
    }

    private static synchronized Picasso picasso(Context context) {
        if (sPicasso == null) {
            OkHttpClient client = null;
            try {
                client = Network.downloadImageClient();
            } catch (Exception e) {
                // Network not initialised: Picasso's own downloader is used
            }
            if (client == null) {
                return Picasso.with(context);
            }
            sPicasso = new Picasso.Builder(context.getApplicationContext())
                    .downloader(new OkHttpDownloader(client))
                    .build();
        }
        return sPicasso;
    }

    public static void display(Context context, ImageView imageView, String url) {
        load(context, url).into(imageView);
    }

    /**
     * @param placeholderRes shown while loading (and for an empty url)
     * @param errorRes       shown when the load fails
     */
    public static void display(Context context, ImageView imageView, String url, int placeholderRes, int errorRes) {
        load(context, url).placeholder(placeholderRes).error(errorRes).into(imageView);
    }

    /**
     * Drops the cached image of url, so the next display loads it again from the server.
     */
    public static void clear(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        picasso(context).invalidate(url);
        synchronized (sCleared) {
            sCleared.add(url);
        }
    }

    private static RequestCreator load(Context context, String url) {
        // An empty path would make Picasso throw; a null one shows the placeholder.
        RequestCreator creator = picasso(context).load(TextUtils.isEmpty(url) ? null : url).noFade();
        boolean fresh;
        synchronized (sCleared) {
            fresh = url != null && sCleared.remove(url);
        }
        if (fresh) {
            creator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
        }
        return creator;
    }

    /**
     * Picasso 2.5 downloader over an OkHttp 3 client.
     */
    private static class OkHttpDownloader implements Downloader {
        private final OkHttpClient client;

        OkHttpDownloader(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public Response load(Uri uri, int networkPolicy) throws IOException {
            Request.Builder builder = new Request.Builder().url(uri.toString());
            if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                builder.cacheControl(CacheControl.FORCE_NETWORK);
            }
            okhttp3.Response response = client.newCall(builder.build()).execute();
            int code = response.code();
            if (code >= 300) {
                response.close();
                throw new ResponseException(code + " " + response.message(), networkPolicy, code);
            }
            ResponseBody body = response.body();
            if (body == null) {
                response.close();
                throw new ResponseException("empty body", networkPolicy, code);
            }
            // -1 (unknown length) rather than 0 for chunked bodies: Picasso rejects 0.
            long length = body.contentLength() > 0 ? body.contentLength() : -1;
            return new Response(body.byteStream(), response.cacheResponse() != null, length);
        }

        @Override
        public void shutdown() {
        }
    }
}
