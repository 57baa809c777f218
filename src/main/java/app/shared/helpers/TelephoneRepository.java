/*
 * Reads telephones.json from assets on first use and caches the parsed list of TokenData entries.
 * init stores the context and clears the cache, so the next getTelephones call reads the file
 * again. init must therefore come first, because appContext starts out null.
 */
package app.shared.helpers;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.melledex.model.TokenData;

public class TelephoneRepository {

    public static Context appContext = null;
    public static List<TokenData> telephones = null;

    public static List<TokenData> getTelephones() {
        // The cache is checked for null, not for emptiness, so an empty list is kept while a null
        // one is reloaded on every call.
        if (telephones == null) {
            String json;
            InputStream is = null;
            try {
                is = appContext.getAssets().open("telephones.json");
                byte[] buffer = new byte[is.available()];
                int bytesRead = 0;
                while ((bytesRead = is.read(buffer)) > 0) {
                    Log.i("Language", String.valueOf(bytesRead));
                }

                json = new String(buffer, "UTF-8");

                parseTelephones(json);

            } catch (IOException ex) {
                Log.e("ERROR", ex.getMessage(), ex);
                // An I/O failure caches an empty list, so later calls do not retry the read.
                telephones = new ArrayList<>();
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
        return telephones;
    }

    public static void init(Context context) {
        appContext = context;

        telephones = null;
    }

    /**
     * Expects {"data":{"Telephones":[...]}}. Each element's text goes to primary, number to
     * secondary and timetable to reset.
     */
    public static void parseTelephones(String json) {
        try {
            JSONObject jObject = new JSONObject(json);
            JSONArray jarray = jObject.getJSONObject("data").getJSONArray("Telephones");
            // The list is assigned before the loop. A bad element therefore leaves the entries
            // parsed so far cached, while a missing data or Telephones key leaves telephones null.
            telephones = new ArrayList<>();

            for (int i = 0; i < jarray.length(); i++) {
                TokenData item = new TokenData();
                item.setPrimary(jarray.getJSONObject(i).getString("text"));
                item.setSecondary(jarray.getJSONObject(i).getString("number"));
                item.reset(jarray.getJSONObject(i).getString("timetable"));

                telephones.add(item);
            }
        } catch (JSONException ex) {
            Log.e("ERROR", ex.getMessage(), ex);
        }
    }
}
