/*
 * Reads a picked image at reduced size and keeps a bitmap as the profile picture in
 * PreferencesStore, stored as one-line Base64 JPEG text. saveProfileImage encodes the picture, and
 * loadProfileImage decodes the same text with the same Base64 flag.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.storage.PreferencesStore;

/**
 * The profile picture, kept in the preferences as a Base64 JPEG.
 */
public class ImageUtils {

    private static final int MAX_SIZE = 512;

    /**
     * @return null if the image can't be read
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and uses up the stream, so the stream is
            // opened again for the real decode.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles the sample while both sides would still be at least MAX_SIZE. A 3000x2000
            // image stops at 2, because 2000/4 is 500, and decodes to 1500x1000.
            while (options.outWidth / (sample * 2) >= MAX_SIZE && options.outHeight / (sample * 2) >= MAX_SIZE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | RuntimeException e) {
            // Any failure while opening, reading or decoding, including a null stream, ends in
            // null rather than an exception.
            Log.e("ERROR", String.valueOf(e.getMessage()), e);
            return null;
        }
    }

    public static void saveProfileImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90. NO_WRAP keeps the Base64 text on one line, and loadProfileImage
        // decodes it with the same flag.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        PreferencesStore.setProfileImage(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
    }

    /**
     * With no image kept, the view stays as it is.
     */
    public static void loadProfileImage(ImageView view) {
        String stored = PreferencesStore.getProfileImage();
        if (TextUtils.isEmpty(stored)) {
            return;
        }
        byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Text that does not decode to an image leaves the view unchanged.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
