/*
 * Builds a Terminal from four snake_case string values of a JSON result. The Terminal is created
 * first, so the getter returns an object even when a key is missing, with only the fields before
 * that key set.
 */
package app.api.response;

import android.util.Log;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.qr.Terminal;

public class TerminalParser {

    public Terminal terminal;

    public TerminalParser(JSONObject result) {
        this.terminal = new Terminal();
        try {
            // Keys are read in order; a missing "nro_comercio" leaves all four fields unset.
            this.terminal.setCommerceNumber(result.getString("nro_comercio"));
            this.terminal.setTerminalId(result.getString("id_terminal"));
            this.terminal.setUserName(result.getString("nombre_usuario"));
            this.terminal.setTradeName(result.getString("nombre_comercial"));
        } catch (Exception e){
            Log.e("ERROR", e.getMessage(),e);
        }
    }

    public Terminal getTerminal() {
        return this.terminal;
    }
}
