package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.payments.Institution;

/**
 * "listaInstituciones"[]{codigo, nombre, tipo, descripcion}.
 */
public class InstitutionListMapper {
    public ArrayList<Institution> institutions = new ArrayList<>();

    public InstitutionListMapper(JSONObject jsonObject) {
        try {
            JSONArray list = jsonObject.optJSONArray("listaInstituciones");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                Institution institution = new Institution();
                institution.setCode(item.optString("codigo"));
                institution.setName(item.optString("nombre"));
                institution.setType(item.optString("tipo"));
                institution.setDescription(item.optString("descripcion"));
                institutions.add(institution);
            }
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    public ArrayList<Institution> getInstitutions() {
        return institutions;
    }
}
