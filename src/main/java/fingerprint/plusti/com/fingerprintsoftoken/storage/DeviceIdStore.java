package fingerprint.plusti.com.fingerprintsoftoken.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the generated device id in a file of the app's private storage.
 */
public class DeviceIdStore {

    public static final String FILE_NAME = "fingerprint_device_id";

    /**
     * The stored id, or the text "null" when none has been saved.
     */
    public String read(Context context) throws IOException {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return "null";
        }
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
        }
        return new String(data, "UTF-8");
    }

    public void save(String id, Context context) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE_NAME))) {
            out.write(id.getBytes("UTF-8"));
        }
    }
}
