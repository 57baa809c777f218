package app.api.response;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.CommissionInterbank;
import pe.jaldevo.netcash.domain.transfer.Horario;
import pe.jaldevo.netcash.domain.transfer.Inmediato;

/**
 * Fills the caller's CommissionInterbank with "horario"{...}, "inmediato"{...} and "referencia".
 */
public class CommissionInterbankMapper {
    public CommissionInterbank commissionInterbank;

    public CommissionInterbankMapper(CommissionInterbank commission, JSONObject jsonObject) {
        this.commissionInterbank = commission;
        JSONObject schedule = jsonObject.optJSONObject("horario");
        if (schedule != null) {
            Horario horario = new Horario();
            horario.scheduleCode = schedule.optString("codigoHorario");
            horario.startTime = schedule.optString("horaInicio");
            horario.endTime = schedule.optString("horaFin");
            horario.dayRange = schedule.optString("rangoDias");
            horario.description = schedule.optString("descripcion");
            commission.setSchedule(horario);
        }
        JSONObject immediate = jsonObject.optJSONObject("inmediato");
        if (immediate != null) {
            Inmediato inmediato = new Inmediato();
            inmediato.immediateFlag = "S".equalsIgnoreCase(immediate.optString("indicadorInmediato"));
            inmediato.bankCode = immediate.optString("codigoBanco");
            inmediato.accountType = immediate.optString("tipoCuenta");
            inmediato.reference = immediate.optString("referencia");
            inmediato.branch = immediate.optString("sucursal");
            inmediato.description = immediate.optString("descripcion");
            inmediato.email = immediate.optString("correo");
            inmediato.alias = immediate.optString("alias");
            inmediato.confirmed = "S".equalsIgnoreCase(immediate.optString("confirmado"));
            commission.setImmediate(inmediato);
        }
        commission.setReference(jsonObject.optString("referencia"));
    }

    public CommissionInterbank getCommissionInterbank() {
        return commissionInterbank;
    }
}
