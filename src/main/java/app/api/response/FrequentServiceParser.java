/*
 * Builds a new OperationFrequentService from a JSON object. Nine string fields are copied, then
 * every entry of the parametros array becomes a Params pair of label and valor, in array order.
 * The service is stored only after everything is read, so any JSONException, including a missing
 * parametros key, leaves getFrequentService returning null.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.frequent.OperationFrequentService;
import pe.jaldevo.netcash.domain.payments.Params;

public class FrequentServiceParser {
    public OperationFrequentService frequentService;

    public FrequentServiceParser(JSONObject jsonObject) {
        OperationFrequentService service = new OperationFrequentService();
        try {
            service.setCode(jsonObject.getString("tipo"));
            service.setLabel(jsonObject.getString("codServicio"));
            service.setReference(jsonObject.getString("codLocalidad"));
            service.setDate(jsonObject.getString("codServicioAdicional"));
            service.setState(jsonObject.getString("suministro"));
            service.setAmount(jsonObject.getString("textoFondo"));
            service.setStatus(jsonObject.getString("Servicio"));
            service.setExtra(jsonObject.getString("Empresa"));
            service.setDescription(jsonObject.getString("pagoFrecuente"));
            ArrayList<Params> list = new ArrayList<>();
            // Read without a null check: an empty array gives an empty list, but an absent or null
            // one throws and aborts the whole parse.
            JSONArray array = jsonObject.getJSONArray("parametros");
            for (int i = 0; i < array.length(); i++) {
                JSONObject paramJSON = array.getJSONObject(i);
                Params param = new Params();
                param.setKey(paramJSON.getString("label"));
                param.setValue(paramJSON.getString("valor"));
                list.add(param);
            }
            service.setParams(list);
            frequentService = service;
        } catch (JSONException e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    public OperationFrequentService getFrequentService() {
        return frequentService;
    }
}
