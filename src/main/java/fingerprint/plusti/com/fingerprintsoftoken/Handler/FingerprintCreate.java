/*
 * Builds a JSON device-fingerprint document for one application key. generateFingerpintKey first
 * refreshes and reverse-geocodes the location. It then fills four models from the collaborator
 * objects: device (OS, resolution, timestamp, device id, IMEI, key), geolocation (address fields
 * and coordinates), summary (brand, model, app, kernel, language, GPS and fingerprint-reader
 * status) and fpd (a SHA-256 hash of device traits). It hands the models to a FingerprintPayload
 * and serializes that with Gson. Models and collaborators are instance fields, so repeated calls
 * on one instance reuse the same objects and their cached values.
 */
package fingerprint.plusti.com.fingerprintsoftoken.Handler;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fingerprint.plusti.com.fingerprintsoftoken.info.AppInfo;
import fingerprint.plusti.com.fingerprintsoftoken.info.DeviceIdGenerator;
import fingerprint.plusti.com.fingerprintsoftoken.info.DeviceInfo;
import fingerprint.plusti.com.fingerprintsoftoken.info.FingerprintHash;
import fingerprint.plusti.com.fingerprintsoftoken.info.LocationInfo;
import fingerprint.plusti.com.fingerprintsoftoken.info.SharedIdStorage;
import fingerprint.plusti.com.fingerprintsoftoken.model.DeviceModel;
import fingerprint.plusti.com.fingerprintsoftoken.model.FpdModel;
import fingerprint.plusti.com.fingerprintsoftoken.model.GeolocationModel;
import fingerprint.plusti.com.fingerprintsoftoken.model.FingerprintPayload;
import fingerprint.plusti.com.fingerprintsoftoken.model.SummaryModel;

public class FingerprintCreate {


    /**
     * Output models, created once per instance; each call to generateFingerpintKey sets values on
     * these same objects and passes them to the same result payload.
     */
    public DeviceModel device = new DeviceModel();
    public FpdModel fpd = new FpdModel();
    public GeolocationModel geolocation = new GeolocationModel();
    public FingerprintPayload result = new FingerprintPayload();
    public SummaryModel summary = new SummaryModel();

    /**
     * Data sources: LocationInfo keeps the coordinates from updateLocation so that resolveAddress
     * and the getters can read them later, and DeviceIdGenerator keeps the last id it read.
     */
    public AppInfo applicationInfo = new AppInfo();
    public DeviceInfo deviceService = new DeviceInfo();
    public LocationInfo location = new LocationInfo();
    public DeviceIdGenerator deviceIdPassive = new DeviceIdGenerator();
    public SharedIdStorage idShared = new SharedIdStorage();
    public FingerprintHash hashCreation = new FingerprintHash();


/*
* applicationKey      -> key stored in the device model.
* debug               -> If enabled, several logs will appear in the console.
* applicationContext  -> Context used to access SharedPreferences, permissions and device services.
* persistId           -> If enabled, the generated device id is saved to the shared preferences.
* useSharedId         -> If enabled, the id shared by the application idApp is used when one exists.
* idApp               -> Package of the application whose shared preferences are read.
*
* */
    public String generateFingerpintKey(String applicationKey, boolean debug, Context applicationContext,
                                        boolean persistId,boolean useSharedId,String idApp){

        // Order matters: resolveAddress geocodes the latitudeValue/longitudeValue fields that
        // updateLocation sets, and on a fresh instance with no permission or fix those are still
        // 0.0, so the point 0,0 is geocoded.
        location.updateLocation(applicationContext);
        location.resolveAddress(applicationContext);

        if (debug) {
            Log.i("Fingerprint", "Inicializar GPS");
        }

        // The plain id is left empty; the generated or shared identifier goes into deviceId
        // instead.
        device.setId("");
        device.setOsVersion(deviceService.getOsVersion());
        device.setResolution(deviceService.getResolution(applicationContext));
        device.setTimestamp(deviceService.getTimestamp());

        //Get shared Id

        device.setDeviceId( (useSharedId && !(idShared.readId(applicationContext,idApp).equals("No Value"))) ? idShared.readId(applicationContext,idApp) : deviceIdPassive.getDeviceId(applicationContext));

        //Save shared Id

        if(persistId){
            // Stores the locally generated id, not the possibly shared one chosen above, in this
            // app's preferences, where readId for this package can find it; getDeviceId creates
            // and stores an id on its first call.
            idShared.saveId(deviceIdPassive.getDeviceId(applicationContext),applicationContext);
        }



        // Empty when READ_PHONE_STATE is not granted, and null if the lookup throws.
        device.setImei(deviceService.getImei(applicationContext));

        device.setKey(applicationKey);

        if (debug) {

            Log.i("Fingerprint", "Obtener sistema operativo");
            Log.i("Fingerprint", "Obtener resolucion pantalla");
            Log.i("Fingerprint", "Timestamp");
            Log.i("Fingerprint", "DeviceId");
            Log.i("Fingerprint", "IMEI");

        }


        // These read fields cached by updateLocation and resolveAddress; any of them never
        // assigned stays null, and continent is always sent empty.
        geolocation.setPostalCode(location.getPostalCode());
        geolocation.setContinent("");
        geolocation.setCountry(location.getCountry());
        geolocation.setRegion(location.getRegion());
        geolocation.setCity(location.getCity());
        geolocation.setTimezone(location.getTimezone());
        // Unlike the other location values, the ISP is queried live from TelephonyManager.
        geolocation.setIsp(location.getIsp(applicationContext));
        geolocation.setLatitude(location.getLatitude2());
        geolocation.setLongitude(location.getLongitude2());

        if (debug) {

            Log.i("Fingerprint", "Postal Code");
            Log.i("Fingerprint", "Continente");
            Log.i("Fingerprint", "Pais");
            Log.i("Fingerprint", "Region");
            Log.i("Fingerprint", "Ciudad");
            Log.i("Fingerprint", "Timezone");
            Log.i("Fingerprint", "ISP");
            Log.i("Fingerprint", "Latitud");
            Log.i("Fingerprint", "Longitud");

        }

        // Brand, model, platform and OS version are read again here even though the device model
        // already holds some of them; each getter re-reads the system value.
        summary.setBrand(deviceService.getBrand());
        summary.setModel(deviceService.getModel());
        summary.setPlatform(deviceService.getPlatform());
        summary.setOsVersion(deviceService.getOsVersion());
        summary.setAppName(applicationInfo.getAppName(applicationContext));
        summary.setAppVersion(applicationInfo.getAppVersion(applicationContext));
        summary.setKernelVersion(deviceService.getKernelVersion());
        summary.setLanguage(deviceService.getLanguage());
        summary.setGpsEnabled(location.getGpsEnabled(applicationContext));
        summary.setFingerprintSupport(deviceService.getFingerprintSupport(applicationContext));

        if (debug) {

            Log.i("Fingerprint", "Obtener marca");
            Log.i("Fingerprint", "Obtener modelo");
            Log.i("Fingerprint", "Obtener version del dispositivo");
            Log.i("Fingerprint", "Obtener el nombre de la aplicacion");
            Log.i("Fingerprint", "Obtener la version de la aplicacion");
            Log.i("Fingerprint", "Obtener la version del kernel");
            Log.i("Fingerprint", "Obtener el lenguaje");
            Log.i("Fingerprint", "Verificar si el dispositivo tiene para geolocalizacion");
            Log.i("Fingerprint", "Verificar que el dispositivo tenga lector de huella dactilar");

        }


        // The hash calls the collaborators again instead of using the model values above, so IMEI,
        // resolution, ISP and the other inputs are read a second time.
        fpd.setHash(hashCreation.computeHash(applicationContext, deviceService, location, applicationInfo));

        if (debug) {


            Log.i("Fingerprint", "Armar el hash del dispositivo");

        }

        // All four models must be set before serialization; the JSON reflects their state at this
        // point.
        result.addDevice(device);
        result.addFpd(fpd);
        result.addGeolocation(geolocation);
        result.addSummary(summary);



        if (debug) {


            Log.i("Fingerprint", "Armar el JSON con el modelo Device");
            Log.i("Fingerprint", "Armar el JSON con el modelo FPD");
            Log.i("Fingerprint", "Armar el JSON con el modelo Geolocation");
            Log.i("Fingerprint", "Armar el JSON con el modelo Summary");

        }

        return getJsonString(result);
    }

    public String getJsonString(FingerprintPayload fingerprintResult) {

        final GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        final Gson gson = builder.create();

        String jsonString = gson.toJson(fingerprintResult);
        return jsonString;

    }
}
