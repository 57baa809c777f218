/*
 * Wraps a one-time-password token SDK in static state that every caller shares. init stores the
 * context, picks a config XML by DebugFlags.logLevel, reads the time increment, builds the SDK and
 * loads the token list. The other operations (OTP generation, register, rename, delete) pass a
 * token's serial to the SDK. Successful changes reload the cached list through refreshTokens.
 * Failures log the return code and store it in lastErrorCode, and most of them also post a launch
 * of ErrorActivity. init must run before anything else, because sdk and context stay null until it
 * does.
 */
package app.melvavo.vintoken;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.zenbetra.vinaccess.vintoken.sdk.VinTokenSDK;
import com.zenbetra.vinaccess.vintoken.sdk.VinTokenSDKFactory;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;
import com.zenbetra.vinaccess.vintoken.sdk.properties.AndroidVTProperties;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTArray;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTOtp;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTRC;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTToken;
import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import app.core.DebugFlags;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.activity.melledex.ErrorActivity;

public class VinTokenManager {
    /**
     * Decimal text of the most recent failing SDK return code. It is written before
     * showErrorActivity is called so the posted intent can carry it, and it is never cleared on
     * success.
     */
    public static String lastErrorCode;
    public static VinTokenSDK sdk;
    public static VTArray tokenList;
    /**
     * Rebuilt as a new list on each successful refresh, so a reference obtained earlier from
     * getTokens does not see later changes.
     */
    public static List<TokenPub> tokens;
    public static TokenPub selectedToken;
    /**
     * Replaced with a new Handler on every showErrorActivity call.
     */
    public static Handler handler;

    /**
     * Used only when the loaded config has no TimeIncrement key, because init overwrites it
     * otherwise.
     */
    public static long timeIncrement = 30;

    public static Context context;

    /**
     * Returns the OTP on success. On failure it returns null after logging, storing the code and
     * scheduling the error screen, so callers only need to check for null.
     */
    public static String generateOtp(TokenPub token, String pin) {
        VTOtp response = sdk.genOtp(token.serial, pin, null);

        if (response.isOk()) {
            return response.getOtp();
        } else {
            int rc = response.getRc();

            Log.e("VinToken", rc + " " + response.getRcDesc());

            lastErrorCode = rc + "";

            showErrorActivity();
        }

        return null;
    }

    /**
     * Same as generateOtp but shows no error screen, leaving the reporting to the caller;
     * lastErrorCode is still set.
     */
    public static String generateOtpNoRetry(TokenPub token, String pin) {
        VTOtp response = sdk.genOtp(token.serial, pin, null);

        if (response.isOk()) {
            return response.getOtp();
        } else {
            int rc = response.getRc();

            Log.e("VinToken", rc + " " + response.getRcDesc());

            lastErrorCode = rc + "";
        }

        return null;
    }

    /**
     * Asks the SDK for the following OTP rather than the current one; the failure handling matches
     * generateOtp.
     */
    public static String generateNextOtp(TokenPub token, String pin) {
        VTOtp response = sdk.genNextOtp(token.serial, pin, null, null);

        if (response.isOk()) {
            return response.getOtp();
        } else {
            int rc = response.getRc();

            Log.e("VinToken", rc + " " + response.getRcDesc());

            lastErrorCode = rc + "";

            showErrorActivity();
        }

        return null;
    }

    public static Context getContext() {
        return context;
    }

    public static String getLastError() {
        return lastErrorCode;
    }

    /**
     * On success the list is reloaded before returning, so getTokens and hasToken already include
     * the new token. A failure returns null without the error screen.
     */
    public static TokenPub registerToken(String code, String alias) {
        VTToken token = sdk.registerToken(code, alias);
        if (token.isOk()) {
            refreshTokens();
            return token;
        } else {
            int rc = token.getRc();

            Log.e("VinToken", rc + " " + token.getRcDesc());

            lastErrorCode = rc + "";
        }
        return null;
    }

    public static String getLastErrorCode() {
        return lastErrorCode;
    }

    public static TokenPub getSelectedToken() {
        return selectedToken;
    }

    public static long getTimeIncrement() {
        return timeIncrement;
    }

    /**
     * Returns 0 both for an empty list and for a null one (before init), and logs only the null
     * case.
     */
    public static int getTokenCount() {
        if (tokens != null) {
            return tokens.size();
        } else {
            Log.e("VinToken", "list is null");
        }

        return 0;
    }

    public static List<TokenPub> getTokens() {
        return tokens;
    }

    public static void init(Context _context) {
        context = _context;

        try {
            AndroidVTProperties properties = null;
            // logLevel 0 selects the dev config, 1 the QA config, and any other value production.
            if (DebugFlags.logLevel.equals(0)) {
                properties = new AndroidVTProperties(R.xml.init_dev, VinTokenManager.context);
            } else if (DebugFlags.logLevel.equals(1)) {
                properties = new AndroidVTProperties(R.xml.init_qa, VinTokenManager.context);
            } else {
                properties = new AndroidVTProperties(R.xml.init_production, VinTokenManager.context);
            }

            Properties prop = properties.toProperties();
            // A value such as "30" becomes 30. A non-numeric value throws NumberFormatException,
            // which the InitializationException catch below does not handle, so it leaves init.
            if (prop.containsKey("com.zenbetra.vinaccess.vintoken.cfg.oath.totp.TimeIncrement")) {
                timeIncrement = Long.parseLong(prop.getProperty("com.zenbetra.vinaccess.vintoken.cfg.oath.totp.TimeIncrement"));
            }

            sdk = VinTokenSDKFactory
                    .getInstance(properties, context);

            // A refresh error other than the no-tokens code leaves tokens unchanged, which is
            // still null on a first run; the fallback below guarantees a non-null list after init.
            refreshTokens();
            if (tokens == null) {
                tokens = new ArrayList<>();
            }

        } catch (InitializationException ex) {
            // sdk stays unassigned on this path, and only the empty list is set up.
            tokens = new ArrayList<>();
            Log.e("ERROR", ex.getMessage(), ex);
        }
    }

    /**
     * Matches serials case-insensitively, so "ab12" finds "AB12". It needs tokens to be non-null,
     * which init ensures.
     */
    public static boolean hasToken(String accountNumber) {
        for (TokenPub tokenPub : tokens) {
            if (tokenPub.serial.equalsIgnoreCase(accountNumber)) {
                return true;
            }
        }
        return false;
    }

    /**
     * On success the cache becomes a fresh copy of the SDK list. Any other failure keeps the
     * previous list and shows the error screen.
     */
    public static void refreshTokens() {
        tokenList = sdk.listTokens(null);
        if (tokenList.isOk()) {
            tokens = new ArrayList<>();
            for (int index = 0; index < tokenList.size(); index++) {
                tokens.add(tokenList.get(index));
            }
        } else {
            int rc = tokenList.getRc();
            String rcDesc = tokenList.getRcDesc();

            // 2003: no tokens registered yet
            if (rc == 2003) {
                tokens = new ArrayList<TokenPub>();
            } else {

                Log.e("VinToken", rc + " " + rcDesc);

                lastErrorCode = rc + "";

                showErrorActivity();
            }
        }
    }

    /**
     * A successful rename triggers a refresh so the cached TokenPub objects carry the new
     * description.
     */
    public static void setTokenDescription(TokenPub token, String alias) {
        VTToken response = sdk.setTokenDesc(token.serial, alias);

        if (response.isOk()) {
            refreshTokens();
        } else {
            int rc = response.getRc();

            Log.e("VinToken", rc + " " + response.getRcDesc());

            lastErrorCode = rc + "";

            showErrorActivity();
        }
    }

    /**
     * A successful deletion triggers a refresh so the removed token no longer appears in tokens or
     * hasToken.
     */
    public static void deleteToken(TokenPub tokenPub) {
        VTRC respose = sdk.deleteToken(tokenPub.serial);

        if (respose.isOk()) {
            refreshTokens();
        } else {
            int rc = respose.getRc();

            Log.e("VinToken", rc + " " + respose.getRcDesc());

            lastErrorCode = rc + "";

            showErrorActivity();
        }
    }

    public static void setSelectedToken(TokenPub selectedToken) {
        VinTokenManager.selectedToken = selectedToken;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one. The runnable reads lastErrorCode when it runs, not when it is posted.
     * FLAG_ACTIVITY_NEW_TASK lets the stored context start an activity even when it is not an
     * Activity.
     */
    public static void showErrorActivity() {
        handler = new Handler();

        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent errorActivity = new Intent(VinTokenManager.getContext(), ErrorActivity.class);
                errorActivity.putExtra("error", VinTokenManager.getLastError());
                errorActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VinTokenManager.getContext().startActivity(errorActivity);
            }
        });
    }
}
