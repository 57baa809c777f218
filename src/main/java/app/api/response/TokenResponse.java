/*
 * Wraps the token string of a reply in a StringHolder; if the token key is missing, the field
 * stays null and getToken returns null.
 */
package app.api.response;

import android.util.Log;

import app.model.detail.StringHolder;

import org.json.JSONObject;

public class TokenResponse {
	public StringHolder token;
	
	public TokenResponse(JSONObject JSONObject) {
		try {
			token = new StringHolder(JSONObject.getString("token"));
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage(), e);
		}
	}
	
	/* Getters */
	public StringHolder getToken() {
		return token;
	}
	// End getters
}
