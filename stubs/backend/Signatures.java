/*
 * Stand-in for the bank's backend (see Backend): operations awaiting signatures. Every operation the app executes
 * goes through submit(): with the token it is signed at once by the user's signing power, otherwise it is left
 * pending; when the signatures reach 100 % it runs against the state. Lists, detail and signing of pending ones.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Date;

class Signatures {

    static final String PENDING = "PENDIENTE DE FIRMA";
    static final String DONE = "EJECUTADA";

    static void register(final Backend b) throws Exception {
        b.on("Firmas/V1/listarPendienteFirma", c -> {
            JSONArray all = Backend.list(c.company, "firmas");
            JSONArray result = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject signature = all.getJSONObject(i);
                if (!PENDING.equals(signature.getString("Estado")) && !"CADUCADA".equals(signature.getString("Estado")))
                    continue;
                if (expired(signature))
                    signature.put("Estado", "CADUCADA");
                boolean mine = signedBy(signature, c.user) || "CADUCADA".equals(signature.getString("Estado"));
                // P: what this user still has to sign (the badge); X: every open or expired operation of the company.
                if ("X".equals(c.param("indicadorFirmas")) || !mine)
                    result.put(listing(current(b, c.company, signature)));
            }
            return new JSONObject().put("listaPendientes", result);
        });
        b.on("Firmas/V1/detallePagoRealizar", c -> {
            JSONObject signature = current(b, c.company, signature(c));
            JSONObject op = signature.getJSONObject("operacion");
            JSONObject reply = new JSONObject().put("situacion", DONE.equals(signature.getString("Estado")) ? "S" : "N")
                    .put("mensajeAdicional", "Firmas registradas: " + signature.getString("porcentajeFirma") + " %")
                    .put("fechaProceso", Backend.today()).put("fechaHost", Backend.today()).put("horaHost", Backend.now())
                    .put("datosOperacionMultifirma", signature.getString("numeroSecuencia"));
            JSONObject extra = op.optJSONObject("detalleFirma");
            for (java.util.Iterator<String> keys = extra == null ? null : extra.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                reply.put(key, extra.get(key));
            }
            return reply.put("detalles", op.getJSONObject("detalles"));
        });
        b.on("Firmas/V1/pagoRealizar", c -> {
            JSONObject signature = signature(c);
            if (!PENDING.equals(signature.getString("Estado")) || expired(signature))
                throw new Backend.Fail("FIR02", "La operaci&#03n ya no est&#00 pendiente de firma");
            if (signedBy(signature, c.user))
                throw new Backend.Fail("FIR03", "Usted ya firm&#03 esta operaci&#03n");
            Backend.checkToken(c);
            sign(b, c, signature);
            // situacion is the app's flag: S once the operation has run, N while it still awaits signatures
            return new JSONObject().put("situacion", DONE.equals(signature.getString("Estado")) ? "S" : "N")
                    .put("numeroOperacion", signature.optString("numeroOperacion", "")).put("numeroSolicitud", signature.getString("numeroSecuencia"))
                    .put("porcentajeFirma", signature.getString("porcentajeFirma")).put("horaHost", Backend.now())
                    .put("mensajeAdicional", DONE.equals(signature.getString("Estado")) ? "Operaci\u00f3n ejecutada" : "Firma registrada")
                    .put("Flag Cambio Pago", "N").put("flagDelay", "N")
                    .put("detalles", signature.getJSONObject("operacion").getJSONObject("detalles"));
        });
    }

    /** Records op as an operation of the user's company; with sign, checks the token and signs it now. */
    static JSONObject submit(Backend b, Backend.Call c, JSONObject op, boolean sign) throws Exception {
        if (sign)
            Backend.checkToken(c);
        Calendar until = Calendar.getInstance();
        until.add(Calendar.DAY_OF_MONTH, 7);
        JSONArray all = Backend.list(c.company, "firmas");
        // the app keeps each operation's read and deleted flags in 100 slots indexed by this number: 1 to 99, then round again
        String sequence = String.valueOf(all.length() == 0 ? 1 : Integer.parseInt(all.getJSONObject(all.length() - 1).getString("numeroSecuencia")) % 99 + 1);
        JSONObject signature = new JSONObject().put("numeroSecuencia", sequence).put("referencia", op.optString("operacion"))
                .put("codigoTransaccion", op.getString("codigoTransaccion")).put("codigoServicio", op.getString("codigoServicio"))
                .put("nombreServicio", op.getString("nombreServicio")).put("nombreUsuario", c.user.getString("nombre"))
                .put("codigoUsuario", c.user.getString("codigo")).put("observaciones", op.optString("concepto", ""))
                .put("porcentajeFirma", "0").put("fechaVigencia", new java.text.SimpleDateFormat("dd/MM/yyyy").format(until.getTime()))
                .put("importeOperacion", op.optString("importe", "0.00")).put("divisaOperacion", op.optString("divisa", "PEN"))
                .put("fechaAlta", Backend.today()).put("horaUltimaModificacion", Backend.now()).put("fechaUltimaModificacion", Backend.today())
                .put("indAutoridad", "S").put("limiteAsignado", c.user.optString("limite", "0.00"))
                .put("Estado", PENDING).put("firmantes", new JSONArray()).put("operacion", op);
        if (sign)
            sign(b, c, signature);
        all.put(signature);
        return signature;
    }

    /** Adds the user's signing power; at 100 % the operation runs (a failure leaves it unsigned). */
    static void sign(Backend b, Backend.Call c, JSONObject signature) throws Exception {
        int percent = Math.min(100, Integer.parseInt(signature.getString("porcentajeFirma")) + c.user.optInt("poderFirma", 100));
        if (percent >= 100) {
            JSONObject op = b.execute(c.company, signature.getJSONObject("operacion"));
            // "NNNNNN-N", the app splits it at the dash: the operation's number, and the signatures it took
            signature.put("Estado", DONE).put("numeroOperacion", b.next() + "-" + (signature.getJSONArray("firmantes").length() + 1))
                    .put("importeOperacion", op.optString("importe", signature.getString("importeOperacion")));
        }
        signature.getJSONArray("firmantes").put(c.user.getString("codigo"));
        signature.put("porcentajeFirma", String.valueOf(percent)).put("horaUltimaModificacion", Backend.now())
                .put("fechaUltimaModificacion", Backend.today());
    }

    /** The signature with a pending loan-fee payment at the amount it would run at today (the late interest grows each day). */
    static JSONObject current(Backend b, JSONObject company, JSONObject signature) throws Exception {
        JSONObject op = signature.getJSONObject("operacion");
        try {
            if ("loanPayment".equals(op.getString("kind")) && PENDING.equals(signature.getString("Estado")))
                signature.put("importeOperacion", Credit.due(b, company, op).getString("importe"));
        } catch (Backend.Fail paidMeanwhile) {
            // its fees were paid by another operation: it can no longer run, and shows what was saved
        }
        return signature;
    }

    static JSONObject signature(Backend.Call c) throws Exception {
        JSONObject signature = Backend.find(c.company, "firmas", "numeroSecuencia", c.param("numeroSecuencia"));
        if (signature == null)
            throw new Backend.Fail("FIR01", "La operaci&#03n " + c.param("numeroSecuencia") + " no existe");
        return signature;
    }

    static boolean signedBy(JSONObject signature, JSONObject user) throws Exception {
        JSONArray signers = signature.getJSONArray("firmantes");
        for (int i = 0; i < signers.length(); i++) {
            if (signers.getString(i).equals(user.getString("codigo")))
                return true;
        }
        return false;
    }

    static boolean expired(JSONObject signature) throws Exception {
        Date until = Backend.date(signature.getString("fechaVigencia"));
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return until != null && until.before(today.getTime());
    }

    static JSONObject listing(JSONObject signature) throws Exception {
        return Accounts.pick(signature, "referencia", "codigoTransaccion", "nombreServicio", "nombreUsuario", "numeroSecuencia",
                "codigoUsuario", "observaciones", "porcentajeFirma", "fechaVigencia", "importeOperacion", "divisaOperacion",
                "horaUltimaModificacion", "indAutoridad", "fechaAlta", "codigoServicio", "limiteAsignado", "fechaUltimaModificacion", "Estado");
    }
}
