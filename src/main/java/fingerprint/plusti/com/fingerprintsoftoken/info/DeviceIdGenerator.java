/*
 * Supplies a persistent random device id. On first use it generates a UUID-based id, saves it
 * through DeviceIdStore and returns the value read back; later calls return the stored value.
 */
package fingerprint.plusti.com.fingerprintsoftoken.info;

import android.content.Context;

import java.util.UUID;

import fingerprint.plusti.com.fingerprintsoftoken.storage.DeviceIdStore;

public class DeviceIdGenerator {

    public DeviceIdStore store = new DeviceIdStore();
    public String fileContent = "";
    public String currentId = "";

    public String generateId(){
        String deviceId ="";
        // The 36-character UUID loses its four hyphens, leaving 32 hex digits, which are then
        // uppercased.
        deviceId = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        return deviceId;
    }



    public String getDeviceId(Context ctx){
        try{

            String fileId;

            fileContent = store.read(ctx);

            // a stored "null" means no id has been saved yet
            if(fileContent.equals("null") ){
                store.save(generateId(),ctx);
                // Reading back after saving makes the returned id exactly what the store holds.
                fileId = store.read(ctx);

            }else{

                fileId = store.read(ctx);

            }

            currentId = fileId;

        }catch (Exception e) {
            // On any failure currentId keeps its previous value, which is "" on the first call.
            e.printStackTrace();
        }

        return currentId;

    }



}
