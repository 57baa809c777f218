/*
 * Loads a language's text table from a JSON asset into the application object, and translate looks
 * strings up in it. Loading must happen before translate can return anything other than the key.
 */
package app.shared.helpers;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import pe.jaldevo.netcash.NetcashApp;

public class LanguageLoader {
    /**
     * Returns the key itself when it is missing from the table or when any exception occurs (for
     * example, no table loaded yet), so the UI shows the raw key rather than failing.
     */
    public static String translate(String key) {
        try {
            return ((NetcashApp) NetcashApp.appContext).getConfigJson().optString(key, key);
        } catch (Exception e) {
            return key;
        }
    }

    public static void loadLanguage(String language, Context context) {
        // A null language returns early and leaves any previously loaded table in place.
        if (language == null) {
            Log.e("language", "language_default setting is not defined");
            return;
        }

        // For example, "en" becomes "text_EN.json".
        String jsonFileName = "text_" + language.toUpperCase() + ".json";
        String json;
        InputStream is = null;
        try {
            is = context.getAssets().open(jsonFileName);
            byte[] buffer = new byte[is.available()];
            int bytesRead = 0;
            while ((bytesRead = is.read(buffer)) > 0) {
                Log.i("Language", String.valueOf(bytesRead));
            }

            json = new String(buffer, "UTF-8");

            ((NetcashApp) NetcashApp.appContext).setConfigJson(new JSONObject(json));
        } catch (IOException | JSONException ex) {
            // Installing an empty table on a read or parse failure makes every later translate
            // call return its key.
            Log.e("ERROR", ex.getMessage(), ex);
            ((NetcashApp) NetcashApp.appContext).setConfigJson(new JSONObject());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    Log.e("ERROR", ex.getMessage(), ex);
                }
            }
        }
    }

}
