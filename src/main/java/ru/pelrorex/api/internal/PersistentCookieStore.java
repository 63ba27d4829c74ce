/*
 * Cookie store that mirrors a java.net in-memory store into private SharedPreferences, one JSON
 * entry per cookie keyed by name, domain and path. The constructor reloads every saved entry,
 * drops those whose lifetime has passed and feeds the rest to the memory store. After that, reads
 * go only to memory, while add, remove and removeAll change both sides. Lifetimes are saved as
 * absolute times and turned back into a max-age on load.
 */
package ru.pelrorex.api.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Cookie store that outlives the process: every cookie is kept in memory and in the "cookies"
 * preferences, so the session (sid) survives a restart. Expired cookies are not restored.
 */
@Singleton
public class PersistentCookieStore implements CookieStore {

    private static final String PREFS_NAME = "cookies";

    /**
     * All lookups are answered from this store, taken from a fresh CookieManager, which does the
     * URI matching.
     */
    private final CookieStore memory = new CookieManager().getCookieStore();
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    @Inject
    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Every saved value is taken to be a JSON string written by add.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            StoredCookie stored = gson.fromJson((String) entry.getValue(), StoredCookie.class);
            HttpCookie cookie = stored.toCookie();
            // A restored max-age is the seconds left, clamped at zero, so a cookie past its time
            // reports expired and its entry is deleted instead of loaded.
            if (cookie.hasExpired()) {
                prefs.edit().remove(entry.getKey()).apply();
            } else {
                // A null saved URI is passed on as null, just as add received it.
                memory.add(stored.uri == null ? null : URI.create(stored.uri), cookie);
            }
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        memory.add(uri, cookie);
        // Memory gets the cookie either way; an expired one, such as max-age 0, only removes the
        // saved entry.
        if (cookie.hasExpired()) {
            prefs.edit().remove(key(cookie)).apply();
        } else {
            // Same name, domain and path give the same key, so a newer cookie replaces the older
            // entry.
            prefs.edit().putString(key(cookie), gson.toJson(new StoredCookie(uri, cookie))).apply();
        }
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return memory.get(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return memory.getCookies();
    }

    @Override
    public synchronized List<URI> getURIs() {
        return memory.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        // The saved entry is removed even when memory has no such cookie; the result reports
        // memory only.
        prefs.edit().remove(key(cookie)).apply();
        return memory.remove(uri, cookie);
    }

    @Override
    public synchronized boolean removeAll() {
        prefs.edit().clear().apply();
        return memory.removeAll();
    }

    /**
     * A cookie named sid with domain d and path / gives "sid|d|/"; a null domain or path appears
     * as "null".
     */
    private static String key(HttpCookie cookie) {
        return cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
    }

    /**
     * A cookie as it is written to the preferences; the lifetime is kept as an absolute time.
     */
    private static class StoredCookie {
        String uri;
        String name;
        String value;
        String domain;
        String path;
        long expiresAt;
        boolean secure;
        boolean httpOnly;
        int version;

        StoredCookie(URI uri, HttpCookie cookie) {
            this.uri = uri == null ? null : uri.toString();
            name = cookie.getName();
            value = cookie.getValue();
            domain = cookie.getDomain();
            path = cookie.getPath();
            // A negative max-age marks a session cookie and is saved as -1, so it is persisted and
            // never expires on reload. Otherwise max-age 3600 saved at time T gives T + 3,600,000
            // ms.
            expiresAt = cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * 1000;
            secure = cookie.getSecure();
            httpOnly = cookie.isHttpOnly();
            version = cookie.getVersion();
        }

        HttpCookie toCookie() {
            HttpCookie cookie = new HttpCookie(name, value);
            cookie.setDomain(domain);
            cookie.setPath(path);
            // This reverses the constructor: at T + 1,000,000 ms that cookie gets max-age 2600.
            // Past expiresAt it gets 0, which hasExpired reports as expired.
            cookie.setMaxAge(expiresAt < 0 ? -1 : Math.max(0, (expiresAt - System.currentTimeMillis()) / 1000));
            cookie.setSecure(secure);
            cookie.setHttpOnly(httpOnly);
            cookie.setVersion(version);
            return cookie;
        }
    }
}
