/*
 * Reads the fixed-rate array of a reply into FixedRate objects, copying each item's eight keys as
 * text, with empty strings for absent ones; importeEditable and indicadorImporteCero stay unparsed
 * strings.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.payments.FixedRate;

/**
 * "listaTasas"[]{codigo, concepto, tributo, tasa, importe, moneda, importeEditable, indicadorImporteCero}.
 */
public class FixedRateListMapper {
    /**
     * Never null; stays empty when the array is missing.
     */
    public ArrayList<FixedRate> fixedRates = new ArrayList<>();

    public FixedRateListMapper(JSONObject jsonObject) {
        try {
            JSONArray list = jsonObject.optJSONArray("listaTasas");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                FixedRate rate = new FixedRate();
                rate.code = item.optString("codigo");
                rate.concept = item.optString("concepto");
                rate.tribute = item.optString("tributo");
                rate.rate = item.optString("tasa");
                rate.amount = item.optString("importe");
                rate.currency = item.optString("moneda");
                rate.amountEditable = item.optString("importeEditable");
                rate.zeroAmountIndicator = item.optString("indicadorImporteCero");
                fixedRates.add(rate);
            }
        } catch (Exception e) {
            // An item that is not an object makes getJSONObject throw, and only the rates before
            // it are kept.
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    public ArrayList<FixedRate> getFixedRates() {
        return fixedRates;
    }
}
