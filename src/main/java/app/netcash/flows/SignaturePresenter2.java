/*
 * Drives the signature screens through server calls, walking lists of Signature objects one item
 * at a time. Each next step is started from inside the previous response callback, so a chain has
 * one request in flight and visits items in list order. signSequentially loads each item's payment
 * detail, then hands non-loan views on to processSignatureChain. That method loads fees for KW6D
 * items and may switch to simulateLoanSchedule, which builds a loan schedule for items whose
 * device id is "N". Results are written into the Signature objects through the parsers, and the
 * finished list goes to the view. The chains check only for a null list; an empty list throws at
 * the first get(0).
 */
package app.netcash.flows;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.content.Context;
import android.util.Log;

import app.netcash.common.BankCodes;
import app.network.ParsedRequest;
import app.api.response.LoanFeesParser;
import app.api.response.LoanResponse;
import app.api.response.LoanSheduleParser;
import app.api.response.ServiceResponse;
import app.api.response.SignatureListResponse;
import app.api.response.SignatureResponseParser;
import app.signature.BaseView;
import app.signature.LoanSignatureView;
import app.signature.SignatureStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;
import pe.jaldevo.netcash.domain.liquidCredit.LoanSheduleItem;
import pe.jaldevo.netcash.domain.signature.Signature;

/**
 * Each static resume method only forwards to an instance chain method, so anonymous callbacks can
 * restart a chain at the next index.
 */
public class SignaturePresenter2 extends BaseRemote implements SignatureCallback {

    public SignaturePresenter2(Context context) {
        super(context);
    }

    @Override
    public void loadSignatures(BaseView view, ArrayList<Signature> signatures) {
        if (signatures != null) {
            signSequentially(view, signatures, 0);
        }
    }

    public void simulateLoans(LoanSignatureView view, ArrayList<Signature> signatures) {
        if (signatures != null) {
            // Token "F" makes simulateLoanSchedule walk every item and finish with
            // showPendingSignatures.
            simulateLoanSchedule(view, signatures, 0, "F");
        }
    }

    @Override
    public void completeSignatures(LoanSignatureView view, ArrayList<Signature> signatures, String token) {
        if (signatures != null) {
            // The token is not used; the chain always starts at the first item.
            processSignatureChain(view, signatures, 0);
        }
    }

    @Override
    public void signWithToken(LoanSignatureView view, Signature signature, String token) {
        // The signature is wrapped in a one-item list. With any token other than "F" a simulated
        // item ends in showSignature. With "F", or an item whose device id is not "N", the view
        // gets showPendingSignatures with this one-item list.
        ArrayList<Signature> signatures = new ArrayList<>();
        signatures.add(signature);
        simulateLoanSchedule(view, signatures, 0, token);
    }

    @Override
    public void confirmSignature(final LoanSignatureView view, final Signature signature, String password) {

        Map<String, String> params = new HashMap<>();
        // Details 1 and 2 supply the loan number and the charge account, so the signature needs at
        // least three detail entries. KW6D items in processSignatureChain send these same form
        // fields.
        params.put("numeroPrestamo", signature.getDetails().get(1).getValue());
        params.put("divisaPrestamo", signature.getTerms());
        params.put("nroCtaCargo", signature.getDetails().get(2).getValue());
        params.put("tipoFlujo", "P");
        params.put("cuotaInicial", signature.getRequestNumber());
        params.put("cuotaFinal", signature.getSignerName());

        String url = "https://mobile.corpbank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/PagoPrestamosComerciales/V1/listarDetalleCuotas";
        ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, url, getIdParams(), params, this, this);
        executeRequest(parsedRequest, new ResponseCallbacks() {
            @Override
            public void onFailure(VolleyError volleyError) {
                view.onErrorResponse(volleyError);
            }

            @Override
            public void onServerError(ServiceResponse serviceResponse) {
                view.showError(serviceResponse.getErrorMessage());
            }

            @Override
            public void onSuccess(ServiceResponse serviceResponse) {
                LoanResponse response = new LoanResponse(serviceResponse.getBody2());
                view.showLoanSignature(signature, response.getLoan());
            }
        });
    }

    @Override
    public void rejectSignature(final LoanSignatureView view, final Signature signature) {
        Map<String, String> request = getDefaultParams();

        request.put("funcion", signature.getProductCode());
        request.put("servicio", signature.getProductType());
        request.put("numeroSecuencia", signature.getOwnerName());
        request.put("fechaEnvio", signature.getAmount());
        // tipoOperacion starts empty and is overwritten with the receipt number only for KW77
        // items, so the order of these puts matters.
        request.put("tipoOperacion", "");

        if (signature.getProductCode().equals("KW77")) {
            request.put("tipoOperacion", signature.getReceiptNumber());
        }


        request.put("firmaActual", "");
        request.put("nombreUsuario", signature.getBranchCode());
        request.put("porcentajeFirma", "");
        request.put("fecha_ejecucion", "");
        request.put("fechaEnvio", signature.getAmount());
        request.put("horaEnvio", signature.getFormattedCode());

        String url = "https://mobile.corpbank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Firmas/V1/detallePagoRealizar";
        ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, url, getIdParams(), request, this, this);

        executeRequest(parsedRequest, new ResponseCallbacks() {
            @Override
            public void onFailure(VolleyError volleyError) {
                view.onErrorResponse(volleyError);
            }

            @Override
            public void onServerError(ServiceResponse serviceResponse) {
                view.showError(serviceResponse.getErrorMessage());
            }

            @Override
            public void onSuccess(ServiceResponse serviceResponse) {
                try {
                    // Any exception while parsing is logged, and the server's error message is
                    // shown instead of the list.
                    SignatureResponseParser parser = new SignatureResponseParser(signature, serviceResponse.getBody2(), serviceResponse.getRawResponse());
                    view.showSignatureList(parser);
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage(), e);
                    view.showError(serviceResponse.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void loadSignatureDetail(final LoanSignatureView view, final int type) {
        Map<String, String> params = getPagingParams("N", "");
        // type goes through BankCodes.getStatusCode to pick which list the server returns.
        params.put("indicadorFirmas", BankCodes.getStatusCode(type));
        String url = "https://mobile.corpbank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Firmas/V1/listarPendienteFirma";
        ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, url, getIdParams(), params, this, this);
        executeRequest(parsedRequest, new ResponseCallbacks() {
            @Override
            public void onFailure(VolleyError volleyError) {
                view.onErrorResponse(volleyError);
            }

            @Override
            public void onServerError(ServiceResponse serviceResponse) {
                view.showError(serviceResponse.getErrorMessage());
            }

            @Override
            public void onSuccess(ServiceResponse serviceResponse) {
                SignatureListResponse response = new SignatureListResponse(serviceResponse.getBody2());
                // Type 1003 is the pending list: it updates the session selection and the badge
                // before showing it. 1004 shows the detail, and any other type makes no view call
                // at all.
                if (type == 1003) {
                    NetcashApp.getUserSession().applySignatureSelection(response.getPendingSignatures());
                    NetcashApp.updateBadge();
                    view.showSignatureRequestDetail(response);
                } else if (type == 1004) {
                    view.showSignatureDetail(response);
                }
            }
        });
    }

    @Override
    public void loadPendingSignatures(final SignatureStatusView view) {
        Map<String, String> params = getPagingParams("N", "");
        // This is the same 1003 list as in loadSignatureDetail. It updates the session selection
        // but does not refresh the badge.
        params.put("indicadorFirmas", BankCodes.getStatusCode(1003));

        String url = "https://mobile.corpbank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Firmas/V1/listarPendienteFirma";
        ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, url, getIdParams(), params, this, this);
        executeRequest(parsedRequest, new ResponseCallbacks() {
            @Override
            public void onFailure(VolleyError volleyError) {
                view.onErrorResponse(volleyError);
            }

            @Override
            public void onServerError(ServiceResponse serviceResponse) {
                view.showError(serviceResponse.getErrorMessage());
            }

            @Override
            public void onSuccess(ServiceResponse serviceResponse) {
                SignatureListResponse response = new SignatureListResponse(serviceResponse.getBody2());
                NetcashApp.getUserSession().applySignatureSelection(response.getPendingSignatures());
                view.showSignatureStatus(response);
            }
        });
    }

    // Requests the detail of each signature in turn, then hands the whole list to the view.
    public final void signSequentially(final BaseView view, final ArrayList<Signature> signatures, final int position) {
        // position must be a valid index; callers start at 0 and advance only while position <
        // size - 1.
        final Signature signature = signatures.get(position);

        Map<String, String> request = getDefaultParams();

        request.put("funcion", signature.getProductCode());
        request.put("servicio", signature.getProductType());
        request.put("numeroSecuencia", signature.getOwnerName());
        request.put("fechaEnvio", signature.getAmount());
        request.put("tipoOperacion", "");

        if (signature.getProductCode().equals("KW77")) {
            request.put("tipoOperacion", signature.getReceiptNumber());
        }

        request.put("firmaActual", "");
        request.put("nombreUsuario", signature.getBranchCode());
        request.put("horaEnvio", signature.getFormattedCode());
        request.put("porcentajeFirma", "");
        request.put("fecha_ejecucion", "");

        String url = "https://mobile.corpbank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Firmas/V1/detallePagoRealizar";

        ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, url, getIdParams(), request, this, this);
        executeRequest(parsedRequest, new ResponseCallbacks() {

            @Override
            public void onFailure(VolleyError volleyError) {
                view.onErrorResponse(volleyError);
            }

            @Override
            public void onServerError(ServiceResponse serviceResponse) {
                // A server error is stored on the item through setEmail and the walk goes on. Only
                // a network failure ends the chain, leaving later items unvisited. If this was the
                // last item, a non-loan view gets showSignatureBatch directly and skips
                // processSignatureChain.
                signature.setEmail(serviceResponse.getErrorMessage());
                if (position < signatures.size() - 1) {
                    resumeSignatureDetail(SignaturePresenter2.this, view, signatures, position + 1);
                } else {
                    // A view that is not a LoanSignatureView is cast to SignatureStatusView, so
                    // only those two view types can run this chain to its end.
                    if (view instanceof LoanSignatureView) {
                        ((LoanSignatureView) view).showRejectedSignatures(signatures);
                    } else {
                        ((SignatureStatusView) view).showSignatureBatch(signatures);
                    }
                }
            }

            @Override
            public void onSuccess(ServiceResponse serviceResponse) {
                // The parser instance is discarded, so only what its constructor does to signature
                // has any effect.
                new SignatureResponseParser(signature, serviceResponse.getBody2(), serviceResponse.getRawResponse());

                // Example with three items: a success at 0 starts 1, then 2. At 2, a loan view
                // gets showRejectedSignatures, and any other view restarts at 0 in
                // processSignatureChain.
                if (position < signatures.size() - 1) {
                    resumeSignatureDetail(SignaturePresenter2.this, view, signatures, position + 1);
                } else {
                    // Any other view goes on through the loan chain, which loads what signing reads.
                    if (view instanceof LoanSignatureView) {
                        ((LoanSignatureView) view).showRejectedSignatures(signatures);
                    } else {
                        processSignatureChain(view, signatures, 0);
                    }
                }
            }
        });

    }

    public static void resumeSignatureDetail(SignaturePresenter2 presenter, BaseView view, ArrayList<Signature> signatures, int i) {
        presenter.signSequentially(view, signatures, i);
    }

    // Walks the list loading loan fees for KW6D items; a pending KW3F item switches to the loan simulation.
    public final void processSignatureChain(final BaseView view, final ArrayList<Signature> signatures, final int position) {
        final Signature signature = signatures.get(position);

        // Only KW6D items cost a request here, and they need detail entries 1 and 2.
        if (signature.getProductCode().equalsIgnoreCase("KW6D")) {
            Map<String, String> params = new HashMap<>();
            params.put("numeroPrestamo", signature.getDetails().get(1).getValue());
            params.put("divisaPrestamo", signature.getTerms());
            params.put("nroCtaCargo", signature.getDetails().get(2).getValue());
            params.put("tipoFlujo", "P");
            params.put("cuotaInicial", signature.getRequestNumber());
            params.put("cuotaFinal", signature.getSignerName());

            String url = "https://mobile.corpbank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/PagoPrestamosComerciales/V1/listarDetalleCuotas";
            ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, url, getIdParams(), params, SignaturePresenter2.this, this);
            executeRequest(parsedRequest, new ResponseCallbacks() {
                @Override
                public void onFailure(VolleyError volleyError) {
                    view.onErrorResponse(volleyError);
                }

                @Override
                public void onServerError(ServiceResponse serviceResponse) {
                    // A server error clears the signed flag, stores the message on the item and
                    // still moves to the next one.
                    signature.setSignedFlag(null);
                    signature.setEmail(serviceResponse.getErrorMessage());

                    if (position < signatures.size() - 1) {
                        resumeSigningChain(SignaturePresenter2.this, view, signatures, position + 1);
                    } else {
                        if (view instanceof LoanSignatureView) {
                            ((LoanSignatureView) view).showSignedList(signatures);
                        } else {
                            ((SignatureStatusView) view).showSignatureBatch(signatures);
                        }
                    }
                }

                @Override
                public void onSuccess(ServiceResponse serviceResponse) {
                    // As with the detail parser, the LoanFeesParser instance is discarded; it only
                    // matters through what it writes into signature.
                    new LoanFeesParser(signature, serviceResponse.getBody2());
                    if (position < signatures.size() - 1) {
                        resumeSigningChain(SignaturePresenter2.this, view, signatures, position + 1);
                    } else {
                        if (view instanceof LoanSignatureView) {
                            ((LoanSignatureView) view).showSignedList(signatures);
                        } else {
                            ((SignatureStatusView) view).showSignatureBatch(signatures);
                        }
                    }
                }
            });
        } else if (view instanceof LoanSignatureView && signature.getProductCode().equalsIgnoreCase("KW3F") && signature.getDeviceId().equalsIgnoreCase("N")) {
            simulateLoans((LoanSignatureView) view, signatures);
        } else {
            // Items needing no request are passed over by a direct, synchronous call on the same
            // list.
            if (position < signatures.size() - 1) {
                processSignatureChain(view, signatures, position + 1);
            } else {
                if (view instanceof LoanSignatureView) {
                    ((LoanSignatureView) view).showSignedList(signatures);
                } else {
                    ((SignatureStatusView) view).showSignatureBatch(signatures);
                }
            }
        }
    }

    public static void resumeSigningChain(SignaturePresenter2 presenter, BaseView view, ArrayList<Signature> signatures, int i) {
        presenter.processSignatureChain(view, signatures, i);
    }

    // With token "F" every pending item is simulated in turn; otherwise only the given signature is shown.
    public final void simulateLoanSchedule(final LoanSignatureView view, final ArrayList<Signature> signatures, final int position, final String token) {
        final Signature signature = signatures.get(position);

        Map<String, String> params = new HashMap<>();
        // Only items with device id "N" are simulated; others are passed over without a request.
        if (signature.getDeviceId().equalsIgnoreCase("N")) {
            params.put("subProducto", signature.getLoanCode());
            params.put("monto", signature.getFileName());
            // Details 5 and 6 give the term and the rate, and detail 8 is overwritten later, so at
            // least nine detail entries are needed.
            params.put("plazo", signature.getDetails().get(5).getValue());
            params.put("diaPago", signature.getPhone());
            // Only the first space-separated token of the rate text is sent, for example "12.5 %"
            // becomes "12.5".
            params.put("tasaN", signature.getDetails().get(6).getValue().split(" ")[0]);
            params.put("sMaxFlag", "N");
            params.put("periodoDeGracia", signature.getTitle());

            String url = "https://mobile.corpbank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/CreditoLiquido/V1/listarCronogramaSimular";
            ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, url, getIdParams(), params, SignaturePresenter2.this, this);
            executeRequest(parsedRequest, new ResponseCallbacks() {
                @Override
                public void onFailure(VolleyError volleyError) {
                    view.onErrorResponse(volleyError);
                }

                @Override
                public void onServerError(ServiceResponse serviceResponse) {
                    // Unlike the other chains, a server error here stops the walk and leaves later
                    // items unsimulated.
                    view.showError(serviceResponse.getErrorMessage());
                }

                @Override
                public void onSuccess(ServiceResponse serviceResponse) {
                    LoanSheduleParser parser = new LoanSheduleParser(serviceResponse.getBody2());

                    LiquidCreditLoan loan = new LiquidCreditLoan();
                    loan.setAmount(parser.getLoanShedule().getAmount());

                    // Every schedule item, the schedule and the loan all take the signature's
                    // terms as their currency.
                    for (LoanSheduleItem item : parser.getLoanShedule().getItems()) {
                        item.setCurrency(signature.getTerms());
                    }

                    loan.setSchedule(parser.getLoanShedule());
                    loan.getSchedule().setCurrency(signature.getTerms());
                    loan.setCurrency(signature.getTerms());

                    // The schedule must have at least one item. For example, a first balance
                    // "1500.00" with terms "USD" stores "1500.00 USD" in detail 8.
                    signature.getDetails().get(8).setValue(loan.getSchedule().getItems().get(0).getBalance() + " " + signature.getTerms());
                    signature.setLiquidCreditLoan(loan);

                    // Only token "F" continues the walk. Any other token shows this one signature
                    // and stops, even if more items follow.
                    if (token.equalsIgnoreCase("F")) {
                        if (position < signatures.size() - 1) {
                            resumeLoanSimulation(SignaturePresenter2.this, view, signatures, position + 1, "F");
                        } else {
                            view.showPendingSignatures(signatures);
                        }
                    } else {
                        view.showSignature(signature);
                    }
                }
            });
        } else {
            if (position < signatures.size() - 1) {
                // Passed-over items always continue with "F", whatever token came in, so a non-"N"
                // item ends in showPendingSignatures.
                simulateLoanSchedule(view, signatures, position + 1, "F");
            } else {
                view.showPendingSignatures(signatures);
            }
        }
    }

    public static void resumeLoanSimulation(SignaturePresenter2 presenter, LoanSignatureView view, ArrayList<Signature> signatures, int i, String s) {
        presenter.simulateLoanSchedule(view, signatures, i, s);
    }

}
