/*
 * Fills a caller-supplied Institution from a JSON object and returns the same instance. The five
 * scalar fields are read through FormatUtils.getStringSafe outside any try block. Only the detalle
 * object is read inside the try, so if it is missing, the error is logged, the details stay unset,
 * and the scalar fields are still filled.
 */
package app.api.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.FormatUtils;
import pe.jaldevo.netcash.domain.payments.Institution;

public class InstitutionParser {
    public Institution institution;

    public InstitutionParser(JSONObject jsonObject, Institution institution) {
        this.institution = institution;

        this.institution.setSignatureFlag(FormatUtils.getStringSafe("poderFirma", jsonObject));
        this.institution.setNextUrl(FormatUtils.getStringSafe("urlSiguiente", jsonObject));
        this.institution.setCurrentDate(FormatUtils.getStringSafe("fechaActual", jsonObject));
        this.institution.setCurrentTime(FormatUtils.getStringSafe("horaActual", jsonObject));
        this.institution.setRequestId(FormatUtils.getStringSafe("importeFinalCargo", jsonObject));

        try {
            // detalle must be a JSON object; FormatUtils.jsonToDetails converts it into the
            // details list.
            JSONObject detailsJSON = jsonObject.getJSONObject("detalle");
            this.institution.setDetails(FormatUtils.jsonToDetails(detailsJSON));
        } catch (JSONException e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    public Institution getInstitution() {
        return institution;
    }
}
