/*
 * Builds a Link from four string values of a JSON result. The Link exists before parsing, so a
 * missing key leaves it partly filled but never null.
 */
package app.api.response;

import android.util.Log;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.qr.Link;

public class LinkParser {

    public Link link;

    public LinkParser(JSONObject result) {
        this.link = new Link();
        try {
            // The keys use snake_case, like "fecha_alta", while the other parsers mostly use
            // camelCase; they must match the server exactly.
            this.link.setStatus(result.getString("estado"));
            this.link.setRegistrationDate(result.getString("fecha_alta"));
            this.link.setTerminalId(result.getString("id_terminal"));
            this.link.setUnregistrationDate(result.getString("fecha_baja"));
        } catch (Exception e){
            Log.e("ERROR", e.getMessage(),e);
        }
    }

    public Link getLink() {
        return this.link;
    }
}
