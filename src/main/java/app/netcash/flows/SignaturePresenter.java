/*
 * Signs a batch of signatures one request at a time and reports the outcome once for the whole
 * batch. signPayments checks the list and starts sendSignatures at position 0. Each response
 * callback sorts the current signature into approved, rejected or failed, then calls
 * sendSignatures for the next position, so request n+1 is only sent after response n arrives. The
 * three lists are created once per batch and shared by every step, and showSignatures receives
 * them after the last position. Signature objects are updated in place with results and error
 * messages.
 */
package app.netcash.flows;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.ServiceResponse;
import app.api.response.SignatureDetailsParser;
import app.network.ParsedRequest;
import app.signature.SignatureListView;

import org.json.JSONObject;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.signature.Signature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SignaturePresenter extends BaseRemote implements SignatureListener {

    public SignaturePresenter(Context context) {
        super(context);
    }

    @Override
    public void signPayments(SignatureListView view, ArrayList<Signature> signatures, String tokenCode, String operationCode, String idToken) {

        // The result lists are created here and passed down through every recursive step, so each
        // batch gets its own lists.
        ArrayList<Signature> approved = new ArrayList<>();
        ArrayList<Signature> rejected = new ArrayList<>();
        ArrayList<Signature> failed = new ArrayList<>();

        // A null or empty list still reaches showSignatures, with three empty lists, right after
        // the error message, so the view always gets a final result.
        if (signatures == null || signatures.size() <= 0) {
            view.showError("ERROR SIGNATURES");
            view.showSignatures(approved, rejected, failed);
            return;
        }

        // multisignature is true only for batches of two or more; with a single signature the flag
        // is sent empty.
        sendSignatures(signatures.size() > 1, view, signatures, tokenCode, operationCode, 0, approved, rejected, failed, idToken);

    }

    // Signs the signature at the given position, then moves on to the next one
    public final void sendSignatures(final boolean multisignature, final SignatureListView view, final ArrayList<Signature> signatures, final String tokenCode, final String operationCode, final int position, final ArrayList<Signature> approved, final ArrayList<Signature> rejected, final ArrayList<Signature> failed, final String idToken) {

        // position must lie within signatures. signPayments starts at 0, and each callback
        // advances by one only while position is below size - 1, so the index never passes the
        // last element.
        final Signature signatureData = signatures.get(position);

        Map<String, String> params = new HashMap<>();
        // The current signature supplies the parameters: productCode goes under funcion,
        // productType under servicio, ownerName under numeroSecuencia and accountReference under
        // datosOperacionMultifirma.
        params.put("funcion", signatureData.getProductCode());
        params.put("servicio", signatureData.getProductType());
        params.put("numeroSecuencia", signatureData.getOwnerName());
        params.put("claveToken", tokenCode);
        params.put("claveOperacion", operationCode);
        params.put("idToken", idToken);
        params.put("datosOperacionMultifirma", signatureData.getAccountReference());
        // The flag is "S" for a multi-signature batch and empty otherwise, and every request of
        // one batch sends the same value.
        params.put("indicadorMultifirma", multisignature ? "S" : "");

        executeRequest(
                new ParsedRequest(Request.Method.POST,
                        "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Firmas/V1/pagoRealizar",
                        getIdParams(),
                        params,
                        this,
                        this
                ),
                new ResponseCallbacks() {

                    @Override
                    public void onSuccess(ServiceResponse response) {
                        // The parser is given signatureData along with the body and raw response,
                        // and the check below reads the signed state from signatureData itself.
                        new SignatureDetailsParser(signatureData, response.getBody2(), response.getRawResponse());
                        // A response that arrives without error but leaves the signature unsigned
                        // counts as rejected, not failed.
                        if (!signatureData.isSigned()) {
                            rejected.add(signatureData);
                        } else {
                            // For product code KW6D, the description is replaced with the value of
                            // the sixth detail entry (index 5) when the two differ ignoring case,
                            // so details must then hold at least six entries.
                            if (signatureData.getProductCode().equalsIgnoreCase("KW6D")) {
                                String firstDescription = signatureData.getDescription();
                                String refreshDescription = signatureData.getDetails().get(5).getValue();
                                if (!firstDescription.equalsIgnoreCase(refreshDescription)) {
                                    signatureData.setDescription(refreshDescription);
                                }
                            }
                            approved.add(signatureData);
                        }
                        // Recursing from the callback instead of looping keeps the requests
                        // sequential. For a batch of 3, positions 0 and 1 recurse and position 2
                        // calls showSignatures.
                        if (position < signatures.size() - 1) {
                            sendSignatures(multisignature, view, signatures, tokenCode, operationCode, position + 1, approved, rejected, failed, idToken);
                        } else {
                            view.showSignatures(approved, rejected, failed);
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        // Without a network response or without the id_cnc header, the signature
                        // is marked failed and no message is set on it.
                        if (error.networkResponse != null && error.networkResponse.headers.containsKey("id_cnc")) {
                            ((NetcashApp) NetcashApp.appContext).setLastMessage(error.networkResponse.headers.get("id_cnc"));

                            // Once the header value is stored as the app's last message, the body
                            // is read as UTF-8 JSON, and header.message, when present, becomes the
                            // signature's email field. A body that fails to decode or parse falls
                            // back to the error_404 string, while valid JSON without
                            // header.message leaves the field unchanged.
                            if (error.networkResponse.data != null && error.networkResponse.data.length > 0) {
                                try {
                                    String strData = new String(error.networkResponse.data, "UTF-8");
                                    JSONObject jsonResponse = new JSONObject(strData);
                                    if (jsonResponse.has("header")) {
                                        JSONObject header = jsonResponse.getJSONObject("header");
                                        if (header.has("message")) {
                                            signatureData.setEmail(header.getString("message"));
                                        }
                                    }
                                } catch (Exception ignored) {
                                    signatureData.setEmail(SignaturePresenter.this.context.getString(R.string.error_404));
                                }
                            } else {
                                // An empty or missing body gets the same error_404 text.
                                signatureData.setEmail(SignaturePresenter.this.context.getString(R.string.error_404));
                            }
                        }
                        // Every failure, with or without a message, gets the signed flag "X" and
                        // goes into failed; the batch then continues exactly as after a success.
                        signatureData.setSignedFlag("X");
                        failed.add(signatureData);
                        if (position < signatures.size() - 1) {
                            sendSignatures(multisignature, view, signatures, tokenCode, operationCode, position + 1, approved, rejected, failed, idToken);
                        } else {
                            view.showSignatures(approved, rejected, failed);
                        }
                    }

                    @Override
                    public void onServerError(ServiceResponse error) {
                        // A server error stores the server's message in the email field, marks the
                        // signature with "X" and continues the batch, so one failed item does not
                        // stop the rest.
                        signatureData.setEmail(error.getErrorMessage());
                        signatureData.setSignedFlag("X");
                        failed.add(signatureData);
                        if (position < signatures.size() - 1) {
                            sendSignatures(multisignature, view, signatures, tokenCode, operationCode, position + 1, approved, rejected, failed, idToken);
                        } else {
                            view.showSignatures(approved, rejected, failed);
                        }
                    }

                }
        );

    }

}
