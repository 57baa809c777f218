/*
 * Keeps one shared NetcashDatabase for the process, hands out SQLCipher handles opened with a
 * fixed key, and builds SELECT and UPDATE SQL text. initialize loads SQL statements from the raw
 * resource into NetcashDatabase first, then creates the database object. openReadableDatabase and
 * openWritableDatabase call through the static field, so openDatabase must have run before them.
 */
package app.storage;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

import net.sqlcipher.database.SQLiteDatabase;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.store.NetcashDatabase;

public class DatabaseHelper {
    public static NetcashDatabase database;
    /**
     * Read once when the class is initialised and passed unchanged to every readable and writable
     * open.
     */
    public static final String databaseKey = NetcashDatabase.getCredentialPass();

    public static void initialize(Context context) {
        loadDatabaseScripts(context);
        openDatabase(context);
    }

    public static void loadDatabaseScripts(Context context){
        // When the resource yields null, setStatements is skipped and NetcashDatabase keeps
        // whatever statements it already had.
        String[] statements = NetcashDatabase.readStatementsFromRaw(R.raw.db, context);

        if (statements != null){
           NetcashDatabase.setStatements(Arrays.asList(statements));
        }
    }

    public static void openDatabase(Context context) {
        // Created lazily on the first call; later calls reuse the same instance whatever context
        // they pass.
        if(database == null){
            database = new NetcashDatabase(context);
        }
    }

    public static SQLiteDatabase openReadableDatabase(){
        Log.i("sqlite", "openReadeable.ini"+System.currentTimeMillis());

        return database.getReadableDatabase(databaseKey);
    }

    public static SQLiteDatabase openWritableDatabase(){
        Log.i("sqlite", "openWritable.ini"+System.currentTimeMillis());

        return database.getWritableDatabase(databaseKey);
    }

    public static String buildSelectQuery(String table, String fields, String where){
        // The WHERE keyword is always added, so the caller must pass a condition; e.g. ("T",
        // "a,b", "id = 1") gives "SELECT a,b from T WHERE id = 1".
        return "SELECT "+fields+" from "+table+" WHERE "+where;
    }

    public static String buildUpdateQuery(String table, String[] newValues, String[] fieldValues, String where){
        String cuerygenerado = "";
        // Column names and values are paired by index; when the array lengths differ, an empty
        // string is returned.
        if(newValues.length == fieldValues.length) {
            StringBuilder query = new StringBuilder("UPDATE " + table + " SET ");

            // Example: columns {"a","b"} with values {"x","it's"} on table T give "UPDATE T SET a
            // = 'x', b = 'it''s'".
            for (int field = 0; field < newValues.length; field++) {
                if (field > 0) {
                    query.append(", ");
                }
                query.append(newValues[field]);
                query.append(" = '");
                // Single quotes are doubled so the value stays inside the SQL literal
                String value = fieldValues[field];
                // A null value is appended by StringBuilder as the text null, so the column
                // receives the string 'null'.
                query.append(value != null ? value.replace("'", "''") : value);
                query.append("'");
            }

            // With an empty condition no WHERE clause is added, so the update applies to every row
            // of the table.
            if (!where.isEmpty() ) {
                query.append(" WHERE ");
                query.append(where);
            }
            cuerygenerado =query.toString();
        }
        return cuerygenerado;
    }
}
