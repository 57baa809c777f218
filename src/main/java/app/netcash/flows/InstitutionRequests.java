/*
 * Loads payment-institution data for an InstitutionView: the list of institutions for an entity
 * and search type, one institution's payment detail, and its fixed rates. Each method posts form
 * fields, with the session identity from getIdParams(), through BaseRemote.executeRequest. Its
 * callbacks send the outcome back to the same view: the parsed body on success, the server message
 * on a business error, the VolleyError on a transport failure. The Institution passed in is
 * carried into the success handler, so the detail parser and the rates screen receive it together
 * with the response.
 */
package app.netcash.flows;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.content.Context;

import app.network.ParsedRequest;
import app.api.response.FixedRateListMapper;
import app.api.response.InstitutionListMapper;
import app.api.response.InstitutionParser;
import app.api.response.ServiceResponse;
import app.signature.InstitutionView;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.domain.payments.Institution;

public class InstitutionRequests extends BaseRemote implements InstitutionCallback {
    public InstitutionRequests(Context context) {
        super(context);
    }

    @Override
    public void loadInstitutionDetail(final InstitutionView view, final Institution institution) {
        Map<String, String> params = new HashMap<>();
        // Both per-institution calls identify the institution only by its code, sent as serviceId.
        params.put("serviceId", institution.getCode());
        ParsedRequest request = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/Varios/Instituciones/V2/detallePagoInstituciones", getIdParams(), params, this, this);
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onSuccess(ServiceResponse response) {
                // The parser combines the response body with the Institution that was passed in,
                // and the view receives the institution the parser returns.
                InstitutionParser institutionResponse = new InstitutionParser(response.getBody2(), institution);
                view.showInstitutionDetail(institutionResponse.getInstitution());
            }

            @Override
            public void onServerError(ServiceResponse response) {
                view.showError(response.getErrorMessage());
            }
        });
    }

    @Override
    public void loadFixedRates(final InstitutionView view, final Institution institution) {
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", institution.getCode());
        ParsedRequest request = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/TasasFijas/V2/consultaTasasFijas", getIdParams(), params, this, this);
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                view.showError(response.getErrorMessage());
            }

            @Override
            public void onSuccess(ServiceResponse response) {
                FixedRateListMapper mapper = new FixedRateListMapper(response.getBody2());
                // The rates are shown against the Institution from the call, not one read back
                // from the response.
                view.showInstitutionRates(institution, mapper.getFixedRates());
            }
        });
    }

    @Override
    public void listInstitutions(final InstitutionView view, String entity, String searchType) {
        Map<String, String> params = new HashMap<>();
        // Entity and search type are sent as given, with no check for null or empty values.
        params.put("entidad", entity);
        params.put("tipoBusqueda", searchType);
        ParsedRequest request = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/Varios/Instituciones/V2/listarInstituciones", getIdParams(), params, this, this);
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                view.showError(response.getErrorMessage());
            }

            @Override
            public void onSuccess(ServiceResponse response) {
                // The list mapper reads only the response body; no request value is passed to it.
                InstitutionListMapper institutionListResponse = new InstitutionListMapper(response.getBody2());
                view.showInstitutions(institutionListResponse.getInstitutions());
            }
        });
    }
}
