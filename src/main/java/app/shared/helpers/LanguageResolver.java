/*
 * Chooses the language code used for the text assets, and a saved preference overrides the
 * detected one.
 */
package app.shared.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import pe.jaldevo.netcash.R;

public class LanguageResolver {

    public static String resolveLanguage(Context context) {
        String language_default;
        // The default locale's language is a lowercase code such as "fr" or "en".
        String detectedLanguage = Locale.getDefault().getLanguage();

        // any of these enabled languages resolves to the Spanish texts
        if (detectedLanguage.equals("es") && context.getResources().getBoolean(R.bool.language_spanish)) {
            language_default = "es";
        } else if (detectedLanguage.equals("ca") && context.getResources().getBoolean(R.bool.language_catala)) {
            language_default = "es";
        } else if (detectedLanguage.equals("pt") && context.getResources().getBoolean(R.bool.language_portuguese)) {
            language_default = "es";
        } else if (detectedLanguage.equals("fr") && context.getResources().getBoolean(R.bool.language_french)) {
            language_default = "es";
        } else if (detectedLanguage.equals("it") && context.getResources().getBoolean(R.bool.language_italian)) {
            language_default = "es";
        } else if (detectedLanguage.equals("en") && context.getResources().getBoolean(R.bool.language_english)) {
            language_default = "en";
        } else {
            // Used when the device language is not in the list or its resource flag is false; for
            // example, "de" always ends up here.
            language_default = context.getResources().getString(R.string.language_default);
        }

        SharedPreferences pref = context
                .getSharedPreferences(context.getResources().getString(R.string.app_preferences), Context.MODE_PRIVATE);
        // A language stored under app_language in the app's private preferences wins over
        // everything above. For example, a device set to "fr" with language_french true resolves
        // to "es" unless a saved value exists.
        String _deviceLanguage = pref.getString(context.getResources().getString(R.string.app_language), language_default);

        return _deviceLanguage;
    }
}
