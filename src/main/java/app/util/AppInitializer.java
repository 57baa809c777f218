/*
 * Keeps one process-wide AppInitializer in a static field; init builds it under the class lock
 * and, if one already exists, logs that and replaces it.
 */
package app.util;

import android.app.Application;
import android.util.Log;

import java.util.Hashtable;

public class AppInitializer {
    public static final String TAG = "k";
    public static AppInitializer instance;

    public AppInitializer(Application application) {
        new Hashtable<>();
    }

    public static synchronized void init(Application app) {
        if (instance != null) {
            Log.v(TAG, "already initialized");
        }
        instance = new AppInitializer(app);
    }
}
