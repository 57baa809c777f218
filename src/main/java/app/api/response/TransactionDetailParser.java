/*
 * Builds a TransactionDetail from eighteen snake_case string values of a QR transaction result,
 * covering generation and expiry, status, amount, audit and cancellation data. The object is
 * created before parsing, and since every key is required, a missing key leaves only the fields
 * read before it set.
 */
package app.api.response;

import android.util.Log;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.qr.TransactionDetail;

public class TransactionDetailParser {

    public TransactionDetail transactionDetail;

    public TransactionDetailParser(JSONObject result) {
        this.transactionDetail = new TransactionDetail();
        try {
            // Dates and times come as separate strings, such as "fecha_genera_qr" and
            // "hora_genera_qr", and are stored as received without being combined or checked.
            this.transactionDetail.setGenerationDate(result.getString("fecha_genera_qr"));
            this.transactionDetail.setGenerationTime(result.getString("hora_genera_qr"));
            this.transactionDetail.setExpirationDate(result.getString("fecha_vencim_qr"));
            this.transactionDetail.setExpirationTime(result.getString("hora_vencim_qr"));
            this.transactionDetail.setQrStatus(result.getString("estado_qr"));
            this.transactionDetail.setNotificationStatus(result.getString("estado_notificacion"));
            this.transactionDetail.setOperationDate(result.getString("fecha_operacion"));
            this.transactionDetail.setOperationStatus(result.getString("estado_operacion"));
            this.transactionDetail.setCurrency(result.getString("divisa"));
            // The amount is kept as a string, so any formatting or currency conversion is left to
            // the caller.
            this.transactionDetail.setAmount(result.getString("importe"));
            this.transactionDetail.setConcept(result.getString("concepto"));
            this.transactionDetail.setUpdatedBy(result.getString("usuario_actualiza"));
            // "fecha_hora_actualiza" holds date and time in a single string, unlike the generation
            // and expiry pairs above.
            this.transactionDetail.setUpdatedAt(result.getString("fecha_hora_actualiza"));
            this.transactionDetail.setQrType(result.getString("tipo_qr"));
            this.transactionDetail.setOperationCode(result.getString("cod_operacion"));
            this.transactionDetail.setOccurrenceLimit(result.getString("lim_ocurrencia"));
            this.transactionDetail.setCreatedBy(result.getString("usuario_alta"));
            // The cancellation description is required like the rest; a result without it still
            // sets every earlier field.
            this.transactionDetail.setCancellationDescription(result.getString("descripcion_anulacion"));
        } catch (Exception e){
            Log.e("ERROR", e.getMessage(),e);
        }
    }

    public TransactionDetail getTransactionDetail() {
        return this.transactionDetail;
    }
}
