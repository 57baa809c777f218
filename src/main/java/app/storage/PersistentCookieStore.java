/*
 * Implements a CookieStore that keeps cookies in an in-memory java.net store and also saves the
 * cookie named "sessionid" as Gson JSON in private SharedPreferences. The constructor restores
 * that saved cookie into the delegate, so the session can outlive the process. add, remove and
 * removeAll keep the saved copy in step with the delegate, while lookups read only from the
 * delegate.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

public class PersistentCookieStore implements CookieStore {
    public static final String PREFS_NAME = PersistentCookieStore.class.getName();

    public Context context;
    public CookieStore delegate;

    public PersistentCookieStore(Context context) {
        // Holding the application context keeps the store from pinning a short-lived context.
        this.context = context.getApplicationContext();
        // The delegate comes from a fresh CookieManager and holds every cookie in memory only.
        delegate = new CookieManager().getCookieStore();
        String json = loadSessionCookie();
        if (!json.equals("")) {
            Gson gson = new Gson();
            HttpCookie cookie = gson.fromJson(json, HttpCookie.class);
            // Cookies are filed under a URI built from their own domain, not from the request URI;
            // add does the same.
            delegate.add(URI.create(cookie.getDomain()), cookie);
        }
    }

    public final String loadSessionCookie() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("session_cookie", "");
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        // Replacing a session cookie: remove first clears the saved preference, then
        // saveSessionCookie writes the new one, so the order must stay remove-then-save.
        if (cookie.getName().equals("sessionid")) {
            remove(URI.create(cookie.getDomain()), cookie);
            saveSessionCookie(cookie);
        }

        delegate.add(URI.create(cookie.getDomain()), cookie);
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return delegate.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return delegate.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return delegate.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        if (cookie.getName().equals("sessionid")) {
            getPreferences().edit().remove("session_cookie").apply();
        }
        return delegate.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        // The saved session cookie is dropped as well, so a later constructor restores nothing.
        getPreferences().edit().remove("session_cookie").apply();
        return delegate.removeAll();
    }

    public final void saveSessionCookie(HttpCookie cookie) {
        Gson gson = new Gson();
        String json = gson.toJson(cookie);

        SharedPreferences prefs = getPreferences();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("session_cookie", json);
        editor.apply();
    }
}
