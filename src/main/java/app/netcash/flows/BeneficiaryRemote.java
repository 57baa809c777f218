/*
 * Registers, reads and batch-updates beneficiaries for a LoanResultView, each as a POST built from
 * the caller's Beneficiary data. Each POST is sent through BaseRemote.executeRequest with this
 * object as both listeners. Transaction code 513 chooses KW51 and any other code KW70.
 * Registrations and batch updates both answer with a list parsed by BeneficiaryListMapper, but
 * they reach different view methods. An account lookup answers with a BeneficiaryAccountMapper. In
 * every method, failures reach onErrorResponse and server errors carrying a cncId reach showError.
 */
package app.netcash.flows;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.BeneficiaryAccountMapper;
import app.api.response.BeneficiaryListMapper;
import app.api.response.ServiceResponse;
import app.network.ParsedRequest;
import app.signature.LoanResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.domain.transfer.Beneficiary;

public class BeneficiaryRemote extends BaseRemote implements BeneficiaryActions {

    public BeneficiaryRemote(Context context) {
        super(context);
    }

    @Override
    public void registerBeneficiary(final LoanResultView view, Beneficiary beneficiary, int transactionCode) {
        Map<String, String> request = new HashMap<>();

        // With code 513, the document type and number are sent empty and getDocumentNumber() goes
        // as divisa. Any other code sends getBankName() and getAddress() as the document fields
        // and leaves divisa empty.
        if (513 == transactionCode) {
            request.put("transaccion", "KW51");
            request.put("tipoDocumento", "");
            request.put("nroDocumento", "");
            request.put("divisa", beneficiary.getDocumentNumber());
        } else {
            request.put("transaccion", "KW70");
            request.put("tipoDocumento", beneficiary.getBankName());
            request.put("nroDocumento", beneficiary.getAddress());
            request.put("divisa", "");
        }
        // These four fields are filled the same way for both transaction codes.
        request.put("cuenta", beneficiary.getHolderName());
        request.put("alias", beneficiary.getAccountNumber());
        request.put("titular", beneficiary.getPhone());
        request.put("email", beneficiary.getEmail());

        ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/MisBeneficiarios/V1/registrarBeneficiario", getIdParams(), request, this, this);

        executeRequest(parsedRequest, new ResponseCallbacks() {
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
                BeneficiaryListMapper resultMapper = new BeneficiaryListMapper(response.getBody2());
                // A successful registration answers with the beneficiary list, shown through
                // showBeneficiaryGroups rather than the list method used by maintainBeneficiaries.
                view.showBeneficiaryGroups(resultMapper);
            }
        });
    }

    @Override
    public void fetchAccountData(final LoanResultView view, String accountNumber) {
        Map<String, String> request = new HashMap<>();
        // Same request as AccountRemote.loadAccountDetails, but the result goes to the
        // one-argument showBeneficiaryAccount with no flag.
        request.put("cuenta", accountNumber);

        ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/MisBeneficiarios/V1/obtenerDatosCuenta", getIdParams(), request, this, this);

        executeRequest(parsedRequest, new ResponseCallbacks() {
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
                BeneficiaryAccountMapper resultMapper = new BeneficiaryAccountMapper(response.getBody2());
                view.showBeneficiaryAccount(resultMapper);
            }
        });
    }

    @Override
    public void maintainBeneficiaries(final LoanResultView view, ArrayList<Beneficiary> beneficiaries, int transactionCode) {
        // Values are Object rather than String because listaBeneficiarios below holds a list of
        // maps.
        Map<String, Object> params = new HashMap<>();
        if (513 == transactionCode) {
            params.put("transaccion", "KW51");
        } else {
            params.put("transaccion", "KW70");
        }

        ArrayList<Map<String, String>> beneficiariesMapList = new ArrayList<>();
        // Builds one map per beneficiary in list order. An empty list still sends the request,
        // with an empty listaBeneficiarios.
        for (Beneficiary beneficiary : beneficiaries) {
            Map<String, String> beneficiariesMap = new HashMap<>();
            beneficiariesMap.put("cuenta", beneficiary.getHolderName());
            beneficiariesMap.put("alias", beneficiary.getAccountNumber());
            beneficiariesMap.put("titular", beneficiary.getPhone());
            beneficiariesMap.put("email", beneficiary.getEmail());
            beneficiariesMap.put("tipoDocumento", beneficiary.getBankName());
            beneficiariesMap.put("nroDocumento", beneficiary.getAddress());
            // Verified beneficiaries are sent with accion D and all others with M; for example, a
            // verified entry followed by an unverified one yields D then M.
            if (beneficiary.isVerified()) {
                beneficiariesMap.put("accion", "D");
            } else {
                beneficiariesMap.put("accion", "M");
            }
            // Unlike registerBeneficiary, divisa and the document fields are sent for every entry
            // whatever the transaction code.
            beneficiariesMap.put("divisa", beneficiary.getDocumentNumber());
            beneficiariesMapList.add(beneficiariesMap);
        }

        params.put("listaBeneficiarios", beneficiariesMapList);

        ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/MisBeneficiarios/V1/mantenerBeneficiarios", getIdParams(), params, this, this);

        executeRequest(parsedRequest, new ResponseCallbacks() {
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
                BeneficiaryListMapper resultMapper = new BeneficiaryListMapper(response.getBody2());
                // The reply is the updated list, parsed again by BeneficiaryListMapper and shown
                // through showBeneficiaries.
                view.showBeneficiaries(resultMapper);
            }
        });
    }
}
