/*
 * Stand-in for the bank's backend (see Backend): payments of public services and institutions (pending receipts,
 * partial amounts, fixed rates), simulated first and then executed with the token or left pending for signature
 * (the receipts they name become paid), and the frequent operations (list, pre-execution, add/edit/delete).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;

class Payments {

    static final String SERVICE_PATH = "/Pagos/Varios/Servicios/V1/simulacionPago";
    static final String INSTITUTION_PATH = "Pagos/Varios/Instituciones/V2/simulacionPago";
    static final String PAY_PATH = "Pagos/Varios/V1/realizarPago/";

    static void register(final Backend b) throws Exception {
        b.on("Pagos/Varios/Servicios/V2/listarPagosServicios", c -> {
            JSONArray groups = b.data.getJSONArray("servicios");
            JSONArray tree = new JSONArray();
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                JSONArray leaves = new JSONArray();
                for (int j = 0; j < group.getJSONArray("subServicios").length(); j++) {
                    JSONObject leaf = group.getJSONArray("subServicios").getJSONObject(j);
                    boolean institution = "INS".equals(leaf.optString("descripcion2"));
                    String code = institution ? leaf.getString("serviceId") : leaf.getString("codigo");
                    leaves.put(new JSONObject().put("codigoServicio", code).put("nombreServicio", leaf.getString("descripcion"))
                            .put("descripcion", institution ? "INS" : leaf.optString("tipo")).put("empresa", leaf.getString("descripcion"))
                            .put("codigoEmpresa", code).put("codLocalidad", leaf.optString("codLocalidad"))
                            .put("referencia", leaf.optString("textoFondo"))
                            .put("parametros", new JSONArray().put(new JSONObject().put("label", "Empresa").put("valor", leaf.getString("descripcion"))))
                            .put("codServicioAdicional", leaf.optString("codServicioAdicional"))
                            .put("urlSiguiente", institution ? INSTITUTION_PATH : SERVICE_PATH).put("subServicios", new JSONArray())
                            .put("institucion", institution ? block(institution(b, code)) : null));
                }
                tree.put(new JSONObject().put("codigoServicio", group.getString("codigo")).put("nombreServicio", group.getString("descripcion"))
                        .put("descripcion", "").put("empresa", "").put("codigoEmpresa", "").put("subServicios", leaves));
            }
            return new JSONObject().put("listaServicios", tree);
        });
        b.on("Pagos/Varios/Servicios/V1/consultarRecibosPendientes", c -> {
            JSONObject service = service(b, c.param("codServicio"));
            JSONArray receipts = pending(service, "suministro", c.param("suministro"));
            if (receipts.length() == 0)
                throw new Backend.Fail("REC01", "No existen recibos pendientes para el suministro " + c.param("suministro"));
            return new JSONObject().put("codServicioActualizado", service.getString("codigo"))
                    .put("codLocalidadActualizado", c.param("codLocalidad").isEmpty() ? service.optString("codLocalidad") : c.param("codLocalidad"))
                    .put("codSuministroActualizado", c.param("suministro")).put("urlSiguiente", SERVICE_PATH).put("recibosPendientes", receipts);
        });
        Backend.Handler servicePayment = c -> {
            JSONObject receipt = receipt(b, c.param("recibo"));
            BigDecimal value = Backend.amount(c.param("importe"));
            if (value.compareTo(Backend.amount(receipt.getString("montoMinimo"))) < 0 || value.compareTo(Backend.amount(receipt.getString("montoMaximo"))) > 0)
                throw new Backend.Fail("REC02", "El importe debe estar entre " + receipt.getString("montoMinimo") + " y " + receipt.getString("montoMaximo"));
            JSONObject service = serviceOf(b, receipt);
            JSONArray paid = new JSONArray().put(receipt.getString("recibo"));
            return simulate(b, c, "3315", service.getString("descripcion"), value, receipt.getString("moneda"), paid,
                    new JSONObject().put("Empresa", service.getString("descripcion")).put("Suministro", receipt.getString("suministro"))
                            .put("Recibo", receipt.getString("recibo")));
        };
        b.on(SERVICE_PATH.substring(1), servicePayment);
        // a frequent's payment of a service (FrequentPaymentsFragment.toServicePublic) is simulated on this path
        b.on("Pagos/Varios/Servicios/V1/simulacionPagoServicio", servicePayment);
        b.on("Pagos/Varios/Instituciones/V2/listarInstituciones", c -> {
            JSONArray all = b.data.getJSONArray("instituciones");
            JSONArray result = new JSONArray();
            String text = c.param("entidad").toUpperCase();
            for (int i = 0; i < all.length(); i++) {
                JSONObject item = all.getJSONObject(i);
                boolean match = "G".equals(c.param("tipoBusqueda")) ? item.getString("grupo").equalsIgnoreCase(text)
                        : item.getString("descripcion").toUpperCase().contains(text);
                if (match)
                    result.put(block(item));
            }
            if (result.length() == 0)
                throw new Backend.Fail("INS01", "No se encontraron instituciones para " + c.param("entidad"));
            return new JSONObject().put("listaInstituciones", result);
        });
        b.on("Pagos/Varios/Instituciones/V2/detallePagoInstituciones", c -> detail(c, institution(b, c.param("serviceId"))));
        b.on("Pagos/Varios/Instituciones/V2/consultarRecibosPendientes", c -> {
            JSONObject institution = institution(b, c.param("serviceId"));
            JSONArray values = c.in.optJSONArray("valoresPago");
            String code = values == null || values.length() == 0 ? "" : values.getJSONObject(0).optString("valor").trim();
            JSONArray receipts = pending(institution, "codigo", code);
            if (receipts.length() == 0)
                throw new Backend.Fail("REC01", "No existen recibos pendientes para el c&#03digo " + code);
            return new JSONObject().put("recibosPendientes", receipts);
        });
        b.on("Pagos/TasasFijas/V2/consultaTasasFijas", c -> new JSONObject()
                .put("listaTasas", Backend.list(institution(b, c.param("serviceId")), "tasas")));
        b.on("Pagos/TasasFijas/V2/simulacionTasasFijas", c -> {
            JSONObject institution = institution(b, c.in.getJSONObject("institucion").optString("serviceId"));
            JSONArray selected = c.in.optJSONArray("recibosSeleccionados");
            BigDecimal total = BigDecimal.ZERO;
            JSONObject details = new JSONObject().put("Instituci\u00f3n", institution.getString("descripcion"));
            for (int i = 0; selected != null && i < selected.length(); i++) {
                JSONObject rate = Backend.find(institution, "tasas", "codigo", selected.getJSONObject(i).optString("codigo"));
                if (rate == null)
                    throw new Backend.Fail("TAS01", "La tasa " + selected.getJSONObject(i).optString("codigo") + " no existe");
                total = total.add(Backend.amount(rate.getString("importe")));
                details.put(rate.getString("concepto"), rate.getString("importe") + " " + rate.getString("moneda"));
            }
            if (total.signum() == 0)
                throw new Backend.Fail("TAS02", "Seleccione al menos una tasa");
            return simulate(b, c, "3314", institution.getString("descripcion"), total, institution.getString("divisa"), new JSONArray(), details);
        });
        b.on(INSTITUTION_PATH, c -> {
            JSONObject institution = institution(b, c.in.getJSONObject("institucion").optString("serviceId"));
            JSONArray selected = c.in.optJSONArray("recibosSeleccionados");
            JSONArray paid = new JSONArray();
            BigDecimal total = BigDecimal.ZERO;
            JSONObject details = new JSONObject().put("Instituci\u00f3n", institution.getString("descripcion"));
            for (int i = 0; selected != null && i < selected.length(); i++) {
                JSONObject receipt = receipt(b, selected.getJSONObject(i).optString("recibo"));
                total = total.add(Backend.amount(receipt.getString("montoMaximo")));
                paid.put(receipt.getString("recibo"));
                details.put("Recibo " + receipt.getString("recibo"), receipt.getString("montoMaximo") + " " + receipt.getString("moneda"));
            }
            // an institution without a receipts database: the amount is one of the values the user typed
            JSONArray values = c.in.optJSONArray("valoresPago");
            for (int i = 0; paid.length() == 0 && values != null && i < values.length(); i++)
                if ("importe".equals(values.getJSONObject(i).optString("nombreParametro")))
                    total = Backend.amount(values.getJSONObject(i).optString("valor").trim());
            if (!c.param("importeParcial").isEmpty() && paid.length() <= 1) {
                BigDecimal partial = Backend.amount(c.param("importeParcial"));
                if (partial.signum() <= 0 || (paid.length() > 0 && partial.compareTo(total) > 0))
                    throw new Backend.Fail("REC02", "El importe parcial debe ser mayor a cero y no mayor a " + Backend.money(total));
                total = partial;
                details.put("Importe parcial", Backend.money(partial)).put("parcial", Backend.money(partial));
            }
            if (total.signum() <= 0)
                throw new Backend.Fail("REC03", "Seleccione un recibo o ingrese el importe");
            return simulate(b, c, "3314", institution.getString("descripcion"), total, institution.getString("divisa"), paid, details);
        });
        b.on(PAY_PATH, c -> {
            String id = c.path.substring(c.path.lastIndexOf('/') + 1);
            JSONObject op = c.session.simulations.get("payment:" + id);
            if (op == null)
                throw new Backend.Fail("SIM01", "No hay un pago simulado para ejecutar");
            JSONObject signature = Signatures.submit(b, c, op, "S".equals(c.param("indicadorAccion")));
            c.session.simulations.remove("payment:" + id);
            return new JSONObject().put("importeFinalCargo", op.getString("importeCargo")).put("divisaImporteFinalCargo", op.getString("divisaCargo"))
                    .put("fechaActual", Backend.today()).put("horaActual", Backend.now())
                    .put("resultadoOperacion", signature.getString("Estado")).put("porcentajeFirma", signature.getString("porcentajeFirma"))
                    .put("Importe Cargado", op.getString("importeCargo")).putOpt("indicadorReflejoPago", op.optString("tasasFijas", null))
                    .put("mensajeAdicional", "Operaci\u00f3n " + signature.optString("numeroOperacion", signature.getString("numeroSecuencia")))
                    .put("detalle", op.getJSONObject("detalles"));
        });
        b.onExecute("payment", (company, op) -> {
            b.post(b.account(company, op.getString("cuentaCargo")), Backend.amount(op.getString("importeCargo")).negate(), "PAGO " + op.getString("nombreServicio"));
            JSONArray receipts = op.getJSONArray("recibos");
            for (int i = 0; i < receipts.length(); i++) {
                JSONObject receipt = receipt(b, receipts.getString(i));
                BigDecimal left = Backend.amount(receipt.getString("montoMaximo")).subtract(Backend.amount(op.optString("parcial", receipt.getString("montoMaximo"))));
                if (left.signum() > 0)
                    receipt.put("montoMaximo", Backend.money(left)).put("montoMinimo", Backend.money(left.min(Backend.amount(receipt.getString("montoMinimo")))));
                else
                    receipt.put("estado", "C");
            }
            return op;
        });

        // ---- frequent operations ----
        b.on("PagosFrecuentes/V1/listarPagosFrecuentes", c -> new JSONObject().put("listaPagosFrecuentes", Backend.list(c.company, "frecuentes")));
        b.on("PagosFrecuentes/V1/preEjecucionPagoFrecuente", c -> {
            String code = c.param("codigoServicio");
            if ("3315".equals(code)) {
                JSONObject service = service(b, c.param("detalle01"));
                return new JSONObject().put("tipo", service.optString("tipo")).put("codServicio", service.getString("codigo"))
                        .put("codLocalidad", service.optString("codLocalidad")).put("codServicioAdicional", service.optString("codServicioAdicional"))
                        .put("suministro", c.param("detalle02")).put("textoFondo", service.optString("textoFondo", "N\u00famero de suministro"))
                        .put("Servicio", service.getString("codigo")).put("Empresa", service.getString("descripcion")).put("pagoFrecuente", "S")
                        .put("parametros", new JSONArray().put(new JSONObject().put("label", "Suministro").put("valor", c.param("detalle02"))));
            }
            if ("3314".equals(code)) {
                // the values stored with the frequent (detalle02 on), one for each of the institution's parameters, and the
                // holder of the stored code's receipts
                JSONObject institution = institution(b, c.param("detalle01"));
                JSONObject reply = detail(c, institution);
                for (int i = 0; i < reply.getJSONArray("parametros").length() && i < 4; i++)
                    reply.getJSONArray("parametros").getJSONObject(i).put("valor", c.param("detalle0" + (i + 2)));
                JSONObject receipt = Backend.find(institution, "recibos", "codigo", c.param("detalle02").trim());
                return receipt == null ? reply : reply.put("titular", receipt.getString("titular"));
            }
            JSONObject to = "3309".equals(code) ? b.account(c.company, c.param("cuentaAbonoHdn")) : b.anyAccount(c.param("cuentaAbonoHdn"));
            if ("3312".equals(code) && c.param("detalle01").length() < 6)
                throw new Backend.Fail("FRE02", "El documento del beneficiario no es v&#00lido");
            if (to == null && !"3312".equals(code))
                throw new Backend.Fail("CTA02", "La cuenta de abono " + c.param("cuentaAbonoHdn") + " no existe");
            String holder = to == null ? c.param("titularHdn") : b.owner(to).getString("nombre");
            if ("3312".equals(code))
                return new JSONObject().put("cuentaAbono", c.param("cuentaAbonoHdn")).put("nombreBeneficiario", holder)
                        .put("cuentaCargo", c.param("cuentaCargoHdn")).put("tipoDocumentoBeneficiario", c.param("detalle02"))
                        .put("numeroDocumentoBeneficiario", c.param("detalle01")).put("esTitular", c.company.getString("ruc").equals(c.param("detalle01")) ? "S" : "N");
            return new JSONObject().put("cuentaAbono", c.param("cuentaAbonoHdn")).put("monedaCuentaAbono", to.getString("moneda"))
                    .put("titularCuentaAbono", holder).put("bancoAbono", b.data.optString("banco", ""))
                    .put("numeroCuentaCargo", c.param("cuentaCargoHdn"));
        });
        b.on("PagosFrecuentes/V1/mantenimientoPagoFrecuente", c -> {
            JSONArray all = Backend.list(c.company, "frecuentes");
            String function = c.param("codigoFuncion");
            if ("BAJA".equals(function) || "MODI".equals(function)) {
                JSONObject stored = Backend.find(c.company, "frecuentes", "numeroAfiliacion", c.param("numeroAfiliacion"));
                if (stored == null)
                    throw new Backend.Fail("FRE01", "La operaci&#03n frecuente " + c.param("numeroAfiliacion") + " no existe");
                if ("BAJA".equals(function))
                    Backend.remove(all, stored);
                else
                    fill(stored, c);
                return new JSONObject().put("numeroAfiliacion", stored.getString("numeroAfiliacion")).put("codigoFuncion", function);
            }
            // with no holder given, the holder of the credit account (another bank's, as its directory or the company's
            // executed transfer to it names it; the company's own for a payment)
            JSONObject credited = c.param("cuentaAbono").isEmpty() ? null : b.anyAccount(c.param("cuentaAbono"));
            JSONObject other = Backend.find(b.data, "cuentasOtrosBancos", "cuentaInterbancaria", c.param("cuentaAbono"));
            if (other == null && "3312".equals(c.param("codigoServicio")))
                other = beneficiary(c.company, c.param("cuentaAbono"));
            String holder = !c.param("titular").isEmpty() ? c.param("titular") : credited != null ? b.owner(credited).getString("nombre")
                    : other != null ? other.getString("titular") : c.company.getString("nombre");
            // a registration from a result sends no details: each kind keeps what its pre-execution reads (the
            // beneficiary's document, the service and its supply, the institution and the values typed for it)
            if ("3312".equals(c.param("codigoServicio")) && other != null)
                c.in.put("detalle01", other.getString("nroDocumento")).put("detalle02", other.getString("tipoDocumento"));
            if ("3315".equals(c.param("codigoServicio")))
                c.in.put("detalle01", c.param("codigoServicioPago")).put("detalle02", c.param("suministro"));
            if ("3314".equals(c.param("codigoServicio"))) {
                c.in.put("detalle01", c.param("codigo"));
                for (int i = 0; i < c.in.getJSONArray("arreglo").length() && i < 4; i++)
                    c.in.put("detalle0" + (i + 2), c.in.getJSONArray("arreglo").getJSONObject(i).optString("valor"));
            }
            JSONObject fresh = new JSONObject().put("indicadorPF", "S").put("numeroAfiliacion", b.next())
                    .put("operacion", operation(c.param("codigoServicio"))).put("codigoServicio", c.param("codigoServicio")).put("tipoOperacionHdn", c.param("codigoServicio"))
                    .put("cuentaCargoHdn", c.param("cuentaCargo")).put("cuentaAbonoHdn", c.param("cuentaAbono")).put("titularHdn", holder)
                    .put("titular", holder).put("entidadPago", c.param("institucion"))
                    .put("dia", Backend.today().substring(0, 2)).put("mes", Backend.today().substring(3, 5)).put("anio", Backend.today().substring(6))
                    .put("fechaHdn", Backend.today());
            fill(fresh, c);
            all.put(fresh);
            return new JSONObject().put("numeroAfiliacion", fresh.getString("numeroAfiliacion")).put("codigoFuncion", function);
        });
    }

    /** The beneficiary (titular, document) of the company's last executed interbank transfer to the CCI, or null. */
    static JSONObject beneficiary(JSONObject company, String cci) throws Exception {
        JSONObject found = null;
        JSONArray all = Backend.list(company, "firmas");
        for (int i = 0; i < all.length(); i++) {
            JSONObject op = all.getJSONObject(i).getJSONObject("operacion");
            if (Signatures.DONE.equals(all.getJSONObject(i).getString("Estado")) && "3312".equals(op.getString("codigoServicio"))
                    && Backend.digits(op.getString("cuentaAbono")).equals(Backend.digits(cci)))
                found = new JSONObject().put("titular", op.getString("nombreBeneficiario"))
                        .put("tipoDocumento", op.getString("tipoDocumentoBeneficiario")).put("nroDocumento", op.getString("numeroDocumentoBeneficiario"));
        }
        return found;
    }

    /** The name of a frequent operation's kind, from its service code, as the list shows it. */
    static String operation(String code) {
        switch (code) {
            case "3309": return "TRANSFERENCIA ENTRE CUENTAS PROPIAS";
            case "3311": return "TRANSFERENCIA A TERCEROS";
            case "3312": return "TRANSFERENCIA INTERBANCARIA";
            case "3314": return "PAGO DE INSTITUCIONES";
            case "3315": return "PAGO DE SERVICIOS";
            default: return "";
        }
    }

    /** The phone operator whose name starts with the letter a notice is sent under. */
    static String operator(String letter) {
        for (String name : new String[] {"Claro", "Movistar", "Entel", "Bitel"})
            if (name.startsWith(letter))
                return name;
        return letter;
    }

    /** Copies the editable keys of a frequent operation from the request (alias, reminder, contacts, details). */
    static void fill(JSONObject frequent, Backend.Call c) throws Exception {
        String alias = c.param("aliasAsociacion");
        JSONArray all = Backend.list(c.company, "frecuentes");
        for (int i = 0; i < all.length(); i++) {
            JSONObject other = all.getJSONObject(i);
            if (other != frequent && !alias.isEmpty() && alias.equalsIgnoreCase(other.optString("aliasAsociacion")))
                throw new Backend.Fail("FRE03", "Ya existe una operaci&#03n frecuente con el alias " + alias);
        }
        frequent.put("aliasAsociacion", alias).put("tituloPago", alias.isEmpty() ? c.param("operacion") : alias)
                .put("numeroDiaMes", c.param("numeroDiaMes")).put("flagAvisoRecordatorio", c.param("numeroDiaMes").isEmpty() ? "NO" : "SI")
                .put("emailsHdn", c.param("emailsHdn")).put("telefonosHdn", c.param("telefonosHdn"))
                .put("flagCorreo", c.param("email1").isEmpty() ? "NO" : "SI").put("flagSMS", c.param("telefono1").isEmpty() ? "NO" : "SI");
        JSONArray emails = new JSONArray();
        JSONArray phones = new JSONArray();
        for (int i = 1; i <= 8; i++) {
            if (!c.param("email" + i).isEmpty())
                emails.put(new JSONObject().put("valor", c.param("email" + i)));
            String phone = c.param("telefono" + i); // the operator's first letter, "L" and the number
            if (!phone.isEmpty())
                phones.put(new JSONObject().put("operador", operator(phone.substring(0, 1))).put("numero", phone.substring(2)));
        }
        frequent.put("emails", emails).put("telefonos", phones);
        JSONArray details = new JSONArray();
        for (int i = 1; i <= 5; i++) {
            String value = c.param("detalle0" + i);
            if (c.in.has("detalle0" + i) || !frequent.has("detalle0" + i))
                frequent.put("detalle0" + i, value);
            if (!frequent.getString("detalle0" + i).isEmpty())
                details.put(new JSONObject().put("label", "Dato " + i).put("valor", frequent.getString("detalle0" + i)));
        }
        frequent.put("detalles", details);
    }

    /** Stores a payment simulation (charge converted to the account's currency) and answers with its next path. */
    static JSONObject simulate(Backend b, Backend.Call c, String service, String name, BigDecimal value, String currency, JSONArray receipts, JSONObject details) throws Exception {
        JSONObject account = b.account(c.company, c.param("cuentaCargo"));
        BigDecimal charge = Accounts.convert(b, null, value, currency, account.getString("moneda"), true);
        if (charge.compareTo(Backend.amount(account.getString("saldoDisponible"))) > 0)
            throw new Backend.Fail("SAL01", "Saldo insuficiente en la cuenta " + account.getString("numeroCuenta"));
        String id = b.next();
        details.put("Cuenta de cargo", account.getString("numeroCuenta")).put("Importe", Backend.money(value) + " " + currency)
                .put("Importe cargado", Backend.money(charge) + " " + account.getString("moneda"));
        JSONObject op = new JSONObject().put("kind", "payment").put("codigoTransaccion", "KW77").put("codigoServicio", service)
                .put("nombreServicio", name).put("operacion", id).put("cuentaCargo", account.getString("numeroCuenta"))
                .put("importe", Backend.money(value)).put("divisa", currency)
                .put("importeCargo", Backend.money(charge)).put("divisaCargo", account.getString("moneda"))
                .put("recibos", receipts).put("detalles", details);
        if (c.path.contains("TasasFijas"))
            op.put("tasasFijas", "S");
        if (details.has("parcial"))
            op.put("parcial", details.remove("parcial"));
        c.session.simulations.put("payment:" + id, op);
        // an institution's summary reads the final amount in the institution's currency (the app's divisaRecaudo)
        boolean institution = "3314".equals(service);
        return new JSONObject().put("poderFirma", c.user.optString("poderFirma", "100")).put("urlSiguiente", "/" + PAY_PATH + id)
                .put("fechaActual", Backend.today()).put("horaActual", Backend.now())
                .put("importeFinalCargo", Backend.money(institution ? value : charge))
                .put("divisaImporteFinalCargo", institution ? currency : account.getString("moneda"))
                .put("detalle", details);
    }

    /** The institution's data, with the path its payments are simulated on (urlSiguiente) and a detail to show. */
    static JSONObject detail(Backend.Call c, JSONObject institution) throws Exception {
        JSONObject reply = new JSONObject(institution.toString());
        reply.remove("recibos");
        reply.remove("tasas");
        return reply.put("tasasFijas", Backend.list(institution, "tasas").length() > 0 ? "S" : "N")
                .put("poderFirma", c.user.optString("poderFirma", "100")).put("urlSiguiente", INSTITUTION_PATH)
                .put("fechaActual", Backend.today()).put("horaActual", Backend.now()).put("importeFinalCargo", "0.00")
                .put("detalle", new JSONObject().put("Institución", institution.getString("descripcion"))
                        .put("Moneda", institution.getString("divisa")).put("Pago parcial", "S".equals(institution.optString("valorParcial")) ? "Sí" : "No"));
    }

    /** An institution as the app keeps it and sends it back ("institucion"). */
    static JSONObject block(JSONObject item) throws Exception {
        return Accounts.pick(item, "serviceId", "codigo", "descripcion", "clase", "divisa", "entidad", "baseDatos", "valorParcial",
                "interconexion", "pagosMultiples", "parametros").put("tasasFijas", Backend.list(item, "tasas").length() > 0 ? "S" : "N");
    }

    static JSONArray pending(JSONObject owner, String field, String value) throws Exception {
        JSONArray all = Backend.list(owner, "recibos");
        JSONArray result = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject receipt = all.getJSONObject(i);
            if (receipt.optString(field).equalsIgnoreCase(value) && "P".equals(receipt.optString("estado")))
                result.put(Accounts.pick(receipt, "recibo", "fecha", "montoMaximo", "montoMinimo", "moneda", "referencia", "mora", "titular")
                        .put("montoSinFormato", receipt.getString("montoMaximo"))); // the amount the app shows and sends as importe
        }
        return result;
    }

    static JSONObject service(Backend b, String code) throws Exception {
        JSONArray groups = b.data.getJSONArray("servicios");
        for (int i = 0; i < groups.length(); i++) {
            JSONObject found = Backend.find(groups.getJSONObject(i), "subServicios", "codigo", code);
            if (found != null)
                return found;
        }
        throw new Backend.Fail("SER01", "El servicio " + code + " no existe");
    }

    static JSONObject institution(Backend b, String serviceId) throws Exception {
        JSONObject found = Backend.find(b.data, "instituciones", "serviceId", serviceId);
        if (found == null)
            throw new Backend.Fail("INS02", "La instituci&#03n " + serviceId + " no existe");
        return found;
    }

    /** Every receipt (services and institutions) by its number; it must still be pending. */
    static JSONObject receipt(Backend b, String number) throws Exception {
        JSONObject found = null;
        JSONArray groups = b.data.getJSONArray("servicios");
        for (int i = 0; i < groups.length() && found == null; i++) {
            JSONArray services = groups.getJSONObject(i).getJSONArray("subServicios");
            for (int j = 0; j < services.length() && found == null; j++)
                found = Backend.find(services.getJSONObject(j), "recibos", "recibo", number);
        }
        JSONArray institutions = b.data.getJSONArray("instituciones");
        for (int i = 0; i < institutions.length() && found == null; i++)
            found = Backend.find(institutions.getJSONObject(i), "recibos", "recibo", number);
        if (found == null || !"P".equals(found.optString("estado")))
            throw new Backend.Fail("REC04", "El recibo " + number + " no existe o ya fue pagado");
        return found;
    }

    static JSONObject serviceOf(Backend b, JSONObject receipt) throws Exception {
        JSONArray groups = b.data.getJSONArray("servicios");
        for (int i = 0; i < groups.length(); i++) {
            JSONArray services = groups.getJSONObject(i).getJSONArray("subServicios");
            for (int j = 0; j < services.length(); j++) {
                JSONArray receipts = Backend.list(services.getJSONObject(j), "recibos");
                for (int k = 0; k < receipts.length(); k++)
                    if (receipts.get(k) == receipt)
                        return services.getJSONObject(j);
            }
        }
        throw new Backend.Fail("SER01", "Servicio no encontrado");
    }
}
