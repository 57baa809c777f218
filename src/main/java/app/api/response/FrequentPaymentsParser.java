/*
 * Turns the listaPagosFrecuentes array of a response into a list of OperationFrequent items, one
 * per element, in array order. For each element, its fields are copied as strings, then three
 * optional nested arrays become Params lists, and the boolean flags are set from those arrays. All
 * parsing shares one try block, so a failure in any element stops the loop. Items already added
 * stay in the list, the failing one and every later one are dropped, and the error is only logged.
 * A missing top-level array yields an empty list.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.frequent.OperationFrequent;
import pe.jaldevo.netcash.domain.payments.Params;

public class FrequentPaymentsParser {
    /**
     * Initialised here so the getter returns an empty list, not null, even when parsing fails at
     * once.
     */
    public ArrayList<OperationFrequent> frequentOperations = new ArrayList<>();

    public FrequentPaymentsParser(JSONObject paymentsJSONObject) {
        try {
            JSONArray freuentsArray = paymentsJSONObject.getJSONArray("listaPagosFrecuentes");
            for (int i = 0; i < freuentsArray.length(); i++) {
                JSONObject frequentJSON = freuentsArray.getJSONObject(i);
                OperationFrequent e = new OperationFrequent();
                e.setAlias(frequentJSON.getString("indicadorPF"));
                e.setAccountNumber(frequentJSON.getString("operacion"));
                // isNull is true both for an absent key and for a JSON null; in either case the
                // holder becomes an empty string instead of the read throwing.
                if (!frequentJSON.isNull("aliasAsociacion"))
                    e.setHolder(frequentJSON.getString("aliasAsociacion"));
                else
                    e.setHolder("");
                e.setBankCode(frequentJSON.getString("dia"));
                e.setCurrencyCode(frequentJSON.getString("mes"));
                e.setAmount(frequentJSON.getString("anio"));
                // These three flags compare the text with "SI" exactly, so "si" gives false. The
                // array checks below overwrite all three flags.
                e.setScheduled(frequentJSON.getString("flagAvisoRecordatorio").compareTo("SI") == 0);
                e.setRecurring(frequentJSON.getString("flagSMS").compareTo("SI") == 0);
                e.setConfirmed(frequentJSON.getString("flagCorreo").compareTo("SI") == 0);
                e.setEmail(frequentJSON.getString("numeroDiaMes"));
                e.setBeneficiary(frequentJSON.getString("fechaHdn"));
                e.setFromAccount(frequentJSON.getString("titularHdn"));
                e.setTime(frequentJSON.getString("numeroAfiliacion"));
                e.setOwnerName(frequentJSON.getString("cuentaCargoHdn"));
                e.setDocumentNumber(frequentJSON.getString("cuentaAbonoHdn"));
                e.setReference(frequentJSON.getString("tituloPago"));
                if (!frequentJSON.isNull("entidadPago"))
                    e.setInstitutionName(frequentJSON.getString("entidadPago"));
                else
                    e.setInstitutionName("");
                if (!frequentJSON.isNull("titular"))
                    e.setCustomerAddress(frequentJSON.getString("titular"));
                else
                    e.setCustomerAddress("");
                e.setToAccount(frequentJSON.getString("detalle01"));
                e.setDescription(frequentJSON.getString("detalle02"));
                e.setComment(frequentJSON.getString("detalle03"));
                e.setStatus(frequentJSON.getString("detalle04"));
                e.setCategory(frequentJSON.getString("detalle05"));
                e.setPhone(frequentJSON.getString("tipoOperacionHdn"));
                e.setProductCode(frequentJSON.getString("emailsHdn"));
                e.setProductName(frequentJSON.getString("telefonosHdn"));
                e.setCustomerName(frequentJSON.getString("codigoServicio"));
                e.setServiceCode(frequentJSON.getString("codigoServicio"));

                // Each entry comes from an object with label and valor. A null, absent or empty
                // array gives an empty list rather than null.
                if (!frequentJSON.isNull("detalles") && frequentJSON.getJSONArray("detalles").length() > 0) {
                    JSONArray paramsArray = frequentJSON.getJSONArray("detalles");
                    ArrayList<Params> params = new ArrayList<Params>();
                    for (int j = 0; j < paramsArray.length(); j++) {
                        JSONObject paramJSON = paramsArray.getJSONObject(j);
                        Params param = new Params();
                        param.setKey(paramJSON.getString("label"));
                        param.setValue(paramJSON.getString("valor"));
                        params.add(param);
                    }
                    e.setOperationParams(params);
                } else {
                    e.setOperationParams(new ArrayList<Params>());
                }
                // Phone entries map operador to the key and numero to the value. A non-empty array
                // also marks the item recurring, replacing the value read from flagSMS.
                if (!frequentJSON.isNull("telefonos") && frequentJSON.getJSONArray("telefonos").length() > 0) {
                    JSONArray phoneArray = frequentJSON.getJSONArray("telefonos");
                    ArrayList<Params> params = new ArrayList<Params>();
                    for (int j = 0; j < phoneArray.length(); j++) {
                        JSONObject telJSON = phoneArray.getJSONObject(j);
                        Params param = new Params();
                        param.setKey(telJSON.getString("operador"));
                        param.setValue(telJSON.getString("numero"));
                        params.add(param);
                    }
                    e.setConfirmationParams(params);
                    e.setRecurring(true);
                } else {
                    e.setConfirmationParams(new ArrayList<Params>());
                    e.setRecurring(false);
                }
                // Email entries carry only a value, so their key stays at whatever Params starts
                // with. A non-empty array marks the item confirmed.
                if (!frequentJSON.isNull("emails") && frequentJSON.getJSONArray("emails").length() > 0) {
                    JSONArray phoneArray = frequentJSON.getJSONArray("emails");
                    ArrayList<Params> params = new ArrayList<Params>();
                    for (int j = 0; j < phoneArray.length(); j++) {
                        JSONObject telJSON = phoneArray.getJSONObject(j);
                        Params param = new Params();
                        param.setValue(telJSON.getString("valor"));
                        params.add(param);
                    }
                    e.setLimitParams(params);
                    e.setConfirmed(true);
                } else {
                    e.setLimitParams(new ArrayList<Params>());
                    e.setConfirmed(false);
                }
                // Scheduled is derived last because it depends on both flags just set. For
                // example, two phones and no emails give recurring true, confirmed false and
                // scheduled true; with neither array, scheduled is false.
                if (e.isConfirmed() || e.isRecurring()) {
                    e.setScheduled(true);
                } else {
                    e.setScheduled(false);
                }
                frequentOperations.add(e);
            }
        } catch (Exception e) {
            // Only logs, so the caller receives whatever items were completed before the failure.
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    public ArrayList<OperationFrequent> getFrequentOperations() {
        return frequentOperations;
    }
}
