/*
 * Fills a Signature passed in by the caller from a signature response and a host text, tramaHost.
 * Scalar fields come straight from JSON keys, with optional ones guarded by isNull and some given
 * defaults. Detail labels and their order come from parsing tramaHost, and each value is looked up
 * under its label in the "detalles" object. The result replaces the signature's details, together
 * with the values of "detallesEliminar". getSignature returns the same object that was passed in.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.signature.Detail;
import pe.jaldevo.netcash.domain.signature.Signature;

import app.util.FormatUtils;

public class SignatureResponseParser {

    public Signature signature;

    public SignatureResponseParser(Signature sig, JSONObject jsonObject, String tramaHost) {
        signature = sig;
        try {
            JSONObject jsondetails, jsondetailsToRemove;
            ArrayList<Detail> parsedDetails = new ArrayList<Detail>();
            ArrayList<String> removed = new ArrayList<String>();

            signature.setSignedFlag(jsonObject.getString("situacion"));
            signature.setSignerId(jsonObject.getString("mensajeAdicional"));
            signature.setDocumentType(jsonObject.getString("fechaProceso"));
            signature.setClientId(jsonObject.getString("fechaHost"));
            signature.setAccountCode(jsonObject.getString("horaHost"));
            if (!jsonObject.isNull("Nro. cuota inicial"))
                signature.setRequestNumber(jsonObject.getString("Nro. cuota inicial"));
            if (!jsonObject.isNull("Nro. cuota final"))
                signature.setSignerName(jsonObject.getString("Nro. cuota final"));
            if (!jsonObject.isNull("indMensaje"))
                signature.setRequestType(jsonObject.getString("indMensaje"));
            // isNull is true for both a missing key and a JSON null; then card number and type
            // become empty strings, and otherwise the same values also go into description and
            // terms.
            if (jsonObject.isNull("importeFianza")) signature.setCardNumber("");
            else {
                signature.setCardNumber(jsonObject.getString("importeFianza"));
                signature.setDescription(jsonObject.getString("importeFianza"));
            }
            if (jsonObject.isNull("divisaFianza")) signature.setCardType("");
            else {
                signature.setCardType(jsonObject.getString("divisaFianza"));
                signature.setTerms(jsonObject.getString("divisaFianza"));
            }
            if (jsonObject.isNull("datosOperacionMultifirma")) signature.setAccountReference("");
            else
                signature.setAccountReference(jsonObject.getString("datosOperacionMultifirma"));

            // The receipt text set here for groups H and J is what the "Operación" detail shows
            // below, unless the product type is "3381".
            if (signature.isInProductGroupH())
                signature.setReceiptNumber("Rescate Electrónico FM");
            else if (signature.isInProductGroupJ())
                signature.setReceiptNumber("Suscripción de Fondos Mutuos");
            if (!jsonObject.isNull("Subproducto")) {
                // Once "Subproducto" is present, the other three keys become required, and a
                // missing one aborts the parse.
                signature.setLoanCode(jsonObject.getString("Subproducto"));
                signature.setTitle(jsonObject.getString("FlagPeriodoGracia"));
                signature.setPhone(jsonObject.getString("Día de Pago"));
                signature.setFileName(jsonObject.getString("Monto Principal"));
            }

            if (!jsonObject.isNull("AlertaVariacion"))
                signature.setSignatureDate(jsonObject.getString("AlertaVariacion"));

            // Without "FlagCuotas" the device id defaults to "X".
            if (!jsonObject.isNull("FlagCuotas"))
                signature.setDeviceId(jsonObject.getString("FlagCuotas"));
            else
                signature.setDeviceId("X");

            // "detalles" is required; without it the parse stops before any detail is built.
            jsondetails = jsonObject.getJSONObject("detalles");
            if (!jsonObject.isNull("detallesEliminar"))
                jsondetailsToRemove = jsonObject.getJSONObject("detallesEliminar");
            else
                jsondetailsToRemove = new JSONObject();

            Iterator<String> iter = jsondetailsToRemove.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String value = jsondetailsToRemove.getString(key);
                removed.add(value);
            }

            ArrayList<Detail> details = FormatUtils.parseDetailsBody(tramaHost);
            for (int i = 0; i < details.size(); ++i) {
                String det = details.get(i).getFirst();
                // Both spellings of the operation label are written under the accented label.
                if (det.equalsIgnoreCase("Operacion") || det.equalsIgnoreCase("Operación")) {
                    if (this.signature.getProductType().compareTo("3381") == 0)
                        parsedDetails.add(new Detail("Operación", jsondetails.getString(det)));
                    else
                        parsedDetails.add(new Detail("Operación", this.signature.getReceiptNumber()));
                } else if (det.equalsIgnoreCase("Número de Operación")) {
                    // The operation number is normalized by FormatUtils.fixTransactionNumber,
                    // stored on the signature and shown with that value.
                    signature.setExpirationDate(FormatUtils.fixTransactionNumber(jsondetails.getString(det)));
                    parsedDetails.add(new Detail(det, signature.getExpirationDate()));
                } else {
                    // Each label from tramaHost must be a key in "detalles", or getString throws
                    // and no details are stored. A JSON null comes back as the text "null", so
                    // this check drops it along with empty values.
                    if (jsondetails.getString(det) != null && !jsondetails.getString(det).equals("") && !jsondetails.getString(det).equals("null"))
                        parsedDetails.add(new Detail(det, jsondetails.getString(det)));
                }
            }

            if ("KW70".equalsIgnoreCase(signature.getProductCode())) {
                Detail d = new Detail("Tipo Transferencia", "Por Horarios");
                // For product code "KW70" the transfer type goes in second place. This needs at
                // least one parsed detail, since adding at index 1 of an empty list throws.
                parsedDetails.add(1, d);
            }

            // Details and removal values are set only here at the end, so any earlier failure
            // leaves the signature's previous details untouched.
            this.signature.setDetails(parsedDetails);
            this.signature.setValues(removed);

        } catch(Exception ex){
            Log.e("ERROR", ex.getMessage(), ex);
        }
    }

    public Signature getSignature(){ return signature; }

}
