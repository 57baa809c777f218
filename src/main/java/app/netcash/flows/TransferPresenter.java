/*
 * Sends two transfer requests and reports results to a LocationListView. One is a beneficiary
 * lookup built from a transfer, the other a confirmation mail built from a DataMail. Both methods
 * post a string map with getIdParams() through executeRequest and reach the view only from the
 * ResponseCallbacks. The class declares no fields, so the two calls share nothing.
 */
package app.netcash.flows;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.BeneficiaryListMapper;
import app.api.response.ServiceResponse;
import app.network.ParsedRequest;
import app.signature.LocationListView;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.domain.mail.DataMail;
import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;

public class TransferPresenter extends BaseRemote implements TransferListener {

    public TransferPresenter(Context context) {
        super(context);
    }

    @Override
    public void loadBeneficiaries(final LocationListView view, Transfer transfer) {

        Map<String, String> params = new HashMap<>();
        // sb first holds the transaction code and is then reused for the account value; only its
        // last value reaches the cuenta entry.
        String sb;

        // ExternalTransfer sends code KW51 and takes the account from getValueDate, and
        // InterbankTransfer sends KW70 and takes it from getAmount3. In both cases only the text
        // before the first space is kept.
        if (transfer instanceof ExternalTransfer) {
            sb = "KW51";
            params.put("transaccion", sb);
            sb = ((ExternalTransfer) transfer).getValueDate().split(" ")[0];
        } else if (transfer instanceof InterbankTransfer) {
            sb = "KW70";
            params.put("transaccion", sb);
            sb = ((InterbankTransfer) transfer).getAmount3().split(" ")[0];
        } else {
            // Any other Transfer sends no transaccion entry and an empty cuenta.
            sb = "";
        }

        // Hyphens are removed after the split, so a value such as "0011-0123 X" is sent as
        // "00110123".
        params.put("cuenta", sb.replace("-", ""));

        executeRequest(
                new ParsedRequest(Request.Method.POST,
                        "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/MisBeneficiarios/V1/consultarBeneficiarios",
                        getIdParams(),
                        params,
                        this,
                        this
                ),
                new ResponseCallbacks() {

                    @Override
                    public void onSuccess(ServiceResponse response) {
                        BeneficiaryListMapper beneficiaryListMapper = new BeneficiaryListMapper(response.getBody2());
                        // Only the beneficiary list from the mapper reaches the view.
                        view.showBeneficiaries(beneficiaryListMapper.getBeneficiaries());
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        view.onErrorResponse(error);
                    }

                    @Override
                    public void onServerError(ServiceResponse error) {
                        view.showError(error.getErrorMessage());
                    }

                }
        );

    }

    @Override
    public void sendTransferMail(final LocationListView view, DataMail dataMail) {

        Map<String, String> params = new HashMap<>();
        // DataMail fields are copied unchanged, apart from the operation number.
        params.put("transaccion", dataMail.getTransaction());
        // Spaces in the operation number become hyphens, so "12 345" is sent as "12-345".
        params.put("numeroOperacion", dataMail.getOperationNumber().replace(" ", "-"));
        params.put("importe", dataMail.getAmount());
        params.put("divisa", dataMail.getCurrency());
        params.put("mensaje", dataMail.getMessage());
        params.put("email", dataMail.getEmail());
        params.put("emailAlternativo", dataMail.getAlternativeEmail());

        executeRequest(
                new ParsedRequest(Request.Method.POST,
                        "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/MisBeneficiarios/V1/realizarConfirmacion",
                        getIdParams(),
                        params,
                        this,
                        this
                ),
                new ResponseCallbacks() {

                    @Override
                    public void onSuccess(ServiceResponse response) {
                        // Success carries no data to the view; the view is only told to show its
                        // empty state.
                        view.showEmptyState();
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        view.onErrorResponse(error);
                    }

                    @Override
                    public void onServerError(ServiceResponse error) {
                        view.showError(error.getErrorMessage());
                    }

                }
        );

    }

}
