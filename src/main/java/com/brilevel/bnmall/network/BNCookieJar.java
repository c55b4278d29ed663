package com.brilevel.bnmall.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The one cookie jar shared by every OkHttp client of Network. Cookies are kept in memory per
 * host, as the server's Set-Cookie headers give them; nothing is written to disk.
 */
public class BNCookieJar implements CookieJar {

    private static final BNCookieJar INS = new BNCookieJar();

    /**
     * Host name to the cookies the server set for it. Guarded by this.
     */
    private Map<String, List<Cookie>> mCookies = new HashMap<>();

    private BNCookieJar() {
    }

    public static BNCookieJar getIns() {
        return INS;
    }

    /**
     * Replaces the stored cookies; null clears them all (Network.clearSession at logout).
     */
    public synchronized void setCookie(Map<String, List<Cookie>> cookie) {
        mCookies = new HashMap<>();
        if (cookie != null) {
            for (Map.Entry<String, List<Cookie>> entry : cookie.entrySet()) {
                mCookies.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> stored = mCookies.get(url.host());
        if (stored == null) {
            stored = new ArrayList<>();
            mCookies.put(url.host(), stored);
        }
        for (Cookie cookie : cookies) {
            // A cookie with the same name, domain and path replaces the old one.
            Iterator<Cookie> iterator = stored.iterator();
            while (iterator.hasNext()) {
                Cookie old = iterator.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    iterator.remove();
                }
            }
            // A Set-Cookie that is already expired only deletes.
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                stored.add(cookie);
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> stored = mCookies.get(url.host());
        if (stored == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        Iterator<Cookie> iterator = stored.iterator();
        while (iterator.hasNext()) {
            Cookie cookie = iterator.next();
            if (cookie.expiresAt() <= now) {
                iterator.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
