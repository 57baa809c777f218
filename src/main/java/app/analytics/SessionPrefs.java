/*
 * Wraps the private PluginsData SharedPreferences for values that must outlast the process:
 * visitor ID, returning-visitor flag, last visit, session code and three start/stop/total timing
 * triples. The constructor opens the file and a single editor that every setter reuses, and each
 * setter commits at once. The timing getters and setters map a type of start, stop or total onto a
 * key suffix.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionPrefs {
    public SharedPreferences prefs;
    /**
     * Created once and reused; commit after each put writes synchronously on the calling thread,
     * and its boolean result is ignored.
     */
    public SharedPreferences.Editor editor;
    public Context context;

    public SessionPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(
                "PluginsData", Context.MODE_PRIVATE);
        editor = prefs.edit();

    }

    //SAVES MCID VALUE
    public void setMCID(String value) {
        editor.putString("MCID", value);
        editor.commit();
    }

    public void setReturningVisitor(Boolean value) {
        editor.putBoolean("returningVisitor", value);
        editor.commit();
    }

    public void setLastVisit(String value) {
        editor.putString("lastVisit", value);
        editor.commit();
    }

    //GETS THE "returningVisitor" FLAG (TRUE BY DEFAULT)
    public Boolean isReturning() {
        // Returns true until setReturningVisitor stores a value, so a device with nothing stored
        // reads as returning.
        return prefs.getBoolean("returningVisitor", true);
    }

    public String getCodeSession() {
        // Empty string when setCodeSession has never run.
        return prefs.getString("codeSession", "");
    }

    //GETS THE SESSION TIME TO CONVERSION
    public Integer getSessionTimeToConversion(String type) {
        // The key is the prefix plus the type, e.g. start reads sessionTimeToConversion_start. Any
        // other type, null included, skips the read and returns 0, the same as a missing value, so
        // callers cannot tell the two apart.
        Integer getParam = 0;
        String key = "sessionTimeToConversion_";
        if ("start".equals(type)) {
            key = key + "start";
            getParam = prefs.getInt(key, 0);
        } else if ("stop".equals(type)) {
            key = key + "stop";
            getParam = prefs.getInt(key, 0);
        } else if ("total".equals(type)) {
            key = key + "total";
            getParam = prefs.getInt(key, 0);
        }
        return getParam;
    }

    //GETS THE PAGE LOADING TIME
    public Integer getPageLoadTime(String type) {
        // Keys are pageLoadTime_start, _stop or _total; any other type gives 0.
        Integer getParam = 0;
        String key = "pageLoadTime_";

        if ("start".equals(type)) {
            key = key + "start";
            getParam = prefs.getInt(key, 0);
        } else if ("stop".equals(type)) {
            key = key + "stop";
            getParam = prefs.getInt(key, 0);
        } else if ("total".equals(type)) {
            key = key + "total";
            getParam = prefs.getInt(key, 0);
        }
        return getParam;
    }

    //GETS THE APP FLOW COMPLETION TIME
    public Integer getAppFlowCompletionTime(String type) {
        Integer getParam = 0;
        String key = "appFlowCompletionTime_";
        if ("start".equals(type)) {
            key = key + "start";
            getParam = prefs.getInt(key, 0);
        } else if ("stop".equals(type)) {
            key = key + "stop";
            getParam = prefs.getInt(key, 0);
        } else if ("total".equals(type)) {
            key = key + "total";
            getParam = prefs.getInt(key, 0);
        }
        return getParam;
    }

    //SAVES THE SESSION CODE
    public void setCodeSession(String value) {
        editor.putString("codeSession", value);
        editor.commit();
    }

    //SAVES THE SESSION TIME TO CONVERSION
    public void setSessionTimeToConversion(Integer value, String type) {
        // Only start, stop or total stage a write, e.g. setSessionTimeToConversion(1200, "total")
        // stores 1200 under sessionTimeToConversion_total; other types still commit but change
        // nothing. A null value with a valid type throws when putInt unboxes it.
        String key = "sessionTimeToConversion_";
        if ("start".equals(type)) {
            key = key + "start";
            editor.putInt(key, value);

        } else if ("stop".equals(type)) {
            key = key + "stop";
            editor.putInt(key, value);
        } else if ("total".equals(type)) {
            key = key + "total";
            editor.putInt(key, value);
        }
        editor.commit();
    }

    //SAVES THE PAGE LOADING TIME
    public void setPageLoadTime(Integer value, String type) {
        // Same rules as setSessionTimeToConversion, with pageLoadTime_ as the prefix.
        String key = "pageLoadTime_";
        if ("start".equals(type)) {
            key = key + "start";
            editor.putInt(key, value);

        } else if ("stop".equals(type)) {
            key = key + "stop";
            editor.putInt(key, value);
        } else if ("total".equals(type)) {
            key = key + "total";
            editor.putInt(key, value);
        }
        editor.commit();
    }

    //SAVES THE APP FLOW COMPLETION TIME
    public void setAppFlowCompletionTime(Integer value, String type) {
        // Same rules again, with the appFlowCompletionTime_ prefix.
        String key = "appFlowCompletionTime_";
        if ("start".equals(type)) {
            key = key + "start";
            editor.putInt(key, value);

        } else if ("stop".equals(type)) {
            key = key + "stop";
            editor.putInt(key, value);
        } else if ("total".equals(type)) {
            key = key + "total";
            editor.putInt(key, value);
        }
        editor.commit();
    }

}
