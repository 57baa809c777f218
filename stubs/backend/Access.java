/*
 * Stand-in for the bank's backend (see Backend): access. The EAIL login servlet (password check, forced change,
 * lock after three failures), session login/logout, the user-services REST (token context, token activation),
 * push subscription, and the fraud monitor and scoring calls.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

class Access {

    static void register(final Backend b) throws Exception {
        b.on("Seguridad/V1/login", c -> {
            JSONObject company = Backend.find(b.data, "companies", "codigo", c.param("referencia"));
            JSONObject user = company == null ? null : Backend.find(company, "users", "codigo", c.param("usuario").replace("%20", " ").toUpperCase());
            if (user == null || !b.authenticated.remove(company.getString("codigo") + user.getString("codigo")))
                throw new Backend.Fail("SEG01", "Usuario no autenticado");
            c.session = b.newSession(company, user);
            JSONObject access = new JSONObject()
                    .put("nombreEmpresa", company.getString("nombre"))
                    .put("nombreUsuario", user.getString("nombre"))
                    .put("ultimoAccesoFecha", user.optString("ultimoAccesoFecha", Backend.today()))
                    .put("ultimoAccesoHora", user.optString("ultimoAccesoHora", Backend.now()))
                    .put("indicadorVendedorQr", user.optString("indicadorVendedorQr", "N"))
                    .put("indicadorBioAdicional", user.optString("indicadorBioAdicional", "N"));
            user.put("ultimoAccesoFecha", Backend.today()).put("ultimoAccesoHora", Backend.now());
            return new JSONObject().put("detalleAcceso", access);
        });
        b.on("Seguridad/V1/logout", c -> {
            b.sessions.remove(c.session.id);
            return new JSONObject();
        });
        b.on("push/V1/inscripcionPush", c -> {
            c.user.put("idPush", c.param("idPush")).put("plataforma", c.param("plataforma"));
            return new JSONObject().put("estadoPush", "S");
        });
        b.on("push/V1/desafiliacionPush", c -> {
            c.user.remove("idPush");
            return new JSONObject().put("estadoPush", "N");
        });
        // "4" logs out for fraud, "1" asks for the device challenge; the user's record says which. The login sends
        // the push registration and this query at once; for "4" this answer comes after the registration's, so
        // that the app's two replies always come in the same order. Calls are answered one at a time under the
        // backend's lock: the waits release it, so that the registration can come in meanwhile.
        b.on("Monitor/V1/consultaMonitor", c -> {
            for (int i = 0; i < 100 && c.user.optString("monitor").equals("4") && !c.user.has("idPush"); i++)
                b.wait(20);
            if (c.user.optString("monitor").equals("4"))
                b.wait(300);
            return new JSONObject().put("resultado", c.user.optString("monitor", "0"));
        });
        b.on("Monitor/V1/Pau/validarTokens", c -> {
            // the challenge asks for the token's code only: claveOperacion comes as the fixed "CLAVEOUT"
            Backend.checkCode(c);
            c.user.put("monitor", "0");
            return new JSONObject().put("detalles", "ok");
        });
        b.on("Meltatec/V1/initCall", c -> {
            c.user.put("customerId", c.param("customerId"));
            return new JSONObject().put("resultado", "ok").put("customerId", c.param("customerId"));
        });
        b.on("Meltatec/V1/getScore", c -> new JSONObject().put("status", c.user.optString("score", "00")));

        b.onRest("InformacionUsuarios/cargarContextoCash", c -> {
            JSONObject user = user(b, c);
            if (user == null)
                return new JSONObject().put("respuestaDTO", answer("1", "GU1801", "Usuario no encontrado"));
            JSONObject cash = new JSONObject().put("tokens", Accounts.pickAll(Backend.list(user, "tokens"), "numeroToken", "tipoToken", "estadoToken"))
                    .put("codUsuario", user.getString("codigo"));
            return new JSONObject().put("contextoCashDTO", new JSONObject().put("usuarioCashDTO", cash)
                    .put("idPush", user.optString("idPush")));
        });
        b.onRest("InformacionUsuarios/registrarSesionUsuario", c -> new JSONObject().put("respuestaDTO", answer("0", "GU1800", "GU1800")));
        b.onRest("GestionToken/solicitarCodigoActivacion", c -> {
            JSONObject user = user(b, c);
            if (user == null)
                return new JSONObject().put("respuestaDTO", answer("1", "GTK101", "Usuario no encontrado"));
            user.put("codigoActivacion", b.next());
            return new JSONObject().put("respuestaDTO", answer("0", "GTK100", "GTK100"));
        });
        b.onRest("GestionToken/validarInstalacionToken", c -> {
            JSONObject user = user(b, c);
            if (user == null || !user.has("codigoActivacion") || !Backend.digits(c.param("codigoSeguridadOTP")).equals(user.getString("codigoActivacion")))
                return new JSONObject().put("respuestaDTO", answer("1", "GTK301", "No se pudo validar la instalaci\u00f3n del token"));
            user.remove("codigoActivacion");
            JSONArray tokens = Backend.list(user, "tokens");
            for (int i = tokens.length() - 1; i >= 0; i--) {
                if ("TS".equals(tokens.getJSONObject(i).optString("tipoToken")))
                    tokens.remove(i);
            }
            tokens.put(new JSONObject().put("tipoToken", "TS").put("estadoToken", "A1").put("numeroToken", "TS" + b.next()));
            return new JSONObject().put("respuestaDTO", answer("0", "GTK300", "GTK300"));
        });
    }

    private static JSONObject user(Backend b, Backend.Call c) throws Exception {
        JSONObject company = Backend.find(b.data, "companies", "codigo", c.param("codEmpresa"));
        return company == null ? null : Backend.find(company, "users", "codigo", c.param("codUsuario").toUpperCase());
    }

    private static JSONObject answer(String error, String code, String text) throws Exception {
        return new JSONObject().put("codError", error).put("codRetorno", code).put("descripcion", text);
    }

    /** The EAIL servlet: login (eai_tipoCP=up) or password change (eai_password_new), answered in XML. */
    static String eail(Backend b, Backend.Call c) throws Exception {
        String code;
        String ticket = "";
        String login = c.param("eai_user").replace("%20", " ");
        JSONObject company = null;
        JSONObject user = null;
        if (login.startsWith("00260081") && login.length() > 16) {
            company = Backend.find(b.data, "companies", "codigo", login.substring(8, 16));
            user = company == null ? null : Backend.find(company, "users", "codigo", login.substring(16).toUpperCase());
        }
        if (user == null) {
            code = "EAIL0031";
        } else if (user.optInt("intentosFallidos") >= 3) {
            code = "EAIL0032";
        } else if (!user.getString("clave").equals(c.param("eai_password"))) {
            user.put("intentosFallidos", user.optInt("intentosFallidos") + 1);
            code = user.optInt("intentosFallidos") >= 3 ? "EAIL0032" : "EAIL0031";
        } else if (c.in.has("eai_password_new")) {
            String fresh = c.param("eai_password_new");
            if (!fresh.equals(c.param("eai_password_conf"))) {
                code = "EAIL0043";
            } else if (fresh.equals(user.getString("clave"))) {
                code = "EAIL0040";
            } else if (!fresh.matches("[A-Za-z0-9]{6,}")) {
                code = "EAIL0045";
            } else {
                user.put("clave", fresh).put("cambiarClave", false).put("intentosFallidos", 0);
                code = "ok";
            }
        } else if (user.optBoolean("cambiarClave")) {
            user.put("intentosFallidos", 0);
            code = "EAIL0035";
            ticket = "T" + b.next();
        } else {
            user.put("intentosFallidos", 0);
            b.authenticated.add(company.getString("codigo") + user.getString("codigo"));
            code = "ok";
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><respuesta><codigoRetorno>" + code + "</codigoRetorno>"
                + (ticket.isEmpty() ? "" : "<ticketUsuario>" + ticket + "</ticketUsuario>") + "</respuesta>";
    }
}
