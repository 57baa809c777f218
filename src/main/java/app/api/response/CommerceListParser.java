/*
 * Turns the "listaComerciosAdquirencia" array of a response body into a list of Commerce objects.
 * The constructor creates an empty list, fetches the array and hands both to parseCommerces, which
 * appends one Commerce per element. Failures are logged, not thrown, so callers always get a list,
 * possibly empty or cut short.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.qr.Commerce;

public class CommerceListParser {

    public List<Commerce> commerces;

    /**
     * The list is created first, so a null body or a missing array key still leaves an empty list
     * rather than null.
     */
    public CommerceListParser(JSONObject body) {
        this.commerces = new ArrayList<>();
        try {
            JSONArray transactionsArray = body.getJSONArray("listaComerciosAdquirencia");
            // parseCommerces catches its own exceptions, so this catch only sees a failure to read
            // the array itself.
            parseCommerces(this.commerces, transactionsArray);

        } catch (Exception e){
            Log.e("ERROR", e.getMessage(),e);
        }
    }

    /**
     * Appends to the given container instead of replacing it, so the same list can be filled from
     * several arrays; it is public and final, so it can also be called directly.
     */
    public final void parseCommerces(List<Commerce> container, JSONArray jsonArray) {
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                Commerce commerce = new Commerce();

                commerce.setStatus(obj.getString("estado"));
                commerce.setCommerceNumber(obj.getString("nroComercio"));
                commerce.setSequenceNumber(obj.getString("nroSeq"));
                commerce.setAcquirer(obj.getString("adquirente"));
                commerce.setUbigeo(obj.getString("ubigeo"));
                commerce.setAddress(obj.getString("direccion"));
                commerce.setRegistrationDate(obj.getString("fechaAlta"));
                commerce.setTradeName(obj.getString("nombreComercial"));
                commerce.setCurrencyType(obj.getString("tipoMoneda"));
                commerce.setAccountNumber(obj.getString("nroCta"));
                commerce.setCardNumber(obj.getString("nroTarjeta"));
                commerce.setCommerceAccountNumber(obj.getString("nroContComercio"));

                // An element is added only after all twelve keys have been read, so a bad element
                // adds nothing and stops the loop, keeping the elements before it.
                container.add(commerce);
            }
        } catch (Exception e){
            Log.e("ERROR", e.getMessage(),e);
        }
    }

    public List<Commerce> getCommerces() {
        return this.commerces;
    }
}
