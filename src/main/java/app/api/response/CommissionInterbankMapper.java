/*
 * Fills a caller-supplied CommissionInterbank from a commission reply instead of creating one, so
 * the caller's object is changed in place and is also kept as the field. Each of the two option
 * blocks is read only when it is present as an object. A missing block leaves whatever schedule or
 * immediate option the commission already had.
 */
package app.api.response;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.CommissionInterbank;
import pe.jaldevo.netcash.domain.transfer.Horario;
import pe.jaldevo.netcash.domain.transfer.Inmediato;

/**
 * Fills the caller's CommissionInterbank with "horario"{...}, "inmediato"{...} and "referencia"; each option
 * carries its commission and total to pay ("comision", "importeTotal" and their currencies).
 */
public class CommissionInterbankMapper {
    /**
     * The same instance that was passed to the constructor.
     */
    public CommissionInterbank commissionInterbank;

    public CommissionInterbankMapper(CommissionInterbank commission, JSONObject jsonObject) {
        this.commissionInterbank = commission;
        // optJSONObject gives null both when the key is absent and when it holds a non-object, so
        // either case skips the whole block.
        JSONObject schedule = jsonObject.optJSONObject("horario");
        if (schedule != null) {
            Horario horario = new Horario();
            horario.scheduleCode = schedule.optString("codigoHorario");
            horario.startTime = schedule.optString("horaInicio");
            horario.endTime = schedule.optString("horaFin");
            horario.dayRange = schedule.optString("rangoDias");
            horario.description = schedule.optString("descripcion");
            horario.commissionAmount = schedule.optString("comision");
            horario.commissionCurrency = schedule.optString("divisaComision");
            horario.totalAmount = schedule.optString("importeTotal");
            horario.totalCurrency = schedule.optString("divisaImporteTotal");
            commission.setSchedule(horario);
        }
        JSONObject immediate = jsonObject.optJSONObject("inmediato");
        if (immediate != null) {
            Inmediato inmediato = new Inmediato();
            // Only the text S, in either case, counts as true; an absent key gives an empty string
            // and so false.
            inmediato.immediateFlag = "S".equalsIgnoreCase(immediate.optString("indicadorInmediato"));
            inmediato.bankCode = immediate.optString("codigoBanco");
            inmediato.accountType = immediate.optString("tipoCuenta");
            inmediato.reference = immediate.optString("referencia");
            inmediato.branch = immediate.optString("sucursal");
            inmediato.description = immediate.optString("descripcion");
            inmediato.email = immediate.optString("correo");
            inmediato.alias = immediate.optString("alias");
            // Same S rule as the immediate flag.
            inmediato.confirmed = "S".equalsIgnoreCase(immediate.optString("confirmado"));
            inmediato.commissionAmount = immediate.optString("comision");
            inmediato.commissionCurrency = immediate.optString("divisaComision");
            inmediato.totalAmount = immediate.optString("importeTotal");
            inmediato.totalCurrency = immediate.optString("divisaImporteTotal");
            commission.setImmediate(inmediato);
        }
        // Always written, so an absent key replaces any earlier reference with an empty string.
        commission.setReference(jsonObject.optString("referencia"));
    }

    public CommissionInterbank getCommissionInterbank() {
        return commissionInterbank;
    }
}
