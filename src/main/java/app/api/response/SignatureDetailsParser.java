package app.api.response;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.signature.Detail;
import pe.jaldevo.netcash.domain.signature.Signature;
import pe.jaldevo.netcash.util.Pair;

import app.util.FormatUtils;
import com.google.android.gms.common.util.CollectionUtils;

public class SignatureDetailsParser {

    public Signature signature;

    public SignatureDetailsParser(Signature sig, JSONObject jsonObject, String tramaHost) {

        // The parser edits this same object in place, so the caller's Signature changes even when
        // parsing fails.
        signature = sig;

        try {

            JSONObject jsondetails;
            ArrayList<String> removed = new ArrayList<String>();
            ArrayList<Detail> parsedDetails;

            signature.setSignedFlag(jsonObject.getString("situacion"));
            if (!jsonObject.isNull("numeroOperacion"))
                signature.setExpirationDate(jsonObject.getString("numeroOperacion"));
            signature.setRouteCode(jsonObject.getString("numeroSolicitud"));
            signature.setPercentage(jsonObject.getString("porcentajeFirma"));
            signature.setAccountCode(jsonObject.getString("horaHost"));
            if (!jsonObject.isNull("mensajeAdicional"))
                signature.setSignerId(jsonObject.getString("mensajeAdicional"));
            if (!jsonObject.isNull("Flag Cambio Pago"))
                signature.setSerialNumber(jsonObject.getString("Flag Cambio Pago"));

            if (signature.isInProductGroupI()) {
                parsedDetails = FormatUtils.parseDetailsBody(tramaHost);
                if (!CollectionUtils.isEmpty(parsedDetails)) {
                    Iterator<Detail> iterator = parsedDetails.iterator();
                    while (iterator.hasNext()) {
                        Detail det = iterator.next();
                        // The "Hora" value is replaced by the account code, which was filled from
                        // "horaHost" above.
                        if (det.getFirst().equalsIgnoreCase("Hora")) det.setSecond(signature.getAccountCode());
                        if (det.getFirst().equalsIgnoreCase("Importe Cargado") && signature.isSigned()) {
                            // A signed charged amount such as "1500.00 PEN" is split at the space
                            // into description "1500.00" and terms "PEN", then removed from the
                            // list. A value with no space throws here and ends the parse before
                            // the delay flag is read.
                            signature.setDescription(det.getSecond().split(" ")[0]);
                            signature.setTerms(det.getSecond().split(" ")[1]);
                            iterator.remove();
                        }
                    }
                }
                signature.setDetails(parsedDetails);
            } else {
                if (signature.isSigned()) {
                    // For signed requests the request number is swapped for an operation number,
                    // placed first, whose value came from "numeroOperacion".
                    signature.removeDetails("Número de Solicitud");
                    signature.setExpirationDate(signature.getExpirationDate());
                    signature.getDetails().add(0, new Detail("Número de Operación", signature.getExpirationDate()));
                }

                if (!jsonObject.isNull("detallesEliminar")) {
                    jsondetails = jsonObject.getJSONObject("detallesEliminar");
                } else {
                    jsondetails = new JSONObject();
                }

                Iterator<String> iter = jsondetails.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    // Only the values of "detallesEliminar" are kept; its keys are discarded.
                    String value = jsondetails.getString(key);
                    removed.add(value);
                }
                signature.setValues(removed);

                parsedDetails = FormatUtils.parseDetailsBody(tramaHost);
                // The last existing detail is captured before anything is appended. This needs a
                // non-empty list, since an empty one throws and aborts the parse.
                Detail totalDetail = signature.getDetails().get(signature.getDetails().size() - 1);
                for (Detail detail : parsedDetails) {
                    if (detail.getFirst().equalsIgnoreCase("Hora")) {
                        detail.setSecond(signature.getAccountCode());
                        signature.addDetail(detail);
                    } else if (detail.getFirst().equalsIgnoreCase("Número de Operación")) {
                        signature.setExpirationDate(detail.getSecond());
                        signature.getDetails().add(0, detail);
                    } else {
                        // Details with a null, empty or "null" value are skipped; "Hora" and
                        // "Número de Operación", handled above, are kept regardless.
                        if (detail.getSecond() != null && !detail.getSecond().equals("") && !detail.getSecond().equals("null")) {
                            if (detail.getFirst().equalsIgnoreCase("Importe Cargado") && signature.isSigned()) {
                                signature.setDescription(detail.getSecond().split(" ")[0]);
                                signature.setTerms(detail.getSecond().split(" ")[1]);
                            } else {
                                signature.addDetail(detail);
                            }
                        }
                    }
                }

                if (signature.isSigned() && signature.isStatusRequired()) {
                    Detail statusDetail = new Detail("Estado", signature.getStatus());
                    signature.addDetail(statusDetail);
                }

                // The first signer's representative is always shown last
                if (totalDetail.getFirst().compareTo("Representante 1ra Firma") == 0) {
                    signature.getDetails().remove(totalDetail);
                    signature.getDetails().add(totalDetail);
                }
            }

            // "flagDelay" is required on both paths; if it is missing, the group F step below does
            // not run.
            signature.setMarkedFlag(jsonObject.getString("flagDelay"));

            if (signature.isInProductGroupF()) {
                // The transferred amount takes the value of the charged amount listed before it
                ArrayList<Detail> myList = signature.getDetails();
                // A charged amount must come before any transferred amount. A transferred
                // amount with no charged amount before it keeps its own value.
                Pair importeCargado = null;
                for (Iterator i = myList.iterator(); i.hasNext(); ) {
                    Pair det = (Pair) i.next();
                    if (det.getFirst().equalsIgnoreCase("Importe Cargado")) {
                        importeCargado = det;
                    } else if (det.getFirst().equalsIgnoreCase("Importe Transferido") && importeCargado != null) {
                        // Each transferred amount takes the nearest charged amount before it. With
                        // charged 100, transferred 90, charged 200, transferred 50, the two
                        // transferred amounts become 100 and 200.
                        det.setSecond(importeCargado.getSecond());
                    }
                }
            }

        } catch(Exception ex) {
            Log.e("ERROR", ex.getMessage(), ex);
        }
    }

}
