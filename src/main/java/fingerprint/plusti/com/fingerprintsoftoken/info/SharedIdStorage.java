/*
 * Stores a device id in a named SharedPreferences file under key "a1" and reads it back. saveId
 * writes to the calling app's own file. readId opens another installed package's context and reads
 * the same file and key. It returns "No Value" when the key is missing and "null" when the package
 * is not found.
 */
package fingerprint.plusti.com.fingerprintsoftoken.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

@SuppressWarnings("deprecation")
public class SharedIdStorage {

    public String readId(Context context, String appId){


        try {

            // Flag 0 asks for a plain package context; an unknown package throws
            // NameNotFoundException, which is caught below.
            Context ctx = context.createPackageContext(appId, 0);
            SharedPreferences settings = ctx.getSharedPreferences("E9D9BACF6EC",0);

            String idValue = settings.getString("a1", "No Value");

            return idValue;


        } catch (PackageManager.NameNotFoundException e) {


        }

        return "null";

    }



    @SuppressLint("WrongConstant")
    public void saveId(String idToSave, Context context){

        SharedPreferences.Editor editor;
        // From Android N on, MODE_WORLD_READABLE throws SecurityException, so those versions use
        // MODE_PRIVATE; the lint suppression covers this constant.
        SharedPreferences settings = context.getSharedPreferences("E9D9BACF6EC", ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? Context.MODE_PRIVATE : Context.MODE_WORLD_READABLE));
        editor = settings.edit();
        editor.putString("a1", idToSave);
        // commit writes synchronously; its success flag is not checked.
        editor.commit();



    }


}
