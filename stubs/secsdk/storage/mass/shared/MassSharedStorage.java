// Stand-in for the maker's shared-storage SDK (not served by any registry here): a small working
// key/value store over the application's SharedPreferences.
package secsdk.storage.mass.shared;

import android.content.Context;
import android.content.SharedPreferences;

import secsdk.exception.InitializationException;
import secsdk.exception.StorageException;

public class MassSharedStorage {
    public static final String PREFS_NAME = "mass_shared_storage";

    private final SharedPreferences prefs;

    public MassSharedStorage(Context context) throws InitializationException {
        if (context == null) {
            throw new InitializationException(1, "No context");
        }
        prefs = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) throws StorageException {
        return prefs.contains(key);
    }

    public String get(String key) throws StorageException {
        try {
            return prefs.getString(key, null);
        } catch (ClassCastException e) {
            throw new StorageException(2, "Value of [" + key + "] is not a string", e);
        }
    }

    public void put(String key, String value) throws StorageException {
        if (!prefs.edit().putString(key, value).commit()) {
            throw new StorageException(3, "Could not write [" + key + "]", null);
        }
    }

    public void remove(String key) throws StorageException {
        if (!prefs.edit().remove(key).commit()) {
            throw new StorageException(3, "Could not remove [" + key + "]", null);
        }
    }
}
