/*
 * Keeps a process-wide list of tokens in static fields and mirrors it to the app's private
 * SharedPreferences. init must run first, since it sets the context and list that every other
 * method uses, and it loads the saved tokens. Tokens are stored as a count under "tokens_size"
 * plus "token_name_i" and "token_pin_i" for each index i.
 */
package app.auth.tokens;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import pe.jaldevo.netcash.R;

public class TokenStore {

    public static Context context;

    /**
     * Null until init runs; addToken, loadTokens and saveTokens fail before then, while
     * getTokenCount returns 0.
     */
    public static List<TokenEntry> tokens;

    public static void init(Context context) {
        tokens = new ArrayList<>();
        TokenStore.context = context;
        TokenStore.loadTokens();
    }

    public static int getTokenCount() {
        return tokens == null ? 0 : tokens.size();
    }

    public static void addToken(TokenEntry tokenEntry) {
        tokens.add(tokenEntry);
        TokenStore.saveTokens();
    }

    public static void loadTokens() {
        SharedPreferences prefs = context.getSharedPreferences(
                context.getResources().getString(R.string.app_preferences), Context.MODE_PRIVATE);
        // Clearing first makes a reload replace the list rather than append duplicates.
        tokens.clear();
        int sizeTokens = prefs.getInt("tokens_size", 0);
        for (int i = 0; i < sizeTokens; i++) {
            TokenEntry tokenEntry = new TokenEntry();
            // A missing key yields null for that name or PIN.
            tokenEntry.setName(prefs.getString("token_name_" + i, null));
            tokenEntry.setPin(prefs.getString("token_pin_" + i, null));
            tokens.add(tokenEntry);
        }
    }

    public static boolean saveTokens() {
        SharedPreferences prefs = context.getSharedPreferences(
                context.getResources().getString(R.string.app_preferences), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Only indexes below this count are read back, so entries from a longer earlier save
        // remain in the file but are ignored.
        editor.putInt("tokens_size", tokens.size());

        for (int i = 0; i < tokens.size(); i++) {
            editor.putString("token_name_" + i, tokens.get(i).getName());
            editor.putString("token_pin_" + i, tokens.get(i).getPin());
        }

        // commit writes synchronously and reports whether the write succeeded.
        return editor.commit();
    }

    public static void createRandomToken() {
        SecureRandom rnd = new SecureRandom();
        TokenEntry tokenEntry = new TokenEntry();
        // nextInt(9) yields 0 to 8, so names run from "Token 0 (demo)" to "Token 8 (demo)" and can
        // repeat.
        tokenEntry.setName("Token " + rnd.nextInt(9) + " (demo)");
        // nextInt(99999) yields 0 to 99998 without padding, so a draw of 42 gives the PIN "42".
        tokenEntry.setPin(String.valueOf(rnd.nextInt(99999)));
        addToken(tokenEntry);
    }

}
