/*
 * Stand-in for the bank's backend (see Backend): QR acquiring. Commerces of the company, the user's terminal
 * (linked on request), dynamic QR codes generated for an amount (an EMV-style payload with its CRC), the
 * commerce's QR transactions (those paid: PROCESSED, or ANNULLED), their detail, and the cancellation of a paid one with the token (refunded from the
 * commerce's account).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

class Qr {

    static void register(final Backend b) throws Exception {
        b.on("Adquirencia/V1/ObtenerDetalleTerminal", c -> {
            JSONObject terminal = terminal(c);
            JSONObject commerce = Backend.find(c.company, "comercios", "nroComercio", terminal.getString("nro_comercio"));
            return new JSONObject().put("nro_comercio", terminal.getString("nro_comercio")).put("id_terminal", terminal.getString("id_terminal"))
                    .put("nombre_usuario", c.user.getString("nombre")).put("nombre_comercial", commerce.getString("nombreComercial"));
        });
        b.on("Adquirencia/V1/listarComerciosAdquirencia", c -> new JSONObject().put("listaComerciosAdquirencia", Backend.list(c.company, "comercios")));
        b.on("Adquirencia/V1/VincularTerminal", c -> {
            JSONObject commerce = Backend.find(c.company, "comercios", "nroComercio", c.param("nro_comercio"));
            if (commerce == null || !"A".equals(commerce.optString("estado")))
                throw new Backend.Fail("QR02", "El comercio " + c.param("nro_comercio") + " no existe o no est&#00 activo");
            JSONArray terminals = Backend.list(c.company, "terminales");
            JSONObject linked = null;
            for (int i = 0; i < terminals.length(); i++) {
                JSONObject terminal = terminals.getJSONObject(i);
                if (terminal.getString("usuario").equals(c.user.getString("codigo")) && "A".equals(terminal.getString("estado"))) {
                    if (terminal.getString("nro_comercio").equals(commerce.getString("nroComercio")))
                        linked = terminal;
                    else
                        terminal.put("estado", "B").put("fecha_baja", Backend.today());
                }
            }
            if (linked == null) {
                linked = new JSONObject().put("usuario", c.user.getString("codigo")).put("nro_comercio", commerce.getString("nroComercio"))
                        .put("id_terminal", "T" + b.next()).put("estado", "A").put("fecha_alta", Backend.today()).put("fecha_baja", "");
                terminals.put(linked);
            }
            return Accounts.pick(linked, "estado", "fecha_alta", "id_terminal", "fecha_baja");
        });
        b.on("Adquirencia/V1/GenerarQr", c -> {
            JSONObject terminal = terminal(c);
            JSONObject commerce = Backend.find(c.company, "comercios", "nroComercio", terminal.getString("nro_comercio"));
            BigDecimal value = Backend.amount(c.param("amount"));
            if (value.signum() <= 0)
                throw new Backend.Fail("QR03", "Ingrese un importe mayor a cero");
            String tag = "TAG" + b.next();
            String payload = "000201010212" + tlv("26", tlv("00", "PE.QR") + tlv("01", commerce.getString("nroComercio")) + tlv("02", terminal.getString("id_terminal")))
                    + tlv("52", "0000") + tlv("53", c.param("transactionCurrency")) + tlv("54", Backend.money(value)) + tlv("58", "PE")
                    + tlv("59", commerce.getString("nombreComercial")) + tlv("60", "LIMA") + tlv("62", tlv("05", c.param("reference")) + tlv("07", tag)) + "6304";
            payload += String.format("%04X", crc(payload));
            String stamp = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
            Backend.list(c.company, "transaccionesQr").put(new JSONObject().put("tagId", tag).put("transactionId", "").put("merchantId", commerce.getString("nroComercio"))
                    .put("device", c.param("device")).put("currency", "PEN").put("amount", Backend.money(value)).put("status", "GENERADO")
                    .put("broker", "").put("fechaHoraTransaction", stamp).put("fechaHoraClosing", "").put("fechaHoraVoid", "")
                    .put("operationNumber", "").put("purchaseNumber", "").put("cardNumber", "").put("cardType", "")
                    .put("concepto", c.param("reference")).put("usuario", c.user.getString("codigo")).put("vence", Credit.month(0, 0)));
            return new JSONObject().put("description", payload).put("tagId", tag).put("codeResponse", "00").put("tagImg", QrImage.dataUri(payload));
        });
        b.on("Adquirencia/V1/ListarTransaccionesQr", c -> {
            JSONArray all = Backend.list(c.company, "transaccionesQr");
            JSONArray result = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject item = all.getJSONObject(i);
                if (!item.getString("transactionId").isEmpty() && (c.param("merchantId").isEmpty() || c.param("merchantId").equals(item.getString("merchantId"))))
                    result.put(Accounts.pick(item, "status", "device", "currency", "transactionId", "merchantId", "broker", "tagId", "amount",
                            "fechaHoraClosing", "fechaHoraTransaction", "fechaHoraVoid", "operationNumber", "purchaseNumber", "cardNumber", "cardType"));
            }
            return new JSONObject().put("listaTransaccionesQr", result);
        });
        b.on("Adquirencia/V1/ObtenerDetalleTransaccionQR", c -> {
            JSONObject item = transaction(c, c.param("tagId"));
            String[] created = item.getString("fechaHoraTransaction").split(" ");
            return new JSONObject().put("fecha_genera_qr", created[0]).put("hora_genera_qr", created.length > 1 ? created[1] : "")
                    .put("fecha_vencim_qr", item.optString("vence", created[0])).put("hora_vencim_qr", "23:59:59")
                    .put("estado_qr", item.getString("status")).put("estado_notificacion", "ENVIADA")
                    .put("fecha_operacion", created[0]).put("estado_operacion", item.getString("status"))
                    .put("divisa", item.getString("currency")).put("importe", item.getString("amount"))
                    .put("concepto", item.optString("concepto")).put("usuario_actualiza", item.optString("usuarioActualiza", ""))
                    .put("fecha_hora_actualiza", item.optString("fechaHoraVoid")).put("tipo_qr", "DINAMICO")
                    .put("cod_operacion", item.optString("operationNumber")).put("lim_ocurrencia", "1")
                    .put("usuario_alta", item.optString("usuario")).put("descripcion_anulacion", item.optString("motivoAnulacion", ""));
        });
        b.on("Adquirencia/V1/AnularTransaccionQr", c -> {
            JSONObject item = transaction(c, c.param("tagId"));
            if (!c.param("transactionId").isEmpty() && !c.param("transactionId").equals(item.optString("transactionId")))
                throw new Backend.Fail("QR05", "La transacci&#03n no corresponde al c&#03digo QR");
            if (!"PROCESSED".equals(item.getString("status")))
                throw new Backend.Fail("QR06", "Solo se pueden anular transacciones pagadas");
            if (c.param("comment").trim().isEmpty())
                throw new Backend.Fail("QR07", "Ingrese el motivo de la anulaci&#03n");
            Backend.checkToken(c);
            JSONObject commerce = Backend.find(c.company, "comercios", "nroComercio", item.getString("merchantId"));
            b.post(b.account(c.company, commerce.getString("nroCta")), Backend.amount(item.getString("amount")).negate(), "ANULACION QR " + item.getString("tagId"));
            item.put("status", "ANNULLED").put("fechaHoraVoid", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()))
                    .put("motivoAnulacion", c.param("comment")).put("usuarioActualiza", c.user.getString("codigo"));
            return new JSONObject().put("description", "Transacci\u00f3n anulada").put("codeResponse", "00").put("httpCode", "0");
        });
    }

    static JSONObject terminal(Backend.Call c) throws Exception {
        JSONArray terminals = Backend.list(c.company, "terminales");
        for (int i = 0; i < terminals.length(); i++) {
            JSONObject terminal = terminals.getJSONObject(i);
            if (terminal.getString("usuario").equals(c.user.getString("codigo")) && "A".equals(terminal.getString("estado")))
                return terminal;
        }
        throw new Backend.Fail("QR01", "El usuario no tiene un terminal vinculado");
    }

    static JSONObject transaction(Backend.Call c, String tag) throws Exception {
        JSONObject item = Backend.find(c.company, "transaccionesQr", "tagId", tag);
        if (item == null)
            throw new Backend.Fail("QR04", "La transacci&#03n QR " + tag + " no existe");
        return item;
    }

    static String tlv(String id, String value) {
        return id + String.format("%02d", value.length()) + value;
    }

    /** CRC-16/CCITT-FALSE, the checksum of EMV QR payloads. */
    static int crc(String text) {
        int crc = 0xFFFF;
        for (byte octet : text.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (octet & 0xFF) << 8;
            for (int i = 0; i < 8; i++)
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return crc & 0xFFFF;
    }
}
