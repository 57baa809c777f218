/*
 * Reads the respuestaDTO object of a JSON reply into a MelvaVoResponse built from its codError,
 * codRetorno and descripcion strings. If the object or any of the three fields is missing, the
 * response stays null and the error is logged.
 */
package app.response.melvavo;

import android.util.Log;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.melledex.MelvaVoResponse;

public class MelvaVoResult {

	public MelvaVoResponse response = null;
	
	public MelvaVoResult(JSONObject jsonObject){
		try{
			JSONObject respuestaJSON = jsonObject.getJSONObject("respuestaDTO");

			if (respuestaJSON != null) {
				String codError = respuestaJSON.getString("codError");
				String codRetorno = respuestaJSON.getString("codRetorno");
				String descripcion = respuestaJSON.getString("descripcion");

				response = new MelvaVoResponse(codError, codRetorno, descripcion);
			}
		} catch (Exception e) {
			response = null;
            Log.e("ERROR", e.getMessage(), e);
        }
	}

	public MelvaVoResponse getResponse() {
		return this.response;
	}

}
