/*
 * Builds a new DetailPayment from two inputs. The scalar fields come from the JSON object through
 * FormatUtils.getStringSafe, and the details list is produced from the separate paymentDetails
 * string by FormatUtils.parseDetailMap. Nothing here is wrapped in a try block, so nothing is
 * caught locally.
 */
package app.api.response;

import java.util.ArrayList;

import org.json.JSONObject;

import app.util.FormatUtils;
import pe.jaldevo.netcash.domain.payments.DetailPayment;
import pe.jaldevo.netcash.domain.signature.Detail;

public class PaymentDetailParser {
    public DetailPayment paymentDetail;

    public PaymentDetailParser(JSONObject jsonObject, String paymentDetails) {
        paymentDetail = new DetailPayment();
        paymentDetail.setPaymentCode(FormatUtils.getStringSafe("importeFinalCargo", jsonObject));
        paymentDetail.setCompanyName(FormatUtils.getStringSafe("divisaImporteFinalCargo", jsonObject));
        paymentDetail.setServiceName(FormatUtils.getStringSafe("fechaActual", jsonObject));
        paymentDetail.setReference(FormatUtils.getStringSafe("horaActual", jsonObject));
        // The details come only from the string argument, not from the JSON object, so callers
        // must supply both.
        ArrayList<Detail> details = FormatUtils.parseDetailMap(paymentDetails);
        paymentDetail.setDetails(details);
        paymentDetail.setSignatureFlag(FormatUtils.getStringSafe("resultadoOperacion", jsonObject));
        paymentDetail.setRateText(FormatUtils.getStringSafe("porcentajeFirma", jsonObject));
        paymentDetail.setNotes(FormatUtils.getStringSafe("Importe Cargado", jsonObject));
        paymentDetail.setCurrency(FormatUtils.getStringSafe("indicadorReflejoPago", jsonObject));
        paymentDetail.setStatus(FormatUtils.getStringSafe("mensajeAdicional", jsonObject));
    }

    public DetailPayment getPaymentDetail() {
        return paymentDetail;
    }
}
