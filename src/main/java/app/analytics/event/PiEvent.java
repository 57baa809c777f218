package app.analytics.event;

import android.text.TextUtils;

import com.salesforce.marketingcloud.analytics.PiAnalytics;
import com.salesforce.marketingcloud.util.Logger;

import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public abstract class PiEvent {

    public abstract String getEndpoint();

    public abstract String getEventName();

    public abstract Date getTimestamp();

    public abstract int getType();

    public abstract JSONObject toJson();

    public String validateField(final String key, String value, boolean required) {

        // A null or whitespace-only value counts as missing, but an optional one is returned
        // untrimmed.
        if (value == null || TextUtils.getTrimmedLength(value) <= 0) {
            // A missing value is only an error when the field is required; otherwise it is returned as is.
            if (required) {
                throw new IllegalArgumentException(String.format(Locale.ENGLISH, "PiEvent must contain a %s.", key));
            }
        } else {
            //Make sure all text is trimmed on each end.
            value = value.trim();
            // Values are limited to 1024 characters.
            if (value.trim().length() > 1024) {
                // Trimming again after the cut can shorten the result: a 1030-character value
                // whose 1024th character is a space ends at 1023.
                value = value.trim().substring(0, 1024).trim();
                Logger.warn(PiAnalytics.TAG, "PiEvent item %s is larger than %s bytes, truncating data.  New value: %s", key, 1024, value);
            }
        }

        return value;
    }
}
