/*
 * Reads a context object from a JSON reply and builds a CargarContextoCash from the tokens under
 * contextoCashDTO.usuarioCashDTO.tokens. The tokens may arrive as an array or as a single object,
 * and each one becomes a CargarContextToken from its estadoToken, numeroToken and tipoToken
 * strings. Failures are caught and logged at each level, and the resulting context depends on
 * which level failed.
 */
package app.response.melvavo;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.melledex.CargarContextToken;
import pe.jaldevo.netcash.domain.melledex.CargarContextoCash;

public class CashContextResponse {

	public CargarContextoCash contextoCash = null;

    public CashContextResponse(JSONObject jsonObject){
		List<CargarContextToken> tokens = new ArrayList<>();
		try{
			JSONObject contextoCashJSON = jsonObject.getJSONObject("contextoCashDTO");
			try{
				JSONObject usuarioCashJSON = contextoCashJSON.getJSONObject("usuarioCashDTO");

				try{
					JSONArray  tokensJSON = usuarioCashJSON.getJSONArray("tokens");

					if (tokensJSON != null) {
						for(int x=0;x<tokensJSON.length();x++){
							JSONObject tokenJSON = tokensJSON.getJSONObject(x);
							// A token that lacks any of the three fields ends the loop. The object
							// fallback below then fails as well, because tokens is an array, so
							// the result is the no-argument CargarContextoCash and the tokens
							// already read are dropped.
							CargarContextToken contextoToken = new CargarContextToken(tokenJSON.getString("estadoToken"), tokenJSON.getString("numeroToken"), tokenJSON.getString("tipoToken"));
							tokens.add(contextoToken);
						}
					}
					
					contextoCash = new CargarContextoCash(tokens);
				}
				catch(Exception ep1){
					try{
						JSONObject  tokenJSON = usuarioCashJSON.getJSONObject("tokens");

						if (tokenJSON!=null) {
							CargarContextToken contextoToken = new CargarContextToken(tokenJSON.getString("estadoToken"), tokenJSON.getString("numeroToken"), tokenJSON.getString("tipoToken"));
							tokens.add(contextoToken);
						}

						contextoCash = new CargarContextoCash(tokens);
					}
					catch(Exception ep2){
						contextoCash = new CargarContextoCash();
					}
				}
				
				try{
					contextoCashJSON.getString("idPush");
				} catch (Exception ex) {
					Log.e("ERROR", ex.getMessage(), ex);
				}
			} catch (Exception e) {
				// Reached when usuarioCashDTO is missing, which leaves contextoCash null.
				Log.e("ERROR", e.getMessage(), e);
			}
		} catch (Exception e) {
			// A missing contextoCashDTO, or a null argument, ends here with no context at all.
			contextoCash = null;
            Log.e("ERROR", e.getMessage(), e);
        }
	}

	public CargarContextoCash getContextoCash() {
		return this.contextoCash;
	}


}
