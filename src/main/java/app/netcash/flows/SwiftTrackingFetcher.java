/*
 * Looks up the tracking of a SWIFT transfer tied to a transaction, using the account and a code
 * cut from the transaction description. The parsed tracking is shown on a ServiceFilterView.
 */
package app.netcash.flows;

import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.ServiceResponse;
import app.api.response.TrackingResponse;
import app.network.ParsedRequest;
import app.signature.ServiceFilterView;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.domain.account.Transaction;

public class SwiftTrackingFetcher extends BaseRemote implements TransactionListener {

    public SwiftTrackingFetcher(Context context) {
        super(context);
    }

    @Override
    public void loadTransactionDetail(final ServiceFilterView view, final Transaction transaction) {
        Map<String, String> optionParams = new HashMap<>();
        optionParams.put("cuenta", transaction.getAccount().replace("-",""));
        // The swift code follows the last "LIQ:" marker of the description
        int lastIndex = transaction.getDescription().lastIndexOf("LIQ:");
        // The 4 skips the marker itself, so PAGO LIQ:AB12 yields AB12. If the marker is missing,
        // lastIndexOf returns -1 and the description from its fourth character on is sent.
        optionParams.put("codigoSwift", transaction.getDescription().substring(lastIndex + 4));
        ParsedRequest request = new ParsedRequest(
                1, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/InformacionCuentas/V1/trackingSwiftGPI",
                getIdParams(), optionParams, this, this
        );
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // The transaction is passed to the parser along with the body, and the parser
                // itself goes to the view.
                TrackingResponse parser = new TrackingResponse(transaction, response.getBody2());
                view.showTracking(parser);
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse error) {
                view.showError(error.getErrorMessage());
            }
        });
    }
}
