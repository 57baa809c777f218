/*
 * Opens an SQLCipher database named NetcashDatabase at schema version 5, whose tables are created
 * from SQL statements handed in beforehand through setStatements. readStatementsFromRaw turns a
 * raw resource into such statements, and onCreate runs them in order. onUpgrade does not migrate;
 * it wipes user configuration and resets stored preferences. The credential accessors return
 * values from a native library loaded when the class initializes.
 */
package pe.jaldevo.netcash.store;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class NetcashDatabase extends SQLiteOpenHelper {

    static {
        // Static initializers run in text order, so this loads the library before the field below
        // calls credentialRef; without it that call fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    @Keep
    public static native String credentialRef();
    @Keep
    public static native String credentialPass();

    /**
     * Read once when the class loads and then cached, whereas getCredentialPass calls native code
     * on every use.
     */
    public static final String credentialRefValue = credentialRef();

    public static String getCredentialRef() {
        return credentialRefValue;
    }

    public static String getCredentialPass() {
        return credentialPass();
    }
    public static final List<String> pendingStatements = new ArrayList<>();
    /**
     * Must be called before the database is first opened, because onCreate runs only when the
     * database file does not exist yet and reads this shared list at that moment.
     */
    public static void setStatements(List<String> statements) {
        pendingStatements.clear();
        pendingStatements.addAll(statements);
    }

    public NetcashDatabase(Context context) {
        super(context, "NetcashDatabase", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for(int i=0; i < pendingStatements.size(); i++) {
            db.execSQL(pendingStatements.get(i));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "DELETE FROM UserConfiguration";
        db.execSQL(sql);

        // Resets only the row whose id is '101', clearing remembered login and error fields; LIKE
        // with no wildcards matches the exact text.
        String sql2 = "UPDATE NetcashPreferences SET remind = '0'," + " companyCode=''," + " userCode=''," + " lastUserConfig=''," + " ownTransferFromGlobalListError=''," + " externalTransferFromGlobalListError=''," + " interbankTransferFromGlobalListError=''," + " profileImage=''" + " WHERE id LIKE '101'";
        db.execSQL(sql2);
    }

    private static final int DATABASE_VERSION = 5;

    public static String[] readStatementsFromRaw(int resourceId, Context context) {
        InputStream is = null;
        BufferedReader reader = null;
        InputStreamReader inputreader = null;
        try {
            is = context.getResources().openRawResource(resourceId);
            inputreader = new InputStreamReader(is, "UTF-8");
            reader = new BufferedReader(inputreader);
            StringBuilder sb = new StringBuilder();
            String line;
            // Lines are joined with no separator, so a statement that spans lines needs whitespace
            // at a line's end or start wherever two words meet.
            while ((line = reader.readLine()) != null)
                sb.append(line);
            String s = sb.toString();
            // split drops trailing empty strings, so "A;B;" yields two statements, A and B; a
            // semicolon inside a quoted value would also split.
            String[] statements = s.split(";");
            return statements;
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
            // When the resource cannot be read, callers get null rather than an empty array.
            return null;
        } finally {
            try {
                if (is != null) is.close();
                if (reader != null) reader.close();
                if (inputreader != null) inputreader.close();
            } catch (IOException e) {
                Log.e("ERROR", e.getMessage(), e);
            }
        }
    }
}
