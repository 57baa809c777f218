/*
 * Copies four string fields from a JSON object into the caller-supplied ServicePublic. The reads
 * run in order in one try block, so a missing key skips the later ones and is only logged. The
 * field is assigned before the first read, so getPublicService still returns the passed object.
 */
package app.api.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.payments.ServicePublic;

public class PublicServiceParser {
    public ServicePublic publicService;

    public PublicServiceParser(JSONObject jsonObject, ServicePublic publicService) {
        try {
            this.publicService = publicService;
            this.publicService.setSignatureFlag(jsonObject.getString("poderFirma"));
            this.publicService.setNextUrl(jsonObject.getString("urlSiguiente"));
            this.publicService.setCurrentDate(jsonObject.getString("fechaActual"));
            this.publicService.setCurrentTime(jsonObject.getString("horaActual"));
        } catch (JSONException e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    public ServicePublic getPublicService() {
        return publicService;
    }
}
