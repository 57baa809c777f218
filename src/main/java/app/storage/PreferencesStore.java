/*
 * Stores preferences as columns of the single row with id '101' in table NetcashPreferences of the
 * encrypted database. Each key is a column name and every value is written as text, with ints as
 * decimal strings and booleans as "1" or "0". Reads and writes reuse the static read and write
 * handles and reopen them through DatabaseHelper when they are null or closed. companyCode and
 * userCode are AES-encrypted by saveValues and decrypted by loadSession. The profile image string
 * is also cached in NetcashApp's user key.
 */
package app.storage;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import java.security.GeneralSecurityException;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

import app.userconfig.UserConfiguration;
import app.util.AesCipher;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.store.NetcashDatabase;

public class PreferencesStore {
    private static final String PROFILE_IMAGE_KEY = "profileImage";
    private static final String EXTERNAL_TRANSFER_GLOBAL_LIST_ERROR_KEY = "externalTransferFromGlobalListError";
    private static final String INTERBANK_TRANSFER_GLOBAL_LIST_ERROR_KEY = "interbankTransferFromGlobalListError";
    private static final String OWN_TRANSFER_GLOBAL_LIST_ERROR_KEY= "ownTransferFromGlobalListError";
    /**
     * Shared by every method here; getString and loadSession close the read handle after finding a
     * row, and closeDatabases closes both handles.
     */
    public static SQLiteDatabase readDatabase;
    public static SQLiteDatabase writeDatabase;

    public static boolean hasTransferErrors() {
        // Returns true only when all three flags are stored as "1"; any single false flag gives
        // false.
        return getBoolean(OWN_TRANSFER_GLOBAL_LIST_ERROR_KEY, false) &&
                getBoolean(EXTERNAL_TRANSFER_GLOBAL_LIST_ERROR_KEY, false) &&
                getBoolean(INTERBANK_TRANSFER_GLOBAL_LIST_ERROR_KEY, false);
    }

    public static void clearTransferErrors() {
        setOwnTransferError(false);
        setExternalTransferError(false);
        setInterbankTransferError(false);
    }

    public static void closeDatabases(){
        if(readDatabase!=null)
            readDatabase.close();
        if(writeDatabase!=null)
            writeDatabase.close();
    }

    public static void clearProfileImage() {
        // setString turns null into "", and the cached copy is cleared so the next getProfileImage
        // reads the column again.
        setString(PROFILE_IMAGE_KEY, null);
        ((NetcashApp)NetcashApp.appContext).setUserKey(null);
    }

    public static String getProfileImage() {
        // A null cache falls through to the database read; the result, including a "" default, is
        // then cached, so later calls do not query again.
        String cached = ((NetcashApp)NetcashApp.appContext).getUserKey();

        if (cached == null) {
            cached = getString(PROFILE_IMAGE_KEY, "");
            ((NetcashApp) NetcashApp.appContext).setUserKey(cached);
        }

        return cached;
    }

    public static String getStoredUserId(){
        return ((NetcashApp) NetcashApp.appContext).getPushUserId();
    }

    /**
     * Returns null when there is no row, when requireGCM is set and the notification key is empty,
     * or when the label or alias is empty. Otherwise it returns a config with the label and alias
     * decrypted.
     */
    public static UserConfiguration loadSession(boolean requireGCM) {
        DatabaseHelper.openDatabase(NetcashApp.appContext);
        String query = DatabaseHelper.buildSelectQuery("NetcashPreferences",
                "remind,companyCode,userCode","id LIKE '101'");

        Cursor cu = null;
        // Earlier reads close the shared handle after a hit, so it is reopened whenever it is
        // missing or closed.
        if(readDatabase==null || readDatabase.isOpen()== false){
            readDatabase= DatabaseHelper.openReadableDatabase();
        }
        if(readDatabase!=null) {
            cu = readDatabase.rawQuery(query, null);
            UserConfiguration config = null;

            if (cu.moveToFirst()) {
                config =
                        new UserConfiguration(cu.getString(0), cu.getString(1),cu.getString(2));
                cu.close();
                readDatabase.close();

                if (requireGCM && TextUtils.isEmpty(config.getNotificationKey())) {
                    config = null;
                } else if (TextUtils.isEmpty(config.getLabel())) {
                    config = null;
                } else if (TextUtils.isEmpty(config.getAlias())) {
                    config = null;
                } else {
                    try {
                        config.setLabel(AesCipher.decrypt(NetcashDatabase.getCredentialRef(),
                                config.getLabel()));
                        config.setAlias(AesCipher.decrypt(NetcashDatabase.getCredentialRef(),
                                config.getAlias()));
                    }catch (GeneralSecurityException ex){
                        Log.e("ERROR", ex.getMessage(), ex);
                    }
                }
            } else {
                cu.close();
            }

            return config;
        }else{
            return null;
        }

    }

    public static int getInt(String key, int defaultValue) {
        // The default is passed down as text; e.g. getInt(k, 5) on a NULL column reads "5" and
        // returns 5. A stored "" returns the default, and non-numeric text makes parseInt throw
        // NumberFormatException.
        String dbValue = getString(key, String.valueOf(defaultValue));

        if (dbValue != null && dbValue.length() != 0) {
            return  Integer.parseInt(dbValue);
        } else {
            return defaultValue;
        }
    }

    public static String getString(String key, String defaultValue) {
        DatabaseHelper.openDatabase(NetcashApp.appContext);
        String query = DatabaseHelper.buildSelectQuery("NetcashPreferences", key,"id LIKE '101'");
        Cursor cu = null;
        String dbValue = null;
        if(readDatabase==null || readDatabase.isOpen()== false){
            readDatabase= DatabaseHelper.openReadableDatabase();
        }
        if (readDatabase != null) {
            cu = readDatabase.rawQuery(query, null);
            // Both a missing row and a NULL column yield defaultValue; only the found-row path
            // closes the read handle.
            if (cu.moveToFirst()) {
                dbValue = cu.getString(0);
                cu.close();
                readDatabase.close();
                if(dbValue !=null){
                    return dbValue;
                }
            }
            cu.close();

            return defaultValue;

        } else {

            return defaultValue;
        }

    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // Only a stored value of exactly 1 counts as true; e.g. "2" or "0" read as false.
        return getInt(key, defaultValue ? 1 : 0) == 1;
    }

    public static void setExternalTransferError(boolean error) {
        setBoolean(EXTERNAL_TRANSFER_GLOBAL_LIST_ERROR_KEY, error);
    }

    public static void setInterbankTransferError(boolean error) {
        setBoolean(INTERBANK_TRANSFER_GLOBAL_LIST_ERROR_KEY, error);
    }

    public static void setOwnTransferError(boolean error) {
        setBoolean(OWN_TRANSFER_GLOBAL_LIST_ERROR_KEY, error);
    }

    public static void setProfileImage(String base) {
        setString(PROFILE_IMAGE_KEY, base);

        ((NetcashApp)NetcashApp.appContext).setUserKey(base);
    }

    public static void saveValues(String[] keys,String[] values) {
        DatabaseHelper.openDatabase(NetcashApp.appContext);
        // The caller's values array is changed in place: companyCode and userCode, matched
        // case-insensitively, are replaced by ciphertext. If encryption fails, that value is saved
        // as plain text.
        for (int i = 0; i < keys.length; i++) {
            if ("companyCode".equalsIgnoreCase(keys[i])
                    || "userCode".equalsIgnoreCase(keys[i])) {
                try {
                    values[i] = AesCipher.encrypt(NetcashDatabase.getCredentialRef(), values[i]);
                }catch (GeneralSecurityException ex){
                    Log.e("ERROR", ex.getMessage(), ex);
                }
            }
        }

        // All keys go into one UPDATE of the id '101' row, so they are written together.
        String query = DatabaseHelper.buildUpdateQuery("NetcashPreferences", keys,
                values, "id LIKE '101'");

        if(writeDatabase==null || writeDatabase.isOpen()== false){
            writeDatabase= DatabaseHelper.openWritableDatabase();
        }
        if(writeDatabase!=null) {
            SQLiteStatement stmt = writeDatabase.compileStatement(query);
            // An execution error is logged and swallowed, and the finally block closes the
            // statement in every case.
            try {
                stmt.execute();
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
            } finally {
                stmt.close();
            }
        }
    }

    public static void setSessionKey(String sessionKey) {
        ((NetcashApp) NetcashApp.appContext).setSessionToken(sessionKey);
    }

    public static void setInt(String key, int value) {
        setString(key, String.valueOf(value));
    }

    public static void setString(String key, String value) {
        // A null value is stored as an empty string instead of the text 'null'.
        if (value == null) {
            value = "";
        }
        DatabaseHelper.openDatabase(NetcashApp.appContext);
        String query = DatabaseHelper.buildUpdateQuery("NetcashPreferences", new String[]{key},
                new String[]{value}, "id LIKE '101'");
        if(writeDatabase==null || writeDatabase.isOpen()== false) {
            writeDatabase = DatabaseHelper.openWritableDatabase();
            Log.i("sqlite", "openWritable.fin" + System.currentTimeMillis());
        }
        if(writeDatabase!=null) {
            final SQLiteStatement stmt = writeDatabase.compileStatement(query);
            try {
                stmt.execute();
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
            } finally {
                stmt.close();
            }
        }
    }

    public static void setBoolean(String key, boolean value) {
        // Stored as "1" or "0", the form that getBoolean reads back.
        setInt(key, value ? 1 : 0);
    }

    public static void setRemind(boolean remind) {
        setBoolean("remind", remind);
    }

}
