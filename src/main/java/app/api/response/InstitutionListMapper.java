/*
 * Parses institution data into Institution objects, either as a whole list through the constructor
 * or one block at a time through the static parse. ServicePublicListMapper also calls parse for
 * institution leaves. parse copies the reply keys into Institution setters whose names do not
 * match the keys, then turns the parametros array into InstitutionDetail entries stored through
 * setOffices.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.InstitutionDetail;

/**
 * "listaInstituciones"[]: each item is the institution block the payment requests send back
 * ("institucion"{serviceId, codigo, descripcion, clase, divisa, entidad, baseDatos, valorParcial,
 * interconexion, pagosMultiples}), plus tasasFijas S|N and parametros[] (the values to fill in).
 */
public class InstitutionListMapper {
    /**
     * Never null; it stays empty when the array is missing or its first item fails.
     */
    public ArrayList<Institution> institutions = new ArrayList<>();

    public InstitutionListMapper(JSONObject jsonObject) {
        try {
            JSONArray list = jsonObject.optJSONArray("listaInstituciones");
            for (int i = 0; list != null && i < list.length(); i++) {
                institutions.add(parse(list.getJSONObject(i)));
            }
        } catch (Exception e) {
            // The only catch is in the constructor, so a throw inside parse ends the list here and
            // keeps the institutions added before it.
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    /** One institution block (also the "institucion" of an institution leaf in the services tree). */
    public static Institution parse(JSONObject item) {
        Institution institution = new Institution();
        institution.setCode(item.optString("serviceId"));
        institution.setName(item.optString("codigo"));
        institution.setType(item.optString("clase"));
        institution.setAddress(item.optString("descripcion"));
        institution.setRegion(item.optString("divisa"));
        institution.setCurrency(item.optString("divisa"));
        institution.entity = item.optString("entidad");
        institution.setEmail(item.optString("baseDatos"));
        institution.setWebsite(item.optString("valorParcial"));
        // interconexion and prelacion default to N when absent, unlike the other keys, which
        // default to an empty string.
        institution.setDistrict(item.optString("interconexion", "N"));
        institution.setStreet(item.optString("prelacion", "N"));
        // optBoolean gives false when pagosMultiples is absent or is neither a boolean nor
        // true/false text.
        institution.setActive(item.optBoolean("pagosMultiples"));
        // Exact, case-sensitive match: only S makes the institution available, while s, N or an
        // absent key give false.
        institution.setAvailable("S".equals(item.optString("tasasFijas")));
        institution.setCity(item.optString("titular")); // the holder of a frequent's receipts, which its form shows
        ArrayList<InstitutionDetail> params = new ArrayList<>();
        JSONArray values = item.optJSONArray("parametros");
        for (int j = 0; values != null && j < values.length(); j++) {
            // A non-object entry yields null here, so the next optString throws, and the caller's
            // catch stops the parse.
            JSONObject value = values.optJSONObject(j);
            InstitutionDetail param = new InstitutionDetail();
            param.paramName = value.optString("nombreParametro");
            param.label = value.optString("descripcion");
            param.description = value.optString("descripcion");
            param.mask = value.optString("mascara");
            param.dataType = value.optString("tipoDato");
            param.fieldLength = value.optString("longitudCampo");
            param.fillChar = value.optString("caracterRelleno");
            param.alignment = value.optString("alineacion");
            param.value = value.optString("valor");
            params.add(param);
        }
        institution.setOffices(params);
        return institution;
    }

    public ArrayList<Institution> getInstitutions() {
        return institutions;
    }
}
